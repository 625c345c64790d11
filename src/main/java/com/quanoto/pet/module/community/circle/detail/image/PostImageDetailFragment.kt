/*
 * Shows a single image post: an image banner sized from the post's aspect ratio, the author and
 * follow state, the text, topics and counts, and a paged list of comments and replies with input,
 * action, report and delete dialogs. onViewCreated runs initView, subData and initListener in that
 * order, because the postDetailResult observer and the listeners both use the banner and load-more
 * adapter that initView sets up. User actions call PostImageDetailViewModel. Results come back
 * through LiveData or through named bus events in onEvent, which match them to this post or author
 * and patch the adapter and the counts held in the shared detail object.
 */
package com.quanoto.pet.module.community.circle.detail.image

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import androidx.core.app.ActivityCompat
import androidx.core.app.SharedElementCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quanoto.pet.R
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.databinding.FragmentPostImageDetailBinding
import com.quanoto.pet.deps.service.model.Resource
import com.quanoto.pet.deps.service.model.response.CommunityPostCollectResult
import com.quanoto.pet.deps.service.model.response.CommunityPostLikeResult
import com.quanoto.pet.deps.service.model.response.DataList
import com.quanoto.pet.deps.service.model.response.FocusUserResult
import com.quanoto.pet.deps.service.model.response.PetCirclePostDetail
import com.quanoto.pet.deps.service.model.response.PostAttachment
import com.quanoto.pet.deps.service.model.response.PostComment
import com.quanoto.pet.deps.service.model.response.PostCommentLikeResult
import com.quanoto.pet.deps.service.model.response.PostCommentOrReplyDeleteResult
import com.quanoto.pet.deps.service.model.response.PostCommentReply
import com.quanoto.pet.deps.service.model.response.PostReplyLikeResult
import com.quanoto.pet.deps.service.model.response.PostReplySuccessResult
import com.quanoto.pet.deps.service.model.response.TopicOutput
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog
import com.quanoto.pet.infra.base.ui.loadmore.enableLoadMore
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.gone
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.infra.common.kts.visibleOrGone
import com.quanoto.pet.infra.common.utils.KeyboardUtils
import com.quanoto.pet.infra.common.utils.LogUtils
import com.quanoto.pet.infra.common.utils.TimeUtils
import com.quanoto.pet.infra.common.utils.dp2px
import com.quanoto.pet.infra.event.bus.EventObtain
import com.quanoto.pet.infra.glide.ImageLoadUtil
import com.quanoto.pet.module.community.circle.detail.CommonReportReasonAdapter
import com.quanoto.pet.module.community.circle.detail.PostCommentAndReplyAdapter
import com.quanoto.pet.module.community.circle.topic_post.PostListByTopicActivity
import com.quanoto.pet.module.preview.PreviewImagesActivity
import com.quanoto.pet.module.user.home.UserHomePageActivity
import com.quanoto.pet.widdget.dialog.showBottomOperationDialog
import com.quanoto.pet.widdget.dialog.share.ShareBottomSheetDialog
import com.quanoto.pet.widdget.recyclerview.SpaceItemDecoration
import com.zhpan.bannerview.BannerViewPager
import kotlinx.coroutines.launch

/**
 * Holds per-view state for the image preview transition, the comment page counter and the current
 * input popup.
 */
class PostImageDetailFragment : KLBaseVBFragment<FragmentPostImageDetailBinding>() {

    /**
     * The post detail object that postDetailResult holds is changed in place by the count handlers
     * below, without posting a new value.
     */
    override val viewModel: PostImageDetailViewModel by viewModels()

    private var inputPopupWindow: PopupWindow? = null

