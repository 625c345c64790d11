/*
 * Loads pages of pet-circle discover posts and toggles likes for the signed-in user, running each
 * repository call in viewModelScope. Page results go to postListResult, each tagged with the page
 * number that was requested. Like outcomes are broadcast as an event rather than stored. Errors
 * show a toast in both paths.
 */
package com.quanoto.pet.module.community.circle.tab.discover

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

/**
 * 宠圈 - 发现
 */
class PetCircleDiscoverViewModel : KLBaseViewModel() {
    /**
     * Holds only the latest page, whether success or error; each load replaces the previous value
     * rather than appending to it.
     */
    val postListResult: MutableLiveData<Resource<PetCirclePostList>> = MutableLiveData()

    init {
        // Loads page 0 as soon as the view model is created.
        communityIndex()
    }

    fun communityIndex(pageNum: Int = 0) {
        // The id is force-unwrapped with !! inside the coroutine, so a null id fails when the
        // request starts.
        val userId = AccountManager.checkUserId()
        viewModelScope.launch {
            val response =
                RepositoryFactory.getCommunityRepository().communityIndex(userId!!, pageNum, 20)
            if (response is Result.Success) {
                // Stamps the requested page number onto the response; for example,
                // communityIndex(3) publishes data with pageNum = 3.
                val data = response.data.copy(pageNum = pageNum)
                postListResult.value = Resource.success(data)
            } else if (response is Result.Error) {
                showKLToast(response.exception.message)
                postListResult.value = Resource.error(response.exception)
            }
        }
    }

    fun likePost(communityId: String, position: Int, like: Boolean) {
        val userId = AccountManager.checkUserId()
        viewModelScope.launch {
            showLoading()
            val response = if (like) {
                RepositoryFactory.getCommunityRepository().likePost(userId!!, communityId)
            } else {
                RepositoryFactory.getCommunityRepository().unlikePost(userId!!, communityId)
            }
            // Loading is hidden before the result is checked, so it is cleared on both success and
            // error.
            hideLoading()
            if (response is Result.Success) {
                // The event carries 1 for a like and 0 for an unlike, together with the post id.
                postEvent("POST_LIKE_RESULT", CommunityPostLikeResult(communityId, if (like) 1 else 0))
            } else if (response is Result.Error) {
                showKLToast(response.exception.message)
            }
        }
    }

}
