/*
 * Backs a list of posts for one topic. It reads the topic id and name from saved state, loads page
 * 0 on creation, and loads further pages through postListByTopic into postListResult. Likes and
 * unlikes report success through the POST_LIKE_RESULT event. share sends a link to the topic page
 * through WxUtils, then reports the share to the repository.
 */
package com.quanoto.pet.module.community.circle.topic_post

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.quanoto.pet.R
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.Resource
import com.quanoto.pet.deps.service.model.response.CommunityPostLikeResult
import com.quanoto.pet.deps.service.model.response.PetCirclePostList
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.util.wx.ShareUtils
import com.quanoto.pet.util.wx.WxUtils

import kotlinx.coroutines.launch

class PostListByTopicViewModel(savedStateHandle: SavedStateHandle) :
    KLBaseViewModel() {

    companion object {
        /**
         * These keys are shared with PostListByTopicActivity.start, which writes the extras under
         * them.
         */
        const val KEY_TOPIC_ID = "TOPIC_ID"
        const val KEY_TOPIC_NAME = "TOPIC_NAME"
    }

    /**
     * A missing id falls back to 0, and that 0 is sent to the repository as is. The name stays
     * nullable.
     */
    val topicId = savedStateHandle.get<Int>(KEY_TOPIC_ID) ?: 0
    val topicName = savedStateHandle.get<String>(KEY_TOPIC_NAME)

    val postListResult = MutableLiveData<Resource<PetCirclePostList>>()

    init {
        postListByTopic()
    }

    /**
     * Works like the follow-feed like flow: loading is shown around the call, only success sends
     * the event with 1 or 0, and errors only show a toast.
     */
    fun likePost(communityId: String, like: Boolean) {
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
                    postEvent(
                        "POST_LIKE_RESULT",
                        CommunityPostLikeResult(communityId, if (like) 1 else 0)
                    )
                }

                is Result.Error -> {
                    showKLToast(result.exception.message)
                }
                else -> {}
            }
        }
    }

    /**
     * Page size is fixed at 20, and the page number is copied into the result so observers know
     * which page arrived. Results that are neither success nor error leave the LiveData unchanged.
     */
    fun postListByTopic(pageNum: Int = 0) {
        val userId = AccountManager.checkUserId()
        viewModelScope.launch {
            when (val result = RepositoryFactory.communityRepository.postListByTopic(userId!!, topicId, pageNum, 20)) {
                is Result.Success -> {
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
     * The link is topicH5Url followed by the id, so topic 12 gives that base ending in 12. The
     * title is "#" plus the name, for example "#cats", and a null name becomes "#null". scene is
     * passed through unchanged.
     */
    fun share(context: Context, scene: Int = 0) {
        viewModelScope.launch {
            WxUtils.shareURL(
                context,
                "${ShareUtils.topicH5Url}$topicId",
                "#$topicName",
                context.getString(R.string.share_content_default),
                null,
                scene
            )
            // Runs after shareURL returns, and its Result is not examined.
            RepositoryFactory.communityRepository.shareCommunityTopic(topicId)
        }
    }



}
