/*
 * Screen that plays posts as vertical ViewPager2 pages. Selecting a page pauses the previous
 * holder, stores the position and post id in the view model, and starts the new holder after
 * layout. Player state from the shared PostVideoPlayerManager flows through playbackListener into
 * the current holder and the seek bar. Comments open in a bottom sheet backed by
 * postCommentsAdapter inside a load-more adapter, filled from commentReplys. Results of likes,
 * favourites, follows and comment changes arrive as bus events and are applied in onEvent.
 */
package com.quanoto.pet.module.community.circle.detail.video

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.media3.common.Player
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quanoto.pet.R
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.databinding.FragmentPostVideoDetailBinding
import com.quanoto.pet.deps.service.model.Resource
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
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog
import com.quanoto.pet.infra.base.ui.loadmore.enableLoadMore
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.visibleOrGone
import com.quanoto.pet.infra.common.utils.dp2px
import com.quanoto.pet.infra.event.bus.EventObtain
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.module.community.circle.detail.CommonReportReasonAdapter
import com.quanoto.pet.module.community.circle.detail.PostCommentAndReplyAdapter
import com.quanoto.pet.widdget.dialog.showBottomCommentDialog
import com.quanoto.pet.widdget.dialog.showBottomInputCommentDialog
import com.quanoto.pet.widdget.dialog.showBottomOperationDialog
import com.quanoto.pet.widdget.dialog.share.ShareBottomSheetDialog

/**
 * 帖子视频详情页：竖向翻页播放视频，评论在底部弹层中
 */
class PostVideoDetailFragment : KLBaseVBFragment<FragmentPostVideoDetailBinding>() {

    /**
     * Holds currentPlayingPosition and communityId. The like, favourite, delete and report calls
     * here use them instead of passing a post.
     */
    override val viewModel: PostVideoDetailViewModel by viewModels()

    private val videosAdapter: PostVideosAdapter by lazy { PostVideosAdapter() }
    val postCommentsAdapter: PostCommentAndReplyAdapter by lazy { PostCommentAndReplyAdapter() }
    /**
     * Created on first use, either by the comment sheet or by the first comment result. The
     * callback pre-increments currentPage, so the first load-more after loadComments requests page
     * 2.
     */
    val loadMoreAdapter by lazy {
        postCommentsAdapter.enableLoadMore(true, { true }) {
            viewModel.getPostCommentList(++currentPage)
        }
    }
    /**
     * Reset to 1 by loadComments and advanced only by the load-more callback.
     */
    private var currentPage: Int = 1
    /**
     * These views come from the most recently opened comment sheet. They stay null until
     * showCommentsDialog runs, so every use goes through a safe call.
     */
    var mRcyComment: RecyclerView? = null
    private var mCommentDialog: BottomSheetDialog? = null
    private var mInputDialog: BottomSheetDialog? = null
    private var mTvCommentCount: TextView? = null
    private var mEmptyView: View? = null
    /**
     * Set in onViewCreated: the minimum is a 16:9 height for the screen width (1080 px wide gives
     * 607), and the maximum is the full screen height.
     */
    var mVideoMinHeight: Int = 0
    var mVideoMaxHeight: Int = 0
    /**
     * Reset to STATE_HIDDEN whenever the comment sheet is dismissed.
     */
    var mCommentDialogState: Int = BottomSheetBehavior.STATE_HIDDEN

    /**
     * Always targets the holder at currentPlayingPosition; if that holder is not bound, the update
     * is dropped. The seek bar is only touched once a positive duration is known, with both values
     * narrowed from Long to Int.
     */
    private val playbackListener = object : PostVideoPlayerManager.PlaybackListener {
        override fun onPlaybackStateChanged(state: Int) {
            getCurrentViewHolder(viewModel.currentPlayingPosition)?.loadingVisible(state == Player.STATE_BUFFERING)
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            getCurrentViewHolder(viewModel.currentPlayingPosition)?.playIconVisible(!isPlaying)
        }

        override fun onPlaybackPositionChanged(position: Long, duration: Long) {
            if (duration > 0) {
                binding.seekbarProgress.max = duration.toInt()
                binding.seekbarProgress.progress = position.toInt()
            }
        }
    }