    /**
     * Public so its image views can be looked up by position when the shared element for the
     * preview return is remapped.
     */
    val imagesAdapter: PostDetailImagesAdapter by lazy { PostDetailImagesAdapter() }
    val postCommentsAdapter: PostCommentAndReplyAdapter by lazy { PostCommentAndReplyAdapter() }
    /**
     * This wrapper, not postCommentsAdapter itself, is set on rvComments. Its callback
     * pre-increments currentPage, so after page 1 the first load-more asks for page 2.
     * loadCompleted in the commentReplys observer decides whether another load can fire.
     */
    private val loadMoreAdapter by lazy {
        postCommentsAdapter.enableLoadMore(true, { true }) {
            viewModel.getPostCommentList(++currentPage)
        }
    }
    /**
     * Page 1 is requested directly by updateDetail and by the new-comment event, and both
     * reset this counter.
     */
    private var currentPage: Int = 1
    /**
     * Routes taps from the comment list. A single tap opens the input popup aimed at that comment
     * or reply, and a long tap opens the copy/delete/report sheet. "More child" loads the next
     * reply page, and the prise taps toggle a like.
     */
    private val commentOrReplyClickListener = object : PostCommentAndReplyAdapter.CommentOrReplyClickListener {
        override fun onClickComment(position: Int, comment: PostComment) {
            showCommentOrReplyPopup(comment, null)
        }

        override fun onClickReply(position: Int, reply: PostCommentReply) {
            showCommentOrReplyPopup(null, reply)
        }

        override fun onClickMoreChild(position: Int, item: PostComment, llyExpandFold: LinearLayout, loadingImageView: ProgressBar) {
            getPostReplyList(item)
        }

        override fun onLongClickComment(position: Int, comment: PostComment) {
            showCommentOrReplyActionDialog(comment, null)
        }

        override fun onLongClickReply(position: Int, reply: PostCommentReply) {
            showCommentOrReplyActionDialog(null, reply)
        }

        override fun onClickCommentPrise(position: Int, comment: PostComment) {
            // Sends the inverse of the current flag. isCommentLike 1 sends false, and any other
            // value sends true.
            viewModel.likePostComment(!(comment.isCommentLike == 1), comment.commentId)
        }

        override fun onClickReplyPrise(position: Int, reply: PostCommentReply) {
            viewModel.likePostReply(!(reply.isReplyLike == 1), reply.commentId, reply.replyId)
        }
    }
    /**
     * Increments shareCount on the live detail object without posting a new value, so no observer
     * runs. Does nothing if the detail has not loaded.
     */
    fun addShareCount() {
        viewModel.postDetailResult.value?.apply {
            shareCount++
        }
    }
    private fun getPostReplyList(comment: PostComment) {
        // Flags the comment as loading, then asks for the page after replyPageNum. For example,
        // with replyPageNum 0 it requests page 1 and hands the comment and this fragment to
        // PostReplyLoadMoreCallback.
        comment.loadingMore = true
        viewModel.getPostReplyList(comment.replyPageNum + 1, comment.commentId, PostReplyLoadMoreCallback(comment, this))
    }

