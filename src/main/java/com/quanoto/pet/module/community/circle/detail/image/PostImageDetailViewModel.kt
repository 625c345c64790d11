/*
 * Backs the image post detail screen. Construction reads the post id from the SavedStateHandle and
 * starts two loads: the post detail and the report reasons. Reads are published through LiveData
 * fields. Actions such as commenting, replying, liking, favoriting, following, deleting and
 * reporting each run one repository call in viewModelScope. On success, most actions broadcast a
 * string-keyed event through postEvent rather than writing LiveData. On error, they show a toast.
 * All requests share communityId. Favorite and like changes are written straight into the object
 * held by postDetailResult.
 */
package com.quanoto.pet.module.community.circle.detail.image

import android.content.Context
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.Resource
import com.quanoto.pet.deps.service.model.request.RequestPostAddBeReply
import com.quanoto.pet.deps.service.model.request.RequestPostAddComment
import com.quanoto.pet.deps.service.model.request.RequestPostAddReply
import com.quanoto.pet.deps.service.model.response.CommunityPostCollectResult
import com.quanoto.pet.deps.service.model.response.CommunityPostLikeResult
import com.quanoto.pet.deps.service.model.response.DataList
import com.quanoto.pet.deps.service.model.response.FocusUserResult
import com.quanoto.pet.deps.service.model.response.PetCirclePostDetail
import com.quanoto.pet.deps.service.model.response.PostComment
import com.quanoto.pet.deps.service.model.response.PostCommentLikeResult
import com.quanoto.pet.deps.service.model.response.PostCommentOrReplyDeleteResult
import com.quanoto.pet.deps.service.model.response.PostCommentReply
import com.quanoto.pet.deps.service.model.response.PostReplyLikeResult
import com.quanoto.pet.deps.service.model.response.PostReplySuccessResult
import com.quanoto.pet.deps.service.model.response.ReportReason
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import com.quanoto.pet.infra.common.utils.KeyboardUtils
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.infra.storage.sp.AppSp
import com.quanoto.pet.module.community.circle.detail.PostCommentAndReplyAdapter
import com.quanoto.pet.util.GlideUtils
import com.quanoto.pet.util.wx.ShareUtils
import com.quanoto.pet.util.wx.WxUtils
import kotlinx.coroutines.launch

/**
 * The post id comes from the SavedStateHandle, so it is available before any request runs and
 * survives process recreation.
 */
