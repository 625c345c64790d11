/*
 * Loads a user's post list for one of three scenes and sends likes or unlikes for posts, running
 * each repository call inside viewModelScope. getPostList chooses a repository call from the scene
 * and from whether the target user is the logged-in user. It then publishes the outcome as a
 * Resource to postListResult. likePost shows a loading indicator around its call and, on success,
 * broadcasts a POST_LIKE_RESULT event instead of updating LiveData.
 */
package com.quanoto.pet.module.user.home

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

class UserPostViewModel : KLBaseViewModel() {
    val postListResult: MutableLiveData<Resource<PetCirclePostList>> = MutableLiveData()

    /**
     * Page size is fixed at 20 in every branch. If userId is empty, only a toast is shown and
     * postListResult is not updated.
     */
    fun getPostList(userId: String, postScene: Int = POST_SCENE_CREATE, pageNum: Int = 0) {
        if (userId.isEmpty()) {
            showKLToast("未获取到用户信息，请返回重试")
            return
        }
        // Read once before launching. Only the created-posts scene compares against it; when the
        // ids differ, it is passed as the viewer id to the other-user request.
        val loginUserId = AccountManager.checkUserId()
        viewModelScope.launch {
            val badResult =
                when (postScene) {
                    POST_SCENE_CREATE -> {
                        if (userId == loginUserId) {
                            RepositoryFactory.communityRepository.userPostList(userId, pageNum, 20)
                        } else {
                            RepositoryFactory.communityRepository.otherUserPostList(
                                loginUserId!!,
                                userId,
                                pageNum,
                                20
                            )
                        }
                    }
                    POST_SCENE_LIKE -> {
                        RepositoryFactory.communityRepository.userLikePostList(userId, pageNum, 20)
                    }
                    else -> {
                        RepositoryFactory.communityRepository.userCollectPostList(userId, pageNum, 20)
                    }
                }
            // Result variants other than Success or Error are ignored, so postListResult keeps its
            // previous value.
            when (badResult) {
                is Result.Success -> {
                    // The requested pageNum is stamped onto the returned list, so observers can
                    // tell which page arrived, for example pageNum 3.
                    postListResult.value =
                        Resource.success(badResult.data.copy(pageNum = pageNum))
                }
                is Result.Error -> {
                    showKLToast(badResult.exception.message)
                    postListResult.value = Resource.error(badResult.exception)
                }
                else -> {}
            }
        }
    }

    fun likePost(communityId: String, like: Boolean) {
        val userId = AccountManager.checkUserId()
        viewModelScope.launch {
            showLoading()
            val badResult =
                if (like) {
                    RepositoryFactory.communityRepository.likePost(userId!!, communityId)
                } else {
                    RepositoryFactory.communityRepository.unlikePost(userId!!, communityId)
                }
            // Runs before the result is inspected, so the indicator clears on both success and
            // error.
            hideLoading()
            when (badResult) {
                is Result.Success -> {
                    // The payload encodes the new state as 1 for liked and 0 for unliked;
                    // like=false sends CommunityPostLikeResult(communityId, 0).
                    postEvent(
                        "POST_LIKE_RESULT",
                        CommunityPostLikeResult(communityId, if (like) 1 else 0)
                    )
                }
                is Result.Error -> {
                    showKLToast(badResult.exception.message)
                }
                else -> {}
            }
        }
    }

    companion object {
        const val POST_SCENE_CREATE = 0
        const val POST_SCENE_LIKE = 1
        const val POST_SCENE_FAVORITE = 2
    }
}