    private fun initListener() = binding.let {
        it.ivBack.clickNoRepeat { activity?.finish() }
        it.llUserInfo.clickNoRepeat {
            viewModel.postDetailResult.value?.let { detail ->
                activity?.let { it1 ->
                    UserHomePageActivity.start(it1, detail.userId)
                }
            }
        }
        it.tvFollow.clickNoRepeat {
            viewModel.postDetailResult.value?.let {
                // Unfollowing needs confirmation and following does not. The result returns as a
                // FOCUS_USER_SUCCESS_RESULT event.
                if (viewModel.userFocused) {
                    showUnFollowConfirmDialog()
                } else {
                    viewModel.focusUser(!viewModel.userFocused)
                }
            }
        }
        it.ivMore.clickNoRepeat {
            viewModel.postDetailResult.value?.let {
                // Compares the signed-in account with the post author. The author gets the
                // share/delete sheet and everyone else gets the share/report popup.
                if (AccountManager.getUserInfo()?.userId == it.userId) {
                    showOwnerActionsDialog()
                } else {
                    showActionMenu()
                }
            }
        }
        imagesAdapter.setItemClickListener(object : PostDetailImagesAdapter.ItemClickListener {
            override fun itemClickImage(imageView: ImageView, position: Int) {
                // Collects every banner attachment URL in banner order, so the preview opens at
                // the same index as the tapped image.
                val imageUrls = arrayListOf<String?>()
                mBvpPostImage.data.forEach { item -> imageUrls.add(item.attachmentsUrl) }
                val act = activity
                if (act != null) {
                    PreviewImagesActivity.startSharedElement(act, imageView, imageView.transitionName, imageUrls.toJson(), position)
                    mPreViewIvImg = imageView
                    // Installed again on each image tap, and it replaces any exit callback already
                    // set on the activity.
                    ActivityCompat.setExitSharedElementCallback(act, object : SharedElementCallback() {
                        // Runs when returning from the preview. If the user swiped to another
                        // index there (mPreViewLastPos), the mapping is swapped to the banner view
                        // at that index so the transition lands on it. For example, opening image
                        // 0 and swiping to 2 maps back to view 2. The old view's alpha goes back
                        // to 1 and the new one's to 0 for the transition. If no view exists at
                        // that index, the original mapping stays.
                        override fun onMapSharedElements(names: MutableList<String>?, sharedElements: MutableMap<String, View>?) {
                            if (names == null || sharedElements == null) return
                            //当前显示的图片
                            val newImage = imagesAdapter.getImageViewAtPosition(mPreViewLastPos)
                            if (newImage != null && newImage != mPreViewIvImg && mPreViewIvImg != null) {
                                //预览过图片
                                names.clear()
                                sharedElements.clear()
                                names.add(newImage.transitionName)
                                sharedElements[newImage.transitionName] = newImage
                                mPreViewIvImg?.alpha = 1f
                                newImage.alpha = 0f
                                mPreViewIvImg = newImage
                            }
                        }
                    })
                }
            }
        })
        mBvpPostImage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The size check skips positions past the current data. Text reads as position
                // plus one over the total, e.g. "3/5".
                if (mBvpPostImage.data.size > position) {
                    it.tvCurrentImg.text = "${position + 1}/${mBvpPostImage.data.size}"
                }
            }
        })
        it.llPostLike.clickNoRepeat {
            // With no detail loaded the flag is null, which is not 1, so this sends true.
            viewModel.likePost(!(viewModel.postDetailResult.value?.isCommunityLike == 1))
        }
        it.llPostFavorite.clickNoRepeat {
            viewModel.favoritePost(!(viewModel.postDetailResult.value?.isCommunityCollect == 1))
        }
        it.llPostComment.clickNoRepeat {
            showCommentOrReplyPopup()
        }
        it.tvGoComment.clickNoRepeat {
            showCommentOrReplyPopup()
        }
        postCommentsAdapter.setCommentOrReplyClickListener(commentOrReplyClickListener)
        //关闭评论输入框
        activity?.let { it1 ->
            val softInputListener: KeyboardUtils.OnSoftInputChangedListener = object : KeyboardUtils.OnSoftInputChangedListener {
                // A height of 0 is taken as the keyboard closing, and it dismisses the comment
                // input popup. Closing the keyboard therefore closes the popup too.
                override fun onSoftInputChanged(height: Int) {
                    LogUtils.d("DecorViewInvisibleHeight:-------$height")
                    if (height == 0) {
                        // 输入框隐藏时的处理
                        if (inputPopupWindow?.isShowing == true) {
                            inputPopupWindow?.dismiss()
                        }
                    }
                }
            }
            // Registered on the activity and unregistered in onDestroy through the activity
            // window.
            KeyboardUtils.registerSoftInputChangedListener(it1, softInputListener)
        }
    }

    /**
     * Set in initView. Any use before that throws, which is why initView must run before
     * initListener and subData.
     */
    lateinit var mBvpPostImage: BannerViewPager<PostAttachment>
    /**
     * The banner image currently acting as the shared element. The exit callback swaps it, and
     * DRAG_VIEW_CHANGE makes it visible again.
     */
    var mPreViewIvImg: ImageView? = null
    /**
     * Written only by the PREVIEW_IMAGE_INDEX_CHANGE event and read by the exit callback.
     */
    var mPreViewLastPos: Int = 0; // 跳转到预览界面最后一个记录
    private fun initView() = binding.let {
        // The status bar height is raised to at least 30dp. The title bar gets it as top padding
        // and is 44dp taller. For example, a 24dp status bar gives 30dp of padding and a 74dp bar.
        var statusH = statusBarHeight()
        val minStatusH = dp2px(30)
        if (statusH < minStatusH) {
            statusH = minStatusH
        }
        it.llTitleBar.setPadding(0, statusH, 0, 0)
        it.llTitleBar.layoutParams.height = statusH + dp2px(44)
        //banner
        mBvpPostImage = binding.root.findViewById(R.id.bvp_post_image)
        mBvpPostImage.setAdapter(imagesAdapter)
        val indicatorView = it.indicatorView
        if (indicatorView != null) {
            mBvpPostImage.setIndicatorView(indicatorView)
        }
        // create() here sets up an empty, non-looping banner. updateDetail later supplies the
        // images with create(attachment).
        mBvpPostImage.setCanLoop(false)
        mBvpPostImage.setScrollDuration(300)
        mBvpPostImage.create()

        binding.rvComments.adapter = loadMoreAdapter
        // With no item animator, in-place like, reply and delete updates from events apply without
        // animation.
        binding.rvComments.itemAnimator = null
    }

    private fun isEmpty(empty: Boolean) = binding.let {
        it.emptyView.visibleOrGone(empty)
        it.rvComments.visibleOrGone(!empty)
    }

    /**
     * Called after every comment page result or error, and when the post reports no comments.
     * Emptiness is judged only by the adapter's current item count.
     */
    private fun onDataLoadFinished() {
        isEmpty(postCommentsAdapter.itemCount == 0)
    }

    /**
     * Share/report popup for posts the user did not write, shown under the more button offset by
     * (-20, 10) px. Each option dismisses the popup before acting.
     */
    private fun showActionMenu() {
        val popupView = LayoutInflater.from(activity).inflate(R.layout.popup_post_menu, null)
        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupView.findViewById<LinearLayout>(R.id.ll_share).setOnClickListener {
            popupWindow.dismiss()
            shareToWechat()
        }
        popupView.findViewById<LinearLayout>(R.id.ll_report_post).setOnClickListener {
            popupWindow.dismiss()
            showReportReasonDialog()
        }
        popupWindow.showAsDropDown(binding.ivMore, -20, 10)
    }

    /**
     * The menu always starts with copy. Delete is added only when the comment or reply belongs to
     * the signed-in user, and report only when it does not. The comment is checked before the
     * reply.
     */
    private fun showCommentOrReplyActionDialog(
        comment: PostComment? = null,
        reply: PostCommentReply? = null
    ) {
        activity?.let { act ->
            val menus = arrayListOf<String>()
            menus.add(act.getString(R.string.copy))
            // 当前用户评论或回复才可删除
            if (comment != null && comment.userId == AccountManager.getUserInfo()?.userId) {
                menus.add(act.getString(R.string.dialog_delete))
            } else if (reply != null && reply.replyUserId == AccountManager.getUserInfo()?.userId) {
                menus.add(act.getString(R.string.dialog_delete))
            }
            //当前不是用户的评论和回复才可以举报
            if (comment != null && comment.userId != AccountManager.getUserInfo()?.userId) {
                menus.add(act.getString(R.string.dialog_report))
            } else if (reply != null && reply.replyUserId != AccountManager.getUserInfo()?.userId) {
                menus.add(act.getString(R.string.dialog_report))
            }
            showBottomOperationDialog(act, menus, PostCommentActionListener(act, reply, comment, this))
        }
    }

    /**
     * Each call builds a new PopupWindow and stores it in inputPopupWindow, which the keyboard
     * listener dismisses. The hint names the reply or comment author when there is a target.
     */
    private fun showCommentOrReplyPopup(comment: PostComment? = null, reply: PostCommentReply? = null) {
        activity?.let { act ->
            val popupView = LayoutInflater.from(act).inflate(R.layout.popup_comment_input, null)
            inputPopupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            val et = popupView.findViewById<EditText>(R.id.et_popup_comment)
            if (reply != null) {
                et.hint = "回复：${reply.replyNickName}"
            } else if (comment != null) {
                et.hint = "回复：${comment.nickName}"
            }
            et.requestFocus()
            // The popup is only shown at the end of this method, so the keyboard request is
            // delayed by 100ms to run after it is on screen.
            et.postDelayed({
                val imm = act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT)
            }, 100)
            val ivSend = popupView.findViewById<ImageView>(R.id.iv_send)
            ivSend.clickNoRepeat {
                // Trimmed text is required, so whitespace alone gives a toast. The target is
                // chosen in the order reply, then comment, then the post itself.
                val text = et.text.toString().trim()
                if (text.isEmpty()) {
                    showToast(if (reply == null && comment == null) "请输入评论内容" else "请输入回复内容")
                    return@clickNoRepeat
                }
                if (reply != null) {
                    viewModel.addPostBeReply(reply.replyId, reply.replyUserId, reply.commentId, text, et)
                } else if (comment != null) {
                    viewModel.addPostReply(comment.commentId, text, et)
                } else {
                    viewModel.addPostComment(text, et)
                }
            }
            // Resize mode together with INPUT_METHOD_NEEDED lets the bottom-anchored popup sit
            // above the soft keyboard.
            inputPopupWindow?.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            inputPopupWindow?.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
            inputPopupWindow?.showAtLocation(act.window.decorView, Gravity.BOTTOM, 0, 0)
        }
    }

    /**
     * The post is deleted only from the confirm button, and cancel just closes the dialog.
     */
    private fun showDeletePostConfirmDialog() {
        activity?.let { act ->
            KLAlertDialog.Builder(act).setTitle(act.getString(R.string.kindly_reminder)).setMessage("确定删除作品吗？")
               .addButton(act.getString(R.string.app_cancel)) {
                    it.dismiss()
                }
               .addButton(act.getString(R.string.app_confirm)) {
                    it.dismiss()
                    viewModel.deletePost()
                }.build().show()
        }
    }

    /**
     * Needs a loaded detail. The delete button is hidden for anyone but the author, and an empty
     * communityId aborts delete with a toast before the confirm dialog.
     */
    private fun showOwnerActionsDialog() {
        activity?.let { act ->
            viewModel.postDetailResult.value?.let { post ->
                val view = act.layoutInflater.inflate(R.layout.dialog_post_owner_actions, null)
                val dialog = BottomSheetDialog(act)
                dialog.setContentView(view)
                // 设置分享和删除按钮的点击事件
                val btnShare = view.findViewById<android.widget.LinearLayout>(R.id.btn_share_wechat)
                val btnDelete = view.findViewById<android.widget.LinearLayout>(R.id.btn_delete_post)
                // 如果当前用户不是帖子所有者，隐藏删除按钮
                if (post.userId != AccountManager.getUserInfo()?.userId) {
                    btnDelete.gone()
                }
                btnShare.clickNoRepeat {
                    shareToWechat()
                    dialog.dismiss()
                }
                btnDelete.clickNoRepeat {
                    if (post.communityId.isEmpty()) {
                        showToast("无法获取帖子ID");
                        dialog.dismiss()
                        return@clickNoRepeat;
                    }
                    showDeletePostConfirmDialog()
                    dialog.dismiss()
                }
                dialog.show()
            }
        }
    }

    /**
     * One dialog serves post, comment and reply reports, with the target chosen in the order
     * reply, comment, post. Submit stays disabled until a reason is checked, because a null reason
     * from onCheckedChanged means none is selected. The result returns through reportResult.
     */
    fun showReportReasonDialog(comment: PostComment? = null, reply: PostCommentReply? = null) {
        activity?.let { act ->
            val view = act.layoutInflater.inflate(R.layout.dialog_report_reason, null)
            val dialog = BottomSheetDialog(act)
            dialog.setContentView(view)
            val rvReportReason = view.findViewById<androidx.recyclerview.widget.RecyclerView>(
                R.id.rv_report_reason
            )
            val btnSubmit = view.findViewById<android.widget.TextView>(R.id.btn_submit)
            val mAdapter = CommonReportReasonAdapter()
            rvReportReason.layoutManager =
                androidx.recyclerview.widget.LinearLayoutManager(act)
            rvReportReason.adapter = mAdapter
            btnSubmit.isEnabled = false
            mAdapter.submitList(viewModel.reportReasonList)
            mAdapter.onCheckedChanged = { reason ->
                btnSubmit.isEnabled = reason != null
            }
            btnSubmit.clickNoRepeat {
                // Reads selectedPos when submit is pressed, and a null item gives a toast instead
                // of a request.
                val selectedReason = mAdapter.getItem(mAdapter.selectedPos)
                // 检查是否选中了项目
                if (selectedReason == null) {
                    showToast("请选择举报原因");
                    return@clickNoRepeat;
                }
                // 获取选中的举报原因ID并提交反馈
                if (reply != null) {
                    viewModel.reportPostReply(selectedReason.reportId, reply.commentId, reply.replyId)
                } else if (comment != null) {
                    viewModel.reportPostComment(selectedReason.reportId, comment.commentId)
                } else {
                    viewModel.reportPost(selectedReason.reportId);
                }
                // 关闭对话框
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    private fun showReportSuccessDialog() {
        activity?.let { act ->
            KLAlertDialog.Builder(act)
                .setTitle("举报成功")
                .setMessage("我们将会对内容进行严格审核!")
                .addButton(act.getString(R.string.app_confirm)) {
                    it.dismiss()
                }
                .build()
                .show()
        }
    }

    private fun showUnFollowConfirmDialog() {
        activity?.let {  act ->
            KLAlertDialog.Builder(act)
                .setTitle(act.getString(R.string.kindly_reminder))
                .setMessage(act.getString(R.string.confirm_unfollow_user))
                .addButton(act.getString(R.string.app_cancel)) {
                    it.dismiss()
                }
                .addButton(act.getString(R.string.app_confirm)) {
                    it.dismiss()
                    // Reached only while following, so this sends false.
                    viewModel.focusUser(!viewModel.userFocused)
                }.build()
                .show()
        }
    }

    /**
     * Needs a loaded detail. The share sheet opens inside lifecycleScope, so it is skipped if the
     * fragment's lifecycle ends first.
     */
    private fun shareToWechat() {
        viewModel.postDetailResult.value?.let {
            lifecycleScope.launch {
                activity?.let { a -> ShareBottomSheetDialog(a, false, PostImageShareListener(this@PostImageDetailFragment, a, it)).show() }
            }
        }
    }

    private fun subData() = viewModel.apply {
        // Every new detail value redraws the whole header and restarts comment loading, through
        // updateDetail.
        postDetailResult.observe(viewLifecycleOwner) { updateDetail(it) }
        detailError.observe(viewLifecycleOwner) {
            binding.llError.visible()
            binding.tvErrorTips.text = it
        }
        reportResult.observe(viewLifecycleOwner) {
            if (it) {
                showReportSuccessDialog()
            }
        }
        // The comment count shown here comes from detail loads and from the comment and reply
        // events. The title uses the formatted count above 0 and the plain label otherwise.
        commentTotalCounts.observe(viewLifecycleOwner) { commentCount ->
            binding.tvCommentTitle.text = if (commentCount > 0) getString(R.string.comment_count, commentCount) else "评论"
            binding.tvPostCommentCount.text = "$commentCount"
        }
        commentReplys.observe(viewLifecycleOwner) { data ->
            when (data) {
                is Resource.Data -> (data as Resource.Data<DataList<PostComment>>).value.let {
                    // The first page clears and replaces the list, and later pages append. Null
                    // rows leave the list unchanged while still finishing the load state.
                    if (it.isFirstPage) {
                        postCommentsAdapter.clear()
                        it.rows?.let { rows -> postCommentsAdapter.submitList(rows) }
                    } else {
                        it.rows?.let { rows -> postCommentsAdapter.addAll(rows) }
                    }
                    viewModel.hideLoading()
                    // loadCompleted(hasNext) stops further load-more requests when the last page
                    // arrives. An error also passes false. Resource states other than Data and
                    // Error are ignored.
                    loadMoreAdapter.loadCompleted(it.hasNext)
                    onDataLoadFinished()
                }

                is Resource.Error -> {
                    viewModel.hideLoading()
                    loadMoreAdapter.loadCompleted(false)
                    onDataLoadFinished()
                }

                else -> {}
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateDetail(detail: PetCirclePostDetail) = binding.let {
        // Lets the adapter tell which comments are from the post author.
        postCommentsAdapter.setPostAuthorId(detail.userId)
        // A positive count clears the list and reloads page 1, resetting currentPage. Otherwise
        // the empty view is decided from what the adapter already holds.
        if (detail.commentCount > 0) {
            postCommentsAdapter.items = emptyList()
            currentPage = 1
            viewModel.getPostCommentList(1)
        } else {
            onDataLoadFinished()
        }
        //user
        activity?.let { act ->
            ImageLoadUtil.loadImage(act, detail.profileUrl, it.ivUserAvatar, R.drawable.ic_img_bg_default)
        }
        it.tvUserName.text = detail.nickName
        // The follow button is hidden on the user's own posts.
        if (detail.userId == AccountManager.getUserInfo()?.userId) {
            it.tvFollow.gone()
        } else {
            updateFollowState(detail.isUserFocus)
            it.tvFollow.visible()
        }
        it.ivMore.visible()
        //审核状态 2（待审核）, 3（审核未通过）, 5 (下架)
        it.tvPostStatusTips.gone()
        when (detail.status) {
            2 -> {
                it.tvPostStatusTips.text = "您发布的内容审核正在审核中，仅您自己可见"
                it.tvPostStatusTips.visible()
            }

            3 -> {
                it.tvPostStatusTips.text = "您发布的内容审核未通过，仅您自己可见"
                it.tvPostStatusTips.visible()
            }

            5 -> {
                it.tvPostStatusTips.text = "您发布的内容因违反平台规定，已被下架"
                it.tvPostStatusTips.visible()
            }
        }

        //banner
        val ws = resources.displayMetrics.widthPixels
        // Banner height is screen width times height over width, clamped between 3/4 and 4/3 of
        // the width, and missing sizes use the maximum. With a 1080px width: 1000x2000 gives 2160,
        // clamped to 1440; 2000x1000 gives 540, raised to 810; a square image gives 1080.
        val maxH = 4 * ws / 3
        val minH = 3 * ws / 4
        val showImgH = if (detail.fileWidth > 0 && detail.fileHeight > 0) {
            val showH = ws * (detail.fileHeight.toFloat() / detail.fileWidth)
            showH.toInt().coerceIn(minH, maxH)
        } else {
            maxH
        }
        val imageLayoutParams = it.clPostImage.layoutParams
        imageLayoutParams.height = showImgH
        imageLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        it.clPostImage.layoutParams = imageLayoutParams
        LogUtils.e("post images:------------- attachment>>\n ${detail.attachment.toJson()}")
        val attachment = detail.attachment
        // Images are handed to the banner through post, so they are set on a later pass of the
        // message queue rather than inline.
        mBvpPostImage.post { mBvpPostImage.create(attachment) }
        // The counter and indicator show only for two or more images, and the counter starts at
        // "1/n".
        if (detail.attachment.size > 1) {
            it.tvCurrentImg.text = "1/${detail.attachment.size}"
            it.tvCurrentImg.visible()
            it.indicatorView.visible()
        } else {
            it.tvCurrentImg.gone()
            it.indicatorView.gone()
        }
        //orientation
        it.indicatorView.setOrientation(0)
        val checkedColor = ContextCompat.getColor(requireContext(), R.color.color_816D9E)
        val normalColor = ContextCompat.getColor(requireContext(), R.color.color_1C0739)
        val options = it.indicatorView.mIndicatorOptions
        options.checkedSliderColor = checkedColor
        options.normalSliderColor = normalColor
        it.indicatorView.setIndicatorGap(dp2px(6))
        val slideSL = dp2px(5).toFloat()
        val slideSW = dp2px(6).toFloat()
        options.normalSliderWidth = slideSL
        options.checkedSliderWidth = slideSW
        val slideH = dp2px(5).toFloat()
        options.sliderHeight = slideH
        options.slideMode = 0
        options.indicatorStyle = 0
        // The page count is read from imagesAdapter when this line runs.
        options.pageSize = imagesAdapter.itemCount
        it.indicatorView.notifyDataChanged()
        //title
        it.tvPostTitle.text = detail.title
        it.tvPostContent.text = detail.content
        //topics
        if (detail.topicOutputs.isNotEmpty()) {
            // Flexbox wraps the topic chips onto multiple lines. Tapping a chip opens the post
            // list for that topic.
            activity?.let { act ->
                val layoutManager = FlexboxLayoutManager(act)
                it.rvPostTopics.layoutManager = layoutManager
            }
            it.rvPostTopics.addItemDecoration(SpaceItemDecoration(dp2px(1)))
            val topicAdapter = PostDetailTopicAdapter()
            topicAdapter.submitList(detail.topicOutputs)
            topicAdapter.setOnItemClickListener { adapter, v, position ->
                val topic = adapter.getItem(position) as TopicOutput?
                topic?.apply {
                    activity?.let { act ->
                        PostListByTopicActivity.start(act, topicId,topicName)
                    }
                }
            }
            it.rvPostTopics.adapter = topicAdapter
            it.rvPostTopics.visible()
        } else {
            it.rvPostTopics.gone()
        }
        // The location suffix is added only for a non-empty province. If the friendly time
        // conversion throws, the raw createTime string is shown instead.
        val location = if (detail.createProvince.isNotEmpty()) " · ${detail.createProvince}" else ""
        try {
            val createTime = TimeUtils.getFriendlyTimeSpanByNow(detail.createTime, TimeUtils.getDefaultFormat())
            it.tvCreateTime.text = "发布于 ${createTime}${location}"
        } catch (e: Exception) {
            it.tvCreateTime.text = "发布于 ${detail.createTime}${location}"
        }
        it.tvCommentTitle.text =
            if (detail.commentCount > 0) getString(R.string.comment_count, detail.commentCount)
            else "评论"
        it.tvPostLikeCount.text = "${detail.likeCount}"
        it.ivPostLike.isSelected = detail.isCommunityLike == 1
        it.tvPostFavoriteCount.text = "${detail.collectCount}"
        it.ivPostFavorite.isSelected = detail.isCommunityCollect == 1
        it.tvPostCommentCount.text = "${detail.commentCount}"

    }

    /**
     * Changes likeCount on the shared detail object by one and shows it. For example, 5 with
     * isLike 1 becomes 6, and with any other value becomes 4. No new LiveData value is posted.
     */
    private fun updateLikeState(isLike: Int) = binding.let {
        it.ivPostLike.isSelected = isLike == 1
        viewModel.postDetailResult.value?.apply {
            likeCount += if (isLike == 1) 1 else -1
            it.tvPostLikeCount.text = "${likeCount}"
        }
    }

    /**
     * Same in-place change as likes, applied to collectCount.
     */
    private fun updateFavoriteState(isFavorite: Int) = binding.let {
        it.ivPostFavorite.isSelected = isFavorite == 1
        viewModel.postDetailResult.value?.apply {
            collectCount += if (isFavorite == 1) 1 else -1
            it.tvPostFavoriteCount.text = "${collectCount}"
        }
    }

    /**
     * 0 gives the not-following style and any other value the following style. Nothing changes if
     * the fragment is detached from its activity.
     */
    private fun updateFollowState(followState: Int = 0) = binding.let {
        activity?.let { act ->
            if (followState == 0) {
                it.tvFollow.text = "关注"
                it.tvFollow.setBackgroundResource(com.quanoto.pet.infra.base.ui.R.drawable.shape_radius20_stoke_a254ff)
                it.tvFollow.setTextColor(ContextCompat.getColor(act, R.color.color_A254FF))
            } else {
                it.tvFollow.text = "已关注"
                it.tvFollow.setBackgroundResource(R.drawable.shape_radius_20_stroke_a498b5)
                it.tvFollow.setTextColor(ContextCompat.getColor(act, R.color.color_A498B5))
            }
        }
    }

    /**
     * Adds to the base topic list every event name that onEvent handles below.
     */
    override fun topics(): Array<String> {
        val topics = super.topics().toMutableList()
        topics.add("FOCUS_USER_SUCCESS_RESULT")
        topics.add("POST_LIKE_RESULT")
        topics.add("POST_FAVORITE_RESULT")
        topics.add("POST_COMMENT_LIKE_RESULT")
        topics.add("POST_REPLY_LIKE_RESULT")
        topics.add("POST_PUSH_COMMENT_RESULT")
        topics.add("POST_PUSH_REPLY_RESULT")
        topics.add("POST_DELETE_COMMENT_OR_REPLY_RESULT")
        topics.add("DRAG_VIEW_CHANGE")
        topics.add("PREVIEW_IMAGE_INDEX_CHANGE")
        return topics.toTypedArray()
    }

    /**
     * Inflates with the fragment's own layoutInflater rather than the inflater argument.
     */
    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentPostImageDetailBinding =
        FragmentPostImageDetailBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The status bar is made transparent before initView measures its height for the title bar
        // padding.
        statusBarTransparent()
        initView()
        subData()
        initListener()
    }

    /**
     * Runs the base handler first, then matches the event on the returned value. Each branch
     * ignores values of the wrong type and those for another post or user.
     */
    override fun onEvent(event: EventObtain) = super.onEvent(event).apply {
        when (event.name) {
            "POST_LIKE_RESULT" -> {
                (event.value as? CommunityPostLikeResult)?.let {
                    if (it.communityId == viewModel.communityId) {
                        updateLikeState(it.isCommunityLike)
                    }
                }
            }

            "POST_FAVORITE_RESULT" -> {
                (event.value as? CommunityPostCollectResult)?.let {
                    if (it.communityId == viewModel.communityId) {
                        updateFavoriteState(it.isCommunityCollect)
                    }
                }
            }

            "FOCUS_USER_SUCCESS_RESULT" -> {
                (event.value as? FocusUserResult)?.let {
                    if (it.userId == viewModel.postDetailResult.value?.userId) {
                        updateFollowState(it.isUserFocus)
                    }
                }
            }

            "POST_COMMENT_LIKE_RESULT" -> {
                (event.value as? PostCommentLikeResult)?.let {
                    if (it.communityId == viewModel.communityId) {
                        postCommentsAdapter.updateCommentLikeState(it)
                    }
                }
            }

            "POST_REPLY_LIKE_RESULT" -> {
                (event.value as? PostReplyLikeResult)?.let {
                    if (it.communityId == viewModel.communityId) {
                        postCommentsAdapter.updateReplyLikeState(it)
                    }
                }
            }

            "POST_PUSH_COMMENT_RESULT" -> {
                // 确定是当前的评论帖子
                if (event.value is String && event.value == viewModel.communityId) {
                    // A new comment reloads page 1, resetting the pager, then adds one to the
                    // count. A negative count is first set to 0, so -1 becomes 1. Writing
                    // commentTotalCounts updates both count labels.
                    currentPage = 1
                    viewModel.getPostCommentList(1)
                    viewModel.postDetailResult.value?.let {
                        if (it.commentCount < 0) {
                            it.commentCount = 0
                        }
                        it.commentCount += 1
                        viewModel.commentTotalCounts.value = it.commentCount
                    }
                }
            }

            "POST_PUSH_REPLY_RESULT" -> {
                (event.value as? PostReplySuccessResult)?.let {
                    if (it.communityId == viewModel.communityId) {
                        // The adapter places the reply itself, and the total still goes up by one,
                        // so replies count toward commentCount.
                        postCommentsAdapter.checkAndInsertReply(it)
                        viewModel.postDetailResult.value?.let { detail ->
                            if (detail.commentCount < 0) {
                                detail.commentCount = 0
                            }
                            detail.commentCount += 1
                            viewModel.commentTotalCounts.value = detail.commentCount
                        }
                    }
                }
            }

            "POST_DELETE_COMMENT_OR_REPLY_RESULT" -> {
                (event.value as? PostCommentOrReplyDeleteResult)?.let {
                    if (it.communityId == viewModel.communityId) {
                        postCommentsAdapter.deleteCommentOrReply(it)
                        viewModel.postDetailResult.value?.let { detail ->
                            if (detail.commentCount > 0) {
                                // The count goes down by one but never below 0, and it is posted
                                // even when already 0.
                                detail.commentCount -= 1
                            }
                            viewModel.commentTotalCounts.value = detail.commentCount
                        }
                    }
                }
            }

            "DRAG_VIEW_CHANGE" -> {
                (event.value as? Int)?.let {
                    // Restores full opacity and visibility on the recorded preview image and on
                    // the banner view at the given index. Nothing happens if no preview image was
                    // recorded.
                    mPreViewIvImg?.apply {
                        alpha = 1f
                        visibility = View.VISIBLE
                        val current = imagesAdapter.getImageViewAtPosition(it)
                        if (current != null) {
                            current.alpha = 1f
                            current.visibility = View.VISIBLE
                        }
                    }
                }
            }

            "PREVIEW_IMAGE_INDEX_CHANGE" -> {
                (event.value as? Int)?.let {
                    // Keeps the last index viewed in the preview, so the exit callback can map the
                    // return transition to it.
                    mPreViewLastPos = it
                }
            }
        }
    }

    override fun onDestroy() {
        // Removes the keyboard listener registered in initListener before the base teardown.
        activity?.let { KeyboardUtils.unregisterSoftInputChangedListener(it.window) }
        super.onDestroy()
    }
}