    private val commentOrReplyClickListener = object : PostCommentAndReplyAdapter.CommentOrReplyClickListener {
        override fun onClickComment(position: Int, comment: PostComment) {
            showCommentOrReplyDialog(comment, null)
        }

        override fun onClickReply(position: Int, reply: PostCommentReply) {
            showCommentOrReplyDialog(null, reply)
        }

        // Marks the comment as loading and requests its next reply page, passing a callback that
        // holds the comment and this fragment.
        override fun onClickMoreChild(position: Int, item: PostComment, llyExpandFold: LinearLayout, loadingImageView: ProgressBar) {
            item.loadingMore = true
            viewModel.getPostReplyList(item.replyPageNum + 1, item.commentId, PostReplyLoadMoreCallback(item, this@PostVideoDetailFragment))
        }

        override fun onLongClickComment(position: Int, comment: PostComment) {
            showCommentOrReplyActionDialog(comment, null)
        }

        override fun onLongClickReply(position: Int, reply: PostCommentReply) {
            showCommentOrReplyActionDialog(null, reply)
        }

        // Any value other than 1 counts as not liked, so the request likes; a value of 1 sends an
        // unlike.
        override fun onClickCommentPrise(position: Int, comment: PostComment) {
            viewModel.likePostComment(comment.isCommentLike != 1, comment.commentId)
        }

        override fun onClickReplyPrise(position: Int, reply: PostCommentReply) {
            viewModel.likePostReply(reply.isReplyLike != 1, reply.commentId, reply.replyId)
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPostVideoDetailBinding =
        FragmentPostVideoDetailBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent(false)
        val ws = resources.displayMetrics.widthPixels
        mVideoMinHeight = ws * 9 / 16
        mVideoMaxHeight = resources.displayMetrics.heightPixels
        initView()
        subData()
    }

    /**
     * Wires the pager, the player listener and every click handler. The listener added here is
     * removed in onDestroyView, so the two calls must stay paired.
     */
    private fun initView() = binding.let {
        it.clTopBar.setPadding(0, statusBarHeight(), 0, 0)
        it.vpPlay.orientation = ViewPager2.ORIENTATION_VERTICAL
        it.vpPlay.adapter = videosAdapter
        it.vpPlay.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                playPosition(position)
            }
        })
        PostVideoPlayerManager.getInstance(requireContext()).addPlaybackListener(playbackListener)
        it.itvBack.clickNoRepeat { activity?.finish() }
        it.ivMore.clickNoRepeat { currentPost()?.let { post -> showMoreMenu(post) } }
        it.tvAddComment.clickNoRepeat { showCommentOrReplyDialog() }
        // Re-requests the current post's detail and ends the refresh animation right away, without
        // waiting for the response.
        it.refreshLayout.setOnRefreshListener { refresh ->
            viewModel.getPostDetail(viewModel.communityId)
            refresh.finishRefresh()
        }
        // A tap toggles the shared player. If it is playing, it pauses; in STATE_IDLE the holder
        // sets up playback again; in any other state, play() resumes.
        videosAdapter.setOnItemClickListener { _, _, position ->
            // 单击暂停/继续播放
            PostVideoPlayerManager.getInstance(requireContext()).getCurrentPlayer()?.let { player ->
                if (player.isPlaying) player.pause() else if (player.playbackState == Player.STATE_IDLE) {
                    getCurrentViewHolder(position)?.startPlayback()
                } else player.play()
            }
        }
        // Post-level actions send only the target state. The post they apply to is whatever
        // communityId the view model holds, which playPosition sets.
        videosAdapter.addOnItemChildClickListener(R.id.ll_praise) { adapter, _, position ->
            adapter.getItem(position)?.let { post -> viewModel.likePost(post.isCommunityLike != 1) }
        }
        videosAdapter.addOnItemChildClickListener(R.id.ll_favorite) { adapter, _, position ->
            adapter.getItem(position)?.let { post -> viewModel.favoritePost(post.isCommunityCollect != 1) }
        }
        videosAdapter.addOnItemChildClickListener(R.id.ll_comment) { _, _, position ->
            showCommentsDialog(position)
        }
        videosAdapter.addOnItemChildClickListener(R.id.ll_share) { adapter, _, position ->
            adapter.getItem(position)?.let { post -> shareToWechat(post) }
        }
        // Any non-zero isUserFocus counts as followed and asks for confirmation before
        // unfollowing; zero follows straight away.
        videosAdapter.addOnItemChildClickListener(R.id.tv_follow_state) { adapter, _, position ->
            adapter.getItem(position)?.let { post ->
                if (post.isUserFocus != 0) showUnFollowConfirmDialog(post) else viewModel.focusUser(post.userId, true)
            }
        }
        postCommentsAdapter.setCommentOrReplyClickListener(commentOrReplyClickListener)
    }

    /**
     * Null when the list is empty or the pager index is out of range.
     */
    private fun currentPost(): PetCirclePostDetail? =
        videosAdapter.items.getOrNull(binding.vpPlay.currentItem)

    /**
     * The old holder is paused only when the page really changed; a negative last position maps to
     * a null holder.
     */
    private fun playPosition(position: Int) {
        val last = viewModel.currentPlayingPosition
        if (last != position) getCurrentViewHolder(last)?.pausePlayback()
        viewModel.currentPlayingPosition = position
        videosAdapter.items.getOrNull(position)?.let { viewModel.communityId = it.communityId }
        // The start is posted to the pager so the lookup runs after the pending layout. Before
        // that, a newly selected page may have no bound holder, and the call would do nothing.
        binding.vpPlay.post { getCurrentViewHolder(position)?.startPlayback() }
    }

    /**
     * ViewPager2 keeps its pages in an internal RecyclerView as child 0. Negative positions and
     * positions that are not bound return null.
     */
    fun getCurrentViewHolder(position: Int): PostVideosAdapter.VideoViewHolder? {
        if (position < 0) return null
        val rv = binding.vpPlay.getChildAt(0) as? RecyclerView ?: return null
        return rv.findViewHolderForAdapterPosition(position) as? PostVideosAdapter.VideoViewHolder
    }

    private fun subData() = viewModel.apply {
        postListResult.observe(viewLifecycleOwner) { data ->
            if (data is Resource.Data) {
                videosAdapter.submitList(data.value)
                binding.ivMore.visibleOrGone(data.value.isNotEmpty())
                // Restarts playback at the pager's current item after every list update. Because
                // the position is unchanged, nothing is paused first.
                playPosition(binding.vpPlay.currentItem)
            }
        }
        reportResult.observe(viewLifecycleOwner) {
            if (it) showReportSuccessDialog()
        }
        commentReplys.observe(viewLifecycleOwner) { data ->
            when (data) {
                is Resource.Data -> (data as Resource.Data<DataList<PostComment>>).value.let {
                    // A first page replaces the comment list and later pages append to it; hasNext
                    // tells the load-more adapter whether to keep offering more.
                    if (it.isFirstPage) {
                        postCommentsAdapter.submitList(it.rows ?: emptyList())
                    } else {
                        it.rows?.let { rows -> postCommentsAdapter.addAll(rows) }
                    }
                    loadMoreAdapter.loadCompleted(it.hasNext)
                    mEmptyView?.visibleOrGone(postCommentsAdapter.itemCount == 0)
                }

                is Resource.Error -> {
                    // On error, further loading stops and the empty view is re-evaluated; every
                    // other Resource state is ignored.
                    loadMoreAdapter.loadCompleted(false)
                    mEmptyView?.visibleOrGone(postCommentsAdapter.itemCount == 0)
                }

                else -> {}
            }
        }
    }

    /**
     * Each full reload restarts paging at 1 and passes the returned total to both the sheet header
     * and the current video's count.
     */
    private fun loadComments() {
        currentPage = 1
        viewModel.getPostCommentList(1) { total ->
            updateCommentCount(total)
        }
    }

    private fun updateCommentCount(total: Int) {
        // A total of zero or less shows the plain label instead of a count.
        mTvCommentCount?.text = if (total > 0) getString(R.string.comment_count, total) else "评论"
        // Updates the holder at the pager's current item, keyed by that post's communityId.
        currentPost()?.let { getCurrentViewHolder(binding.vpPlay.currentItem)?.updateCommentCount(it.communityId, total) }
    }

    private fun showCommentsDialog(position: Int) {
        val act = activity ?: return
        val post = videosAdapter.items.getOrNull(position) ?: return
        // The adapter is emptied before the sheet shows, so the previous post's comments never
        // appear while the first page loads.
        postCommentsAdapter.setPostAuthorId(post.userId)
        postCommentsAdapter.submitList(emptyList())
        val dialog = showBottomCommentDialog(act)
        mCommentDialog = dialog
        mRcyComment = dialog.findViewById(R.id.rcy_comment)
        mTvCommentCount = dialog.findViewById(R.id.tv_comment_count)
        mEmptyView = dialog.findViewById(R.id.empty_view)
        mRcyComment?.layoutManager = LinearLayoutManager(act)
        mRcyComment?.itemAnimator = null
        // Reading loadMoreAdapter here creates it on first use, which attaches load-more to the
        // shared comments adapter.
        mRcyComment?.adapter = loadMoreAdapter
        dialog.findViewById<TextView>(R.id.tv_add_comment)?.clickNoRepeat { showCommentOrReplyDialog() }
        val clyPlayContent = getCurrentViewHolder(position)?.binding?.clyPlayContent
        @Suppress("UNCHECKED_CAST")
        val behavior = dialog.behavior as BottomSheetBehavior<View>
        // PostVideoBottomSheetCallback is attached only when the current page's holder is bound;
        // otherwise the sheet opens without it.
        if (clyPlayContent != null) {
            behavior.addBottomSheetCallback(PostVideoBottomSheetCallback(this, clyPlayContent, behavior))
        }
        dialog.setOnDismissListener { commentsDialogDismissReset() }
        // The header starts from the post's cached commentCount and is replaced once loadComments
        // reports its total.
        mTvCommentCount?.text = if (post.commentCount > 0) getString(R.string.comment_count, post.commentCount) else "评论"
        dialog.show()
        // The state is set after show, so the sheet opens fully expanded instead of at its
        // collapsed peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        loadComments()
    }

    /**
     * 评论弹层关闭后，视频恢复原高度
     */
    fun commentsDialogDismissReset() {
        // Restores MATCH_PARENT directly, without animation, on the holder of the page visible at
        // dismissal.
        mCommentDialogState = BottomSheetBehavior.STATE_HIDDEN
        getCurrentViewHolder(binding.vpPlay.currentItem)?.binding?.clyPlayContent?.let {
            it.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.requestLayout()
        }
        mCommentDialog = null
    }

    fun scaleAnim(view: View, toHeight: Int, fromHeight: Int) {
        // Note the parameter order: the animation runs from fromHeight (third parameter) to
        // toHeight (second). Each frame over the 200 ms writes the height and requests layout.
        val animator = ValueAnimator.ofInt(fromHeight, toHeight)
        animator.duration = 200
        animator.addUpdateListener { anim ->
            view.layoutParams.height = anim.animatedValue as Int
            view.requestLayout()
        }
        animator.start()
    }

    private fun showCommentOrReplyDialog(comment: PostComment? = null, reply: PostCommentReply? = null) {
        val act = activity ?: return
        // Called with no arguments from the add-comment buttons, and with a comment or a reply
        // from the list. The returned dialog is kept so the publish events in onEvent can dismiss
        // it.
        mInputDialog = showBottomInputCommentDialog(act, PostCommentDialogListener(reply, comment, act, this))
    }

    private fun showCommentOrReplyActionDialog(comment: PostComment? = null, reply: PostCommentReply? = null) {
        val act = activity ?: return
        val selfId = AccountManager.getUserInfo()?.userId
        val menus = arrayListOf(act.getString(R.string.copy))
        // The owner is the comment's author, or the reply's replyUserId when only a reply is
        // given. Copy is always offered first, followed by delete for the user's own items or
        // report for anyone else's.
        val ownerId = comment?.userId ?: reply?.replyUserId
        if (ownerId == selfId) menus.add(act.getString(R.string.dialog_delete)) else menus.add(act.getString(R.string.dialog_report))
        showBottomOperationDialog(act, menus, CommentOrReplyActionListener(act, reply, comment, this))
    }

    private fun showMoreMenu(post: PetCirclePostDetail) {
        val act = activity ?: return
        // The user's own posts get a bottom sheet with report hidden. Delete asks for confirmation
        // and then calls deletePost, which takes its target from the view model.
        if (post.userId == AccountManager.getUserInfo()?.userId) {
            val view = act.layoutInflater.inflate(R.layout.dialog_post_owner_actions, null)
            val dialog = BottomSheetDialog(act)
            dialog.setContentView(view)
            view.findViewById<View>(R.id.btn_report_post)?.visibleOrGone(false)
            view.findViewById<View>(R.id.btn_share_wechat).clickNoRepeat {
                dialog.dismiss()
                shareToWechat(post)
            }
            view.findViewById<View>(R.id.btn_delete_post).clickNoRepeat {
                dialog.dismiss()
                KLAlertDialog.Builder(act).setTitle(act.getString(R.string.kindly_reminder)).setMessage("确定删除作品吗？")
                    .addButton(act.getString(R.string.app_cancel)) { it.dismiss() }
                    .addButton(act.getString(R.string.app_confirm)) {
                        it.dismiss()
                        viewModel.deletePost()
                    }.build().show()
            }
            dialog.show()
        } else {
            // Other users' posts get a focusable popup under the more button, offset by -20 and 10
            // px, with share and report.
            val popupView = LayoutInflater.from(act).inflate(R.layout.popup_post_menu, null)
            val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popupWindow.isOutsideTouchable = true
            popupView.findViewById<View>(R.id.ll_share).setOnClickListener {
                popupWindow.dismiss()
                shareToWechat(post)
            }
            popupView.findViewById<View>(R.id.ll_report_post).setOnClickListener {
                popupWindow.dismiss()
                showReportReasonDialog()
            }
            popupWindow.showAsDropDown(binding.ivMore, -20, 10)
        }
    }

    fun showReportReasonDialog(comment: PostComment? = null, reply: PostCommentReply? = null) {
        val act = activity ?: return
        val view = act.layoutInflater.inflate(R.layout.dialog_report_reason, null)
        val dialog = BottomSheetDialog(act)
        dialog.setContentView(view)
        val rvReportReason = view.findViewById<RecyclerView>(R.id.rv_report_reason)
        val btnSubmit = view.findViewById<TextView>(R.id.btn_submit)
        val mAdapter = CommonReportReasonAdapter()
        rvReportReason.layoutManager = LinearLayoutManager(act)
        rvReportReason.adapter = mAdapter
        // Submit stays disabled until a reason is checked. The selection is still read again at
        // submit time, and if none is found a toast is shown.
        btnSubmit.isEnabled = false
        mAdapter.submitList(viewModel.reportReasonList)
        mAdapter.onCheckedChanged = { btnSubmit.isEnabled = true }
        btnSubmit.clickNoRepeat {
            val selectedReason = mAdapter.getItem(mAdapter.selectedPos)
            if (selectedReason == null) {
                showToast("请选择举报原因")
                return@clickNoRepeat
            }
            // A reply takes precedence over a comment; with neither, the post itself is reported.
            // Success arrives through reportResult, which shows the confirmation dialog.
            if (reply != null) {
                viewModel.reportPostReply(selectedReason.reportId, reply.commentId, reply.replyId)
            } else if (comment != null) {
                viewModel.reportPostComment(selectedReason.reportId, comment.commentId)
            } else {
                viewModel.reportPost(selectedReason.reportId)
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun showReportSuccessDialog() {
        val act = activity ?: return
        KLAlertDialog.Builder(act).setTitle("举报成功").setMessage("我们将会对内容进行严格审核!")
            .addButton(act.getString(R.string.app_confirm)) { it.dismiss() }.build().show()
    }

    private fun showUnFollowConfirmDialog(post: PetCirclePostDetail) {
        val act = activity ?: return
        KLAlertDialog.Builder(act).setTitle(act.getString(R.string.kindly_reminder))
            .setMessage(act.getString(R.string.confirm_unfollow_user))
            .addButton(act.getString(R.string.app_cancel)) { it.dismiss() }
            .addButton(act.getString(R.string.app_confirm)) {
                it.dismiss()
                viewModel.focusUser(post.userId, false)
            }.build().show()
    }

    private fun shareToWechat(post: PetCirclePostDetail) {
        val act = activity ?: return
        ShareBottomSheetDialog(act, false, ShareToWechatListener(this, act, post)).show()
    }

    override fun topics(): Array<String> {
        // Adds the event names this screen handles to the base class's list; beyond super.onEvent,
        // any other name is ignored.
        val topics = super.topics().toMutableList()
        topics.add("FOCUS_USER_SUCCESS_RESULT")
        topics.add("POST_LIKE_RESULT")
        topics.add("POST_FAVORITE_RESULT")
        topics.add("POST_COMMENT_LIKE_RESULT")
        topics.add("POST_REPLY_LIKE_RESULT")
        topics.add("POST_PUSH_COMMENT_RESULT")
        topics.add("POST_PUSH_REPLY_RESULT")
        topics.add("POST_DELETE_COMMENT_OR_REPLY_RESULT")
        return topics.toTypedArray()
    }

    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        KLLog.d("PostVideoDetail onEvent: ${event.name}")
        // Post-level results go to the holder of the page visible when the event arrives, which is
        // not necessarily the page where the action started.
        val holder = getCurrentViewHolder(binding.vpPlay.currentItem)
        when (event.name) {
            "POST_LIKE_RESULT" -> (event.value as? CommunityPostLikeResult)?.let { holder?.updateLikeState(it) }
            "POST_FAVORITE_RESULT" -> (event.value as? CommunityPostCollectResult)?.let { holder?.updateFavoriteState(it) }
            "FOCUS_USER_SUCCESS_RESULT" -> (event.value as? FocusUserResult)?.let { holder?.updateFollowState(it) }
            "POST_COMMENT_LIKE_RESULT" -> (event.value as? PostCommentLikeResult)?.let { postCommentsAdapter.updateCommentLikeState(it) }
            "POST_REPLY_LIKE_RESULT" -> (event.value as? PostReplyLikeResult)?.let { postCommentsAdapter.updateReplyLikeState(it) }
            "POST_PUSH_COMMENT_RESULT" -> if (event.value == viewModel.communityId) {
                mInputDialog?.dismiss()
                loadComments()
            }

            "POST_PUSH_REPLY_RESULT" -> (event.value as? PostReplySuccessResult)?.let {
                // The input sheet closes for every reply result, but the reply is inserted only
                // when it belongs to the post on screen.
                mInputDialog?.dismiss()
                if (it.communityId == viewModel.communityId) postCommentsAdapter.checkAndInsertReply(it)
            }

            "POST_DELETE_COMMENT_OR_REPLY_RESULT" -> (event.value as? PostCommentOrReplyDeleteResult)?.let {
                if (it.communityId == viewModel.communityId) postCommentsAdapter.deleteCommentOrReply(it)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The player is shared across pages, so pausing it here stops whichever video is active.
        PostVideoPlayerManager.getInstance(requireContext()).getCurrentPlayer()?.pause()
    }

    override fun onDestroyView() {
        // The listener is removed first so no playback callback touches the binding during
        // teardown. Resetting the position to -1 means a recreated view's first playPosition finds
        // no stale holder to pause.
        PostVideoPlayerManager.getInstance(requireContext()).removePlaybackListener(playbackListener)
        getCurrentViewHolder(viewModel.currentPlayingPosition)?.pausePlayback()
        viewModel.currentPlayingPosition = -1
        // 卸下适配器, 列表上的holder都经onViewRecycled释放播放器
        binding.vpPlay.adapter = null
        super.onDestroyView()
    }
}