class PostImageDetailViewModel(savedStateHandle: SavedStateHandle)
    : KLBaseViewModel() {

    //帖子ID
    var communityId: String = savedStateHandle[KEY_COMMUNITY_ID] ?: "-1"

    //帖子详情结果
    val postDetailResult = MutableLiveData<PetCirclePostDetail>()

    //帖子详情错误信息
    val detailError = MutableLiveData<String>()


    //当前用户是否关注了该作者
    var userFocused = false

    //帖子举报原因列表
    var reportReasonList = arrayListOf<ReportReason>()

    /**
     * Only the three report methods write this, and they only ever write true, once per successful
     * report.
     */
    val reportResult = MutableLiveData<Boolean>()

    // 总评论数
    val commentTotalCounts = MutableLiveData<Int>()

    // 主评论结果
    val commentReplys = MutableLiveData<Resource<DataList<PostComment>>>()

    /**
     * Both loads start at construction and run as independent coroutines, so there is no ordering
     * between the detail and the reason list.
     */
    init {
        getPostDetail()

        getReportReasonConfig()
    }

    private fun getReportReasonConfig() {
        viewModelScope.launch {
            val result = RepositoryFactory.commonRepository.reportReasonList()
            if (result is Result.Success) {
                // An unchecked cast: if the repository returns a list that is not an ArrayList,
                // this throws and reportReasonList keeps its empty default.
                reportReasonList = result.data as ArrayList<ReportReason>
            } else if (result is Result.Error) {
            }
        }
    }

    /**
     * Replies to an existing reply. replyId is never sent to the server; it only travels in the
     * event so listeners know which reply was answered.
     */
    fun addPostBeReply(replyId: String, beReplyUserId: String, commentId: Int, content: String, etInput: EditText) {
        val userId: String? = AccountManager.checkUserId()
        viewModelScope.launch {
            showLoading()
            // The !! means checkUserId must return a non-null id here, otherwise the coroutine
            // throws before any request is made.
            val requestPostAddBeReply = RequestPostAddBeReply(communityId, userId!!, beReplyUserId, commentId, content)
            // Each write request is stamped with the last stored IP address before it is sent.
            requestPostAddBeReply.ip = AppSp.lastIpAddress
            val result = RepositoryFactory.communityRepository.addPostBeReply(requestPostAddBeReply)
            hideLoading()
            if (result is Result.Success) {
                // The keyboard is hidden only while an Activity is still attached, since the
                // coroutine can finish after the screen is gone.
                if (getActivity() != null) {
                    KeyboardUtils.hideSoftInput(etInput)
                }
                // 返回的回复未带评论ID时补上
                (result.data as PostCommentReply).apply {
                    // If the server returns the reply with commentId 0 or less, it is filled from
                    // the argument. For example, 0 and an argument of 12 gives 12, so listeners
                    // can find the parent comment.
                    if (this.commentId <= 0) {
                        this.commentId = commentId
                    }
                }
                // The same event key is used by addPostReply; the two cases differ only in whether
                // replyId is null.
                val postReplySuccessResult = PostReplySuccessResult(communityId, commentId, replyId, result.data as PostCommentReply)
                postEvent("POST_PUSH_REPLY_RESULT", postReplySuccessResult)
            } else if (result is Result.Error) {
                showKLToast(result.exception.message)
            }
        }
    }

    /**
     * Adds a top-level comment. On success the event carries just communityId, not the created
     * comment.
     */
    fun addPostComment(content: String, etInput: EditText) {
        val userId: String? = AccountManager.checkUserId()
        viewModelScope.launch {
            showLoading()
            val requestPostAddComment = RequestPostAddComment(userId!!, communityId, content)
            requestPostAddComment.ip = AppSp.lastIpAddress
            val result = RepositoryFactory.communityRepository.addPostComment(requestPostAddComment)
            hideLoading()
            if (result is Result.Success) {
                if (getActivity() != null) {
                    KeyboardUtils.hideSoftInput(etInput)
                }
                postEvent("POST_PUSH_COMMENT_RESULT", communityId)
            } else if (result is Result.Error) {
                showKLToast(result.exception.message)
            }
        }
    }


    fun addPostReply(commentId: Int, content: String, etInput: EditText) {
        val userId: String? = AccountManager.checkUserId()
        viewModelScope.launch {
            showLoading()
            val requestPostAddReply = RequestPostAddReply(userId!!, communityId, commentId, content)
            requestPostAddReply.ip = AppSp.lastIpAddress
            val result = RepositoryFactory.communityRepository.addPostReply(requestPostAddReply)
            hideLoading()
            if (result is Result.Success) {
                if (getActivity() != null) {
                    KeyboardUtils.hideSoftInput(etInput)
                }
                // 返回的回复未带评论ID时补上
                (result.data as PostCommentReply).apply {
                    if (this.commentId <= 0) {
                        this.commentId = commentId
                    }
                }
                // replyId is null here, which marks this as a direct reply to a comment rather
                // than a reply to a reply.
                val postReplySuccessResult = PostReplySuccessResult(communityId, commentId, null, result.data as PostCommentReply)
                postEvent("POST_PUSH_REPLY_RESULT", postReplySuccessResult)
            } else if (result is Result.Error) {
                showKLToast(result.exception.message)
            }
        }
    }

    fun deletePost() {
        viewModelScope.launch {
            showLoading()
            val result = RepositoryFactory.communityRepository.deletePost(communityId)
            hideLoading()
            if (result is Result.Success) {
                showKLToast("删除成功")
                // After deleting the post, the screen closes itself, and nothing else is
                // published.
                getActivity()?.finish()
            } else if (result is Result.Error) {
                showKLToast(result.exception.message)
            }
        }
    }

    fun deletePostComment(commentId: Int) {
        viewModelScope.launch {
            showLoading()
            val result = RepositoryFactory.communityRepository.deletePostComment(commentId)
            hideLoading()
            if (result is Result.Success) {
                showKLToast("删除成功")
                // Built without a replyId, so listeners read it as a deleted comment.
                val postCommentOrReplyDeleteResult = PostCommentOrReplyDeleteResult(communityId, commentId)
                postEvent("POST_DELETE_COMMENT_OR_REPLY_RESULT", postCommentOrReplyDeleteResult)
            } else if (result is Result.Error) {
                showKLToast(result.exception.message)
            }
        }
    }

    fun deletePostReply(commentId: Int, replyId: String) {
        viewModelScope.launch {
            showLoading()
            val result = RepositoryFactory.communityRepository.deletePostReply(replyId)
            hideLoading()
            if (result is Result.Success) {
                // Carries the replyId, so listeners read it as a single deleted reply inside
                // commentId.
                val postCommentOrReplyDeleteResult = PostCommentOrReplyDeleteResult(communityId, commentId, replyId)
                postEvent("POST_DELETE_COMMENT_OR_REPLY_RESULT", postCommentOrReplyDeleteResult)
                showKLToast("删除成功")
            } else if (result is Result.Error) {
                showKLToast(result.exception.message)
            }
        }
    }

    /**
     * One method covers both directions: true calls favoritePost, false calls unFavoritePost. The
     * outcome is broadcast as 1 or 0.
     */
    fun favoritePost(favorite: Boolean) {
        val userId: String? = AccountManager.checkUserId()
        viewModelScope.launch {
            showLoading()
            val result = if (favorite) {
                RepositoryFactory.communityRepository.favoritePost(userId!!, communityId)
            } else {
                RepositoryFactory.communityRepository.unFavoritePost(userId!!, communityId)
            }
            hideLoading()
            if (result is Result.Success) {
                val communityPostCollectResult = CommunityPostCollectResult(communityId, if (favorite) 1 else 0)
                postEvent("POST_FAVORITE_RESULT", communityPostCollectResult)
                // Mutates the held object in place without reassigning the LiveData, so observers
                // are not notified. Later reads of the value still see the new flag.
                postDetailResult.value?.apply {
                    isCommunityCollect = if (favorite) 1 else 0
                }
            } else if (result is Result.Error) {
                showKLToast(result.exception.message)
            }
        }
    }

    fun focusUser(focus: Boolean) {
        // Does nothing until a post detail with an author id has been loaded, because the author
        // id is the follow target.
        if (postDetailResult.value?.userId == null) return

        val userId: String? = AccountManager.checkUserId()
        viewModelScope.launch {
            showLoading()
            val result = if (focus) {
                RepositoryFactory.communityRepository.focusUser(userId!!, postDetailResult.value?.userId!!)
            } else {
                RepositoryFactory.communityRepository.unFocusUser(userId!!, postDetailResult.value?.userId!!)
            }
            hideLoading()
            if (result is Result.Success) {
                // The local flag changes only after the server call succeeds, so a failed request
                // leaves it as it was.
                userFocused = focus
                val focusUserResult = FocusUserResult(postDetailResult.value?.userId!!, if (focus) 1 else 0)
                postEvent("FOCUS_USER_SUCCESS_RESULT", focusUserResult)
            } else if (result is Result.Error) {
                showKLToast(result.exception.message)
            }
        }
    }

    /**
     * Loads one page of 20 top-level comments. No loading indicator is shown before the request,
     * and the result goes to commentReplys.
     */
    fun getPostCommentList(pageNum: Int = 1) {
        val userId: String? = AccountManager.checkUserId()
        viewModelScope.launch {
            val result = RepositoryFactory.communityRepository.postCommentList(userId!!, communityId, pageNum, 20)
            hideLoading()
            if (result is Result.Success) {
                // Only the first page refreshes the post's commentCount from the server total;
                // later pages leave it unchanged.
                if (pageNum == 1) {
                    postDetailResult.value?.apply {
                        this.commentCount = result.data.total
                    }
                }

                // Each comment is prepared for the adapter: its reply paging is reset to page 1
                // and its reply list starts expanded.
                result.data.rows?.forEach {
                    it.replyPageNum = 1
                    // The count falls back to the embedded reply list. For example, replyCount 0
                    // with 3 embedded replies gives 3, and 0 with none gives 0.
                    it.replyCount = if (it.replyCount != 0) {
                        it.replyCount
                    } else if (it.commentReplyOutputs.isNullOrEmpty().not()) {
                        it.commentReplyOutputs!!.size
                    } else {
                        0
                    }
                    it.expandReply = true
                    // For example, a replyCount of 3 with a showedReplyCount of 2 sets hasNext to
                    // true, which allows loading more replies.
                    it.hasNext = it.replyCount > it.showedReplyCount
                }

                // The page is published as a copy built with pageNum, and the same Resource
                // wrapper carries errors below.
                commentReplys.value = Resource.success(result.data.copy(pageNum))

            } else if (result is Result.Error) {
                showKLToast(result.exception.message)
                commentReplys.value = Resource.error(result.exception)
            }
        }
    }

    /**
     * Fills postDetailResult, userFocused and commentTotalCounts together from one response. It
     * also runs from init, which makes it the source the other actions read.
     */
    fun getPostDetail() {
        val userId: String? = AccountManager.checkUserId()
        viewModelScope.launch {
            showLoading()
            val result = RepositoryFactory.communityRepository.postDetail(userId!!, communityId)
            hideLoading()
            if (result is Result.Success) {
                postDetailResult.value = result.data
                userFocused = result.data.isUserFocus != 0
                commentTotalCounts.value = result.data.commentCount
            } else if (result is Result.Error) {
                showKLToast(result.exception.message)
                // Only an error with code 400 keeps the screen open and shows a message, using the
                // built-in text when the exception has none. Any other error closes the screen.
                if (400 == result.exception.code) {
                    detailError.value = result.exception.message ?: "糟糕! 作者被外星人抓走了, 再看看吧..."
                } else {
                    finish()
                }
            }
        }

    }

    /**
     * Loads further replies for one comment, 5 per page, starting at page 2. Results go to the
     * adapter's callback instead of LiveData.
     */
    fun getPostReplyList(pageNum: Int = 2, commentId: Int, callBack: PostCommentAndReplyAdapter.ReplyLoadMoreCallBack) {
        val userId: String? = AccountManager.checkUserId()
        viewModelScope.launch {
            val result = RepositoryFactory.communityRepository.postReplyList(userId!!, commentId, pageNum, 5)
            if (result is Result.Success) {
                callBack.loadMoreResult(result.data.hasNext, result.data.rows)
            } else if (result is Result.Error) {
                showKLToast(result.exception.message)
                // The failure is reported twice: once as a toast and once to the callback, so the
                // adapter can end its loading state.
                callBack.loadMoreFail()
            }
        }
    }

    /**
     * Same pattern as favoritePost: the flag is broadcast as 1 or 0 and written into the held
     * detail object without notifying observers.
     */
    fun likePost(like: Boolean) {
        val userId: String? = AccountManager.checkUserId()
        viewModelScope.launch {
            showLoading()
            val result = if (like) {
                RepositoryFactory.communityRepository.likePost(userId!!, communityId)
            } else {
                RepositoryFactory.communityRepository.unlikePost(userId!!, communityId)
            }
            hideLoading()
            if (result is Result.Success) {
                val communityPostLikeResult = CommunityPostLikeResult(communityId, if (like) 1 else 0)
                postEvent("POST_LIKE_RESULT", communityPostLikeResult)
                postDetailResult.value?.apply {
                    isCommunityLike = if (like) 1 else 0
                }
            } else if (result is Result.Error) {
                showKLToast(result.exception.message)
            }
        }
    }

    /**
     * Only broadcasts the new state; no field in this class tracks comment likes.
     */
    fun likePostComment(like: Boolean, commentId: Int) {
        val userId: String? = AccountManager.checkUserId()
        viewModelScope.launch {
            showLoading()
            val result = if (like) {
                RepositoryFactory.communityRepository.likePostComment(userId!!, communityId, commentId)
            } else {
                RepositoryFactory.communityRepository.unlikePostComment(userId!!, communityId, commentId)
            }
            hideLoading()
            if (result is Result.Success) {
                val postCommentLikeResult = PostCommentLikeResult(communityId, commentId, if (like) 1 else 0)
                postEvent("POST_COMMENT_LIKE_RESULT", postCommentLikeResult)
            } else if (result is Result.Error) {
                showKLToast(result.exception.message)
            }
        }
    }

    /**
     * Like likePostComment, but also passes replyId so listeners can find the reply within its
     * comment.
     */
    fun likePostReply(like: Boolean, commentId: Int, replyId: String) {
        val userId: String? = AccountManager.checkUserId()
        viewModelScope.launch {
            showLoading()
            val result = if (like) {
                RepositoryFactory.communityRepository.likePostReply(userId!!, communityId, commentId, replyId)
            } else {
                RepositoryFactory.communityRepository.unlikePostReply(userId!!, communityId, commentId, replyId)
            }
            hideLoading()
            if (result is Result.Success) {
                val postReplyLikeResult = PostReplyLikeResult(communityId, commentId, replyId, if (like) 1 else 0)
                postEvent("POST_REPLY_LIKE_RESULT", postReplyLikeResult)
            } else if (result is Result.Error) {
                showKLToast(result.exception.message)
            }
        }
    }

    /**
     * Reports the post itself with a reason id. That id is expected to come from reportReasonList.
     */
    fun reportPost(reportId: Int) {
        val userId: String? = AccountManager.checkUserId()
        viewModelScope.launch {
            showLoading()
            val result = RepositoryFactory.commonRepository.reportPost(userId!!, communityId, reportId)
            hideLoading()
            if (result is Result.Success) {
                reportResult.value = true
            } else if (result is Result.Error) {
                showKLToast(result.exception.message)
            }
        }
    }

    /**
     * Reports one comment of this post; success is signalled through the shared reportResult.
     */
    fun reportPostComment(reportId: Int, commentId: Int) {
        val userId: String? = AccountManager.checkUserId()
        viewModelScope.launch {
            showLoading()
            val result = RepositoryFactory.commonRepository.reportPostComment(userId!!, communityId, reportId, commentId)
            hideLoading()
            if (result is Result.Success) {
                reportResult.value = true
            } else if (result is Result.Error) {
                showKLToast(result.exception.message)
            }
        }
    }

    /**
     * Reports one reply; success is signalled through the same reportResult as the other report
     * methods.
     */
    fun reportPostReply(reportId: Int, commentId: Int, replyId: String) {
        val userId: String? = AccountManager.checkUserId()
        viewModelScope.launch {
            showLoading()
            val result = RepositoryFactory.commonRepository.reportPostReply(userId!!, commentId, replyId, reportId)
            hideLoading()
            if (result is Result.Success) {
                reportResult.value = true
            } else if (result is Result.Error) {
                showKLToast(result.exception.message)
            }
        }
    }

    /**
     * The cover thumbnail is loaded first and then passed to the share call. The shared URL is
     * ShareUtils.communityH5Url followed directly by the post id. scene defaults to 0.
     */
    fun share(context: Context, postDetail: PetCirclePostDetail, scene: Int = 0) {
        viewModelScope.launch {
            val glideWithThumbBitmap = GlideUtils.glideWithThumbBitmap(postDetail.coverUrl)
            WxUtils.shareURL(
                    context,
                    "${ShareUtils.communityH5Url}${postDetail.communityId}",
                    postDetail.title,
                    postDetail.content,
                    glideWithThumbBitmap,
                    scene
            )

            // Notifies the server after the share call returns, and the result of that request is
            // ignored.
            RepositoryFactory.communityRepository.shareCommunityDetail(postDetail.communityId)
        }
    }

    companion object {
        /**
         * Argument key the opening screen must put in the SavedStateHandle to set communityId.
         */
        const val KEY_COMMUNITY_ID = "community_id"
    }
}
