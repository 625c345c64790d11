/*
 * Backs a single post's detail screen, which plays video. It loads the post named by the
 * saved-state id, along with the list of report reasons, and then runs the user's actions on that
 * post: commenting, replying, liking, favoriting, following, reporting, deleting and sharing. Most
 * actions follow the same shape: launch in viewModelScope, show loading, call a repository, hide
 * loading, then toast the error message on failure. On success, results leave the class either as
 * events posted under string keys or through the postListResult, commentReplys and reportResult
 * LiveData fields. All request methods read the shared communityId field at call time.
 */
package com.quanoto.pet.module.community.circle.detail.video

import android.content.Context
import android.graphics.Bitmap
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Built with a SavedStateHandle, so the post id comes from the screen's arguments. Two loads start
 * as soon as the ViewModel is constructed, before any observer is attached. LiveData keeps its
 * latest value, so observers that attach later still receive results that have already arrived.
 */
class PostVideoDetailViewModel(
    savedStateHandle: SavedStateHandle
) : KLBaseViewModel() {

    /**
     * Falls back to "-1" when the argument is missing. Because it is a var and is read when each
     * call runs, reassigning it changes the target of every later request.
     */
    var communityId: String = savedStateHandle.get(KEY_COMMUNITY_ID) ?: "-1"

    /**
     * Set only when getPostDetail succeeds, to a list holding exactly one item: the fetched post.
     */
    val postListResult = MutableLiveData<Resource<List<PetCirclePostDetail>>>()

    /**
     * Starts at -1, which is below any valid list index.
     */
    var currentPlayingPosition: Int = -1

    /**
     * Stays empty until getReportReasonConfig succeeds, and also stays empty if that request
     * fails.
     */
    var reportReasonList: ArrayList<ReportReason> = ArrayList()
    /**
     * Set to true when any of the three report calls succeeds. Nothing in this class ever sets it
     * to false.
     */
    val reportResult = MutableLiveData<Boolean>()

    /**
     * The two loads run concurrently. If no user is logged in, getPostDetail only shows a toast
     * and sends no request, but the report reasons are still requested.
     */
    init {
        getPostDetail(communityId)
        getReportReasonConfig()
    }

    companion object {
        const val KEY_COMMUNITY_ID = "community_id"
    }

    /**
     * Receives each page of comments from getPostCommentList. It carries a success value or, on
     * failure, an error value, so observers can end their loading state either way.
     */
    val commentReplys: MutableLiveData<Resource<DataList<PostComment>>> = MutableLiveData()

    /**
     * A failure is ignored on purpose: reportReasonList keeps its previous contents and no toast
     * is shown.
     */
    private fun getReportReasonConfig() {
        viewModelScope.launch {
            when (val rs = RepositoryFactory.commonRepository.reportReasonList()) {
                is Result.Success -> reportReasonList = rs.data as ArrayList<ReportReason>
                is Result.Error -> {

                }
                else -> {}
            }
        }
    }


    /**
     * Replies to an existing reply under comment commentId. The replyId argument is not sent in
     * the request; it is only copied into the success event. The client's last known IP from AppSp
     * is attached to the request. The keyboard is hidden only while an activity is attached.
     */
    fun addPostBeReply(
        replyId: String,
        beReplyUserId: String,
        commentId: Int,
        content: String,
        etInput: EditText
    ) {
        val userId = AccountManager.checkUserId()
        viewModelScope.launch {
            showLoading()
            val request =
                RequestPostAddBeReply(communityId, userId!!, beReplyUserId, commentId, content)
            request.ip = AppSp.lastIpAddress
            val resultRs =
                RepositoryFactory.communityRepository.addPostBeReply(request)
            hideLoading()
            when (resultRs) {
                is Result.Success -> {
                    getActivity()?.run {
                        KeyboardUtils.hideSoftInput(etInput)
                    }
                    val postCommentReply = resultRs.data
                    // Fills in the parent comment id when the server returns none. For example, if
                    // the returned commentId is 0 and the caller passed 57, it becomes 57, so
                    // listeners can place the reply under comment 57.
                    if (postCommentReply.commentId <= 0) {
                        postCommentReply.commentId = commentId
                    }
                    // Uses the same event key as addPostReply, but here replyId is set, while
                    // addPostReply passes null in that slot.
                    postEvent(
                        "POST_PUSH_REPLY_RESULT", PostReplySuccessResult(
                            communityId,
                            commentId,
                            replyId,
                            resultRs.data
                        )
                    )
                }
                is Result.Error -> {
                    showKLToast(resultRs.exception.message)
                }
                else -> {}
            }
        }
    }

    /**
     * On success, listeners receive only the post id under "POST_PUSH_COMMENT_RESULT", not the
     * comment that was created.
     */
    fun addPostComment(content: String, etInput: EditText) {

        val userId = AccountManager.checkUserId()
        viewModelScope.launch {
            showLoading()
            val reply = RequestPostAddComment(userId!!, communityId, content)
            reply.ip = AppSp.lastIpAddress
            val resultRs =
                RepositoryFactory.communityRepository.addPostComment(reply)
            hideLoading()
            when (resultRs) {
                is Result.Success -> {
                    getActivity()?.run {
                        KeyboardUtils.hideSoftInput(etInput)
                    }
                    postEvent("POST_PUSH_COMMENT_RESULT", communityId)
                }
                is Result.Error -> {
                    showKLToast(resultRs.exception.message)
                }
                else -> {}
            }
        }
    }

    /**
     * Replies directly to a comment. It works like addPostBeReply, including the backfill when
     * commentId is 0 or less, but there is no replied-to user.
     */
    fun addPostReply(commentId: Int, content: String, etInput: EditText) {
        val userId = AccountManager.checkUserId()
        viewModelScope.launch {
            showLoading()
            val reply =
                RequestPostAddReply(userId!!, communityId, commentId, content)
            reply.ip = AppSp.lastIpAddress
            val resultRs =
                RepositoryFactory.communityRepository.addPostReply(reply)
            hideLoading()
            when (resultRs) {
                is Result.Success -> {
                    getActivity()?.run {
                        KeyboardUtils.hideSoftInput(etInput)
                    }
                    val postCommentReply = resultRs.data
                    if (postCommentReply.commentId <= 0) {
                        postCommentReply.commentId = commentId
                    }
                    postEvent(
                        "POST_PUSH_REPLY_RESULT",
                        PostReplySuccessResult(communityId, commentId, null, resultRs.data)
                    )
                }
                is Result.Error -> {
                    showKLToast(resultRs.exception.message)
                }
                else -> {}
            }
        }
    }

    /**
     * On success, the host activity is closed instead of posting an event, so this screen does not
     * get a chance to refresh.
     */
    fun deletePost() {
        viewModelScope.launch {
            showLoading()
            val resultRs =
                RepositoryFactory.communityRepository.deletePost(communityId)
            hideLoading()
            when (resultRs) {
                is Result.Success -> {
                    showKLToast("删除成功")
                    getActivity()?.finish()
                }
                is Result.Error -> {
                    showKLToast(resultRs.exception.message)
                }
                else -> {}
            }
        }
    }

    /**
     * The delete event is built without a replyId, while deletePostReply sends its replyId under
     * the same key.
     */
    fun deletePostComment(commentId: Int) {
        viewModelScope.launch {
            showLoading()
            val resultRs =
                RepositoryFactory.communityRepository.deletePostComment(commentId)
            hideLoading()
            when (resultRs) {
                is Result.Success -> {
                    showKLToast("删除成功")
                    postEvent(
                        "POST_DELETE_COMMENT_OR_REPLY_RESULT",
                        PostCommentOrReplyDeleteResult(communityId, commentId)
                    )
                }
                is Result.Error -> {
                    showKLToast(resultRs.exception.message)
                }
                else -> {}
            }
        }
    }

    /**
     * Only replyId goes to the repository. commentId is used solely to build the event that
     * identifies the reply's parent. Here the event is posted before the toast.
     */
    fun deletePostReply(commentId: Int, replyId: String) {
        viewModelScope.launch {
            showLoading()
            val resultRs =
                RepositoryFactory.communityRepository.deletePostReply(replyId)
            hideLoading()
            when (resultRs) {
                is Result.Success -> {
                    postEvent(
                        "POST_DELETE_COMMENT_OR_REPLY_RESULT",
                        PostCommentOrReplyDeleteResult(communityId, commentId, replyId)
                    )
                    showKLToast("删除成功")
                }
                is Result.Error -> {
                    showKLToast(resultRs.exception.message)
                }
                else -> {}
            }
        }
    }

    /**
     * The flag picks between the favorite and unfavorite requests. The event encodes the new state
     * as 1 or 0 (favorite = true gives 1). Nothing changes locally until a listener handles the
     * event.
     */
    fun favoritePost(favorite: Boolean) {
        val userId = AccountManager.checkUserId()
        viewModelScope.launch {
            showLoading()

            val resultRs = if (favorite) {
                RepositoryFactory.communityRepository.favoritePost(userId!!, communityId)
            } else {
                RepositoryFactory.communityRepository.unFavoritePost(userId!!, communityId)
            }
            hideLoading()
            when (resultRs) {
                is Result.Success -> {
                    postEvent(
                        "POST_FAVORITE_RESULT",
                        CommunityPostCollectResult(communityId, if (favorite) 1 else 0)
                    )
                }
                is Result.Error -> {
                    showKLToast(resultRs.exception.message)
                }
                else -> {}
            }
        }
    }

    /**
     * userId is the user being followed or unfollowed; userSelfId is the logged-in account. The
     * event reports the target's new state as 1 (followed) or 0 (unfollowed).
     */
    fun focusUser(userId: String, focus: Boolean) {
        val userSelfId = AccountManager.checkUserId()
        viewModelScope.launch {
            showLoading()
            val resultRs = if (focus) {
                RepositoryFactory.communityRepository.focusUser(userSelfId!!, userId)
            } else {
                RepositoryFactory.communityRepository.unFocusUser(userSelfId!!, userId)
            }
            hideLoading()
            when (resultRs) {
                is Result.Success -> {
                    postEvent(
                        "FOCUS_USER_SUCCESS_RESULT",
                        FocusUserResult(
                            userId,
                            if (focus) 1 else 0
                        )
                    )
                }
                is Result.Error -> {
                    showKLToast(resultRs.exception.message)
                }
                else -> {}
            }
        }
    }

    /**
     * Loads 20 comments per page and does not call showLoading itself. The callback runs only for
     * page 1 and receives the total count. Each comment is then prepared for display: its reply
     * paging restarts at 1, it is marked expanded, and hasNext records whether more replies remain
     * than are shown.
     */
    fun getPostCommentList(pageNum: Int = 1, callback: ((Int) -> Unit)? = null) {
        val userId = AccountManager.checkUserId()
        viewModelScope.launch {
            val resultRs = RepositoryFactory.communityRepository.postCommentList(
                userId!!,
                communityId,
                pageNum,
                20
            )
            hideLoading()
            when (resultRs) {
                is Result.Success -> {
                    val dataList = resultRs.data
                    if (pageNum == 1) {
                        callback?.invoke(dataList.total)
                    }
                    dataList.rows?.forEach { comment ->
                        comment.replyPageNum = 1
                        // Uses the size of the embedded reply list when the server reports zero
                        // replies. For example, a count of 0 with 3 embedded replies becomes a
                        // count of 3.
                        if (comment.replyCount == 0
                            && !comment.commentReplyOutputs.isNullOrEmpty()
                        ) {
                            comment.replyCount = comment.commentReplyOutputs!!.size
                        }
                        comment.expandReply = true
                        // For example, a replyCount of 8 with 2 shown gives hasNext = true, while
                        // a count of 3 with 3 shown gives false.
                        comment.hasNext = comment.replyCount > comment.showedReplyCount
                    }
                    commentReplys.value = Resource.success(dataList.copy(pageNum))
                }
                is Result.Error -> {
                    showKLToast(resultRs.exception.message)
                    commentReplys.value = Resource.error(resultRs.exception)
                }
                else -> {}
            }
        }
    }

    /**
     * Reads the user id from AccountManager.userInfo rather than checkUserId. When the id is null
     * or empty, it only shows a toast and sends no request. The parameter shadows the communityId
     * field, and it is the parameter that gets sent.
     */
    fun getPostDetail(communityId: String) {
        val userId = AccountManager.userInfo?.userId
        if (userId.isNullOrEmpty()) {
            showKLToast("未获取到用户信息，请先登录")
        } else {
            viewModelScope.launch {
                showLoading()
                val resultRs =
                    RepositoryFactory.communityRepository.postDetail(userId, communityId)
                hideLoading()
                when (resultRs) {
                    is Result.Success -> {
                        val data = ArrayList<PetCirclePostDetail>()
                        data.add(resultRs.data)
                        postListResult.value = Resource.success(data)
                    }
                    is Result.Error -> {
                        showKLToast(resultRs.exception.message)
                        // After a failed load, the toast is shown, then the screen waits 200 ms
                        // before closing.
                        delay(200)
                        finish()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * pageNum defaults to 2 because page 1 of replies arrives embedded in each comment from
     * getPostCommentList, which sets replyPageNum to 1. Replies load 5 at a time with no loading
     * indicator. Results go straight to the adapter's callback instead of a LiveData, and a
     * failure is reported through loadMoreFail.
     */
    fun getPostReplyList(
        pageNum: Int = 2,
        commentId: Int,
        callBack: PostCommentAndReplyAdapter.ReplyLoadMoreCallBack
    ) {
        val userId = AccountManager.checkUserId()
        viewModelScope.launch {
            val resultRs = RepositoryFactory.communityRepository.postReplyList(
                userId!!,
                commentId,
                pageNum,
                5
            )
            when (resultRs) {
                is Result.Success -> {
                    val dataList = resultRs.data
                    callBack.loadMoreResult(dataList.hasNext, dataList.rows)
                }
                is Result.Error -> {
                    showKLToast(resultRs.exception.message)
                    callBack.loadMoreFail()
                }
                else -> {}
            }
        }
    }

    /**
     * When withLoading is false, showLoading is skipped, but hideLoading is still called once the
     * request finishes.
     */
    fun likePost(like: Boolean, withLoading: Boolean = true) {
        val userId = AccountManager.checkUserId()
        viewModelScope.launch {
            if (withLoading) {
                showLoading()
            }
            val resultRs = if (like) {
                RepositoryFactory.communityRepository.likePost(userId!!, communityId)
            } else {
                RepositoryFactory.communityRepository.unlikePost(userId!!, communityId)
            }
            hideLoading()
            when (resultRs) {
                is Result.Success -> {
                    postEvent(
                        "POST_LIKE_RESULT",
                        CommunityPostLikeResult(communityId, if (like) 1 else 0)
                    )
                }
                is Result.Error -> {
                    showKLToast(resultRs.exception.message)
                }
                else -> {}
            }
        }
    }

    /**
     * Sends the post id along with commentId. The event reports the comment's new like state as 1
     * or 0.
     */
    fun likePostComment(like: Boolean, commentId: Int) {
        val userId = AccountManager.checkUserId()
        viewModelScope.launch {
            showLoading()
            val resultRs = if (like) {
                RepositoryFactory.communityRepository.likePostComment(
                    userId!!,
                    communityId,
                    commentId
                )
            } else {
                RepositoryFactory.communityRepository.unlikePostComment(
                    userId!!,
                    communityId,
                    commentId
                )
            }
            hideLoading()
            when (resultRs) {
                is Result.Success -> {
                    postEvent(
                        "POST_COMMENT_LIKE_RESULT",
                        PostCommentLikeResult(communityId, commentId, if (like) 1 else 0)
                    )
                }
                is Result.Error -> {
                    showKLToast(resultRs.exception.message)
                }
                else -> {}
            }
        }
    }

    /**
     * The reply is addressed by both its parent commentId and its replyId, and both appear in the
     * event so listeners can find the reply inside its comment.
     */
    fun likePostReply(like: Boolean, commentId: Int, replyId: String) {
        val userId = AccountManager.checkUserId()
        viewModelScope.launch {
            showLoading()
            val resultRs = if (like) {
                RepositoryFactory.communityRepository.likePostReply(
                    userId!!,
                    communityId,
                    commentId,
                    replyId
                )
            } else {
                RepositoryFactory.communityRepository.unlikePostReply(
                    userId!!,
                    communityId,
                    commentId,
                    replyId
                )
            }
            hideLoading()
            when (resultRs) {
                is Result.Success -> {
                    postEvent(
                        "POST_REPLY_LIKE_RESULT",
                        PostReplyLikeResult(communityId, commentId, replyId, if (like) 1 else 0)
                    )
                }
                is Result.Error -> {
                    showKLToast(resultRs.exception.message)
                }
                else -> {}
            }
        }
    }

    /**
     * Success is reported only through reportResult, not as a posted event. reportId is the chosen
     * reason's id.
     */
    fun reportPost(reportId: Int) {
        val userId = AccountManager.checkUserId()
        viewModelScope.launch {
            showLoading()
            val resultRs = RepositoryFactory.commonRepository.reportPost(
                userId!!,
                communityId,
                reportId
            )
            hideLoading()
            when (resultRs) {
                is Result.Success -> {
                    reportResult.value = true
                }
                is Result.Error -> {
                    showKLToast(resultRs.exception.message)
                }
                else -> {}
            }
        }
    }

    /**
     * Sends the post id together with commentId. Success sets the same reportResult as a post
     * report, so observers cannot tell which kind of report succeeded.
     */
    fun reportPostComment(reportId: Int, commentId: Int) {
        val userId = AccountManager.checkUserId()
        viewModelScope.launch {
            showLoading()
            val resultRs = RepositoryFactory.commonRepository.reportPostComment(
                userId!!,
                communityId,
                reportId,
                commentId
            )
            hideLoading()
            when (resultRs) {
                is Result.Success -> {
                    reportResult.value = true
                }
                is Result.Error -> {
                    showKLToast(resultRs.exception.message)
                }
                else -> {}
            }
        }
    }

    /**
     * Unlike the other report calls, the post id is not passed, and the arguments go in the order
     * user, comment, reply, reason.
     */
    fun reportPostReply(reportId: Int, commentId: Int, replyId: String) {
        val userId = AccountManager.checkUserId()
        viewModelScope.launch {
            showLoading()
            val resultRs = RepositoryFactory.commonRepository.reportPostReply(
                userId!!,
                commentId,
                replyId,
                reportId
            )
            hideLoading()
            when (resultRs) {
                is Result.Success -> {
                    reportResult.value = true
                }
                is Result.Error -> {
                    showKLToast(resultRs.exception.message)
                }
                else -> {}
            }
        }
    }

    /**
     * Uses the id from postDetail, not the communityId field. The thumbnail may be null if the
     * image fails to load. The link is ShareUtils.communityH5Url followed by the post id. scene is
     * passed through to WxUtils.shareURL unchanged.
     */
    fun share(context: Context, postDetail: PetCirclePostDetail, scene: Int = 0) {
        viewModelScope.launch {
            val thumb: Bitmap? =
                GlideUtils.glideWithThumbBitmap(postDetail.coverUrl)
            WxUtils.shareURL(
                context, "${ShareUtils.communityH5Url}${postDetail.communityId}",
                postDetail.title, postDetail.content, thumb, scene
            )

            // This runs after shareURL returns, whatever the share's outcome, and its result is
            // discarded.
            RepositoryFactory.communityRepository.shareCommunityDetail(postDetail.communityId)
        }
    }

}
