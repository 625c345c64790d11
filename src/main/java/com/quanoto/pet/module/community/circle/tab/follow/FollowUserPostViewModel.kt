/*
 * Loads pages of posts from users the current user follows, and likes or unlikes those posts.
 * Creating the model fetches page 0. List pages arrive in postListResult, each stamped with its
 * page number. Like outcomes go out as the POST_LIKE_RESULT event on the event bus, not through
 * LiveData. Both calls expect AccountManager to give a non-null user id by the time the coroutine
 * runs.
 */
package com.quanoto.pet.module.community.circle.tab.follow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.Resource
import com.quanoto.pet.deps.service.model.response.CommunityPostLikeResult
import com.quanoto.pet.deps.service.model.response.PetCirclePostList
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import com.quanoto.pet.infra.event.bus.postEvent

import kotlinx.coroutines.launch

class FollowUserPostViewModel: KLBaseViewModel() {
    val postListResult = MutableLiveData<Resource<PetCirclePostList>>()

    init {
        getFocusPostList()
    }

    /**
     * Requests 20 posts per page. An error both shows a toast and posts Resource.error. Any other
     * Result case leaves postListResult unchanged.
     */
    fun getFocusPostList(pageNum: Int = 0) {
        val userId = AccountManager.checkUserId()
        viewModelScope.launch {
            when (val result = RepositoryFactory.communityRepository.userFocusPostList(userId!!, pageNum, 20)) {
                is Result.Success -> {
                    // The requested page number is copied into the result so observers know which
                    // page it answers, for example 0 for the first load.
                    postListResult.value = Resource.success(result.data.copy(pageNum = pageNum))
                }

                is Result.Error -> {
                    showKLToast(result.exception.message)
                    postListResult.value = Resource.error(result.exception)
                }

                else -> {}
            }
        }
    }


    /**
     * The loading indicator is hidden before the result is examined, so it closes on success and
     * on error alike.
     */
    fun likePost(communityId: String ,like: Boolean) {
        val userId = AccountManager.checkUserId()
        viewModelScope.launch {
            showLoading()
            val result = if (like) RepositoryFactory.communityRepository.likePost(userId!!, communityId) else RepositoryFactory.communityRepository.unlikePost(
                userId!!,
                communityId
            )
            hideLoading()
            when (result) {
                is Result.Success -> {
                    // Only success sends the event, with 1 for like and 0 for unlike; for example,
                    // likePost("p1", false) sends ("p1", 0). An error only shows a toast.
                    postEvent("POST_LIKE_RESULT", CommunityPostLikeResult(communityId, if (like) 1 else 0))
                }

                is Result.Error -> {
                    showKLToast(result.exception.message)
                }
                else -> {}
            }
        }
    }


}
