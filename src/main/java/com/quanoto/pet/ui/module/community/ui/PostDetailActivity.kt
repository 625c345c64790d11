/*
 * Shows one community post by id: onCreate reads the id from the launch intent, binds views and
 * listeners in initViews, then requests the post through loadPostDetail. updateUI, loadComments
 * and updateShareIconForOwner are public entry points that fill the screen from loaded data. Likes
 * and favorites are only sent from onLikeClick and onFavoriteClick; icons and counters change
 * later in checkUpdateLikeState and checkUpdateCollectState, when the event bus delivers a
 * POST_LIKE_RESULT or POST_FAVORITE_RESULT for this post. Those handlers record the new state in
 * CommunityRefreshManager and set hasUserInteraction, which onDestroy reads to decide whether the
 * feed needs a full refresh. Most actions depend on postDetail: they return early or send empty
 * ids while it is null.
 */
package com.quanoto.pet.ui.module.community.ui

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.internal.FlowLayout
import com.quanoto.netlib.TokenManager
import com.quanoto.pet.R
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.common.kts.statusBarTransparent
import com.quanoto.pet.deps.service.model.response.CommunityPostCollectResult
import com.quanoto.pet.deps.service.model.response.CommunityPostLikeResult
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.event.bus.EventBus
import com.quanoto.pet.infra.event.bus.EventDispatcher
import com.quanoto.pet.infra.event.bus.EventObtain
import com.quanoto.pet.module.user.home.UserHomePageActivity
import com.quanoto.pet.ui.module.community.CommunityRefreshManager
import com.quanoto.pet.ui.module.community.adapter.CommentAdapter
import com.quanoto.pet.ui.module.community.adapter.MediaPagerAdapter
import com.quanoto.pet.ui.module.community.api.NetworkService
import com.quanoto.pet.ui.module.community.model.AddCommentReplyRequest
import com.quanoto.pet.ui.module.community.model.AddCommentRequest
import com.quanoto.pet.ui.module.community.model.Attachment
import com.quanoto.pet.ui.module.community.model.CollectCommunityRequest
import com.quanoto.pet.ui.module.community.model.Comment
import com.quanoto.pet.ui.module.community.model.CommentListRequest
import com.quanoto.pet.ui.module.community.model.FocusUserRequest
import com.quanoto.pet.ui.module.community.model.LikeCommentRequest
import com.quanoto.pet.ui.module.community.model.LikeCommunityRequest
import com.quanoto.pet.ui.module.community.model.PetPost
import com.quanoto.pet.ui.module.community.model.PostDetail
import com.quanoto.pet.ui.module.community.model.PostDetailRequest
import com.quanoto.pet.ui.module.community.model.Reply
import com.quanoto.pet.ui.module.community.model.ReportCommunityCommentRequest
import com.quanoto.pet.ui.module.community.model.ReportCommunityRequest
import com.quanoto.pet.util.GlideUtils
import de.hdodenhof.circleimageview.CircleImageView
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Callback

/**
 * Implements EventDispatcher so EventBus can deliver the names returned by topics() to onEvent; it
 * registers in onCreate and unregisters in onDestroy.
 */
class PostDetailActivity : AppCompatActivity(), EventDispatcher {

    private lateinit var ivUserAvatar: CircleImageView
    private lateinit var tvUsername: TextView
    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView
    /**
     * Its isSelected flag is the liked state: onLikeClick reads it to choose between the like and
     * unlike calls, and checkUpdateLikeState writes it.
     */
    lateinit var ivLike: ImageView
    private lateinit var tvLikesCount: TextView
    private lateinit var tvPostTime: TextView
    private lateinit var tvCommentTitle: TextView
    private lateinit var rvComments: RecyclerView
    /**
     * Same view that onCreate makes non-focusable, so taps on it open the comment popup instead of
     * typing in place.
     */
    lateinit var etComment: EditText
    lateinit var commentAdapter: CommentAdapter
    /**
     * Null until the post is loaded; toggleFollowState replaces it with a copy, and the event
     * handlers change its like and collect flags in place.
     */
    var postDetail: PostDetail? = null
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    private val displayDateFormat: SimpleDateFormat = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
    /**
     * Set once in onCreate from the launch intent; comment requests use it, and incoming like and
     * favorite results are matched against it.
     */
    lateinit var communityId: String

    /**
     * Page number sent by loadComments, paired with pageSize 20 per page.
     */
    private var currentPage = 1
    private val pageSize = 20

    private lateinit var viewPager: ViewPager2
    private lateinit var llIndicators: LinearLayout
    private lateinit var ivShare: ImageView
    private lateinit var btnFollow: TextView
    private lateinit var btnFollowed: TextView

    private lateinit var flMediaContainer: View
    private lateinit var flTopics: FlowLayout

    lateinit var ivFavorite: ImageView
    private lateinit var tvFavoritesCount: TextView

    // 当前点赞数
    var currentLikeCount = 0

    // 记录是否进行过用户操作（点赞、取消点赞、收藏、取消收藏）
    private var hasUserInteraction = false

    /**
     * These fields live on the class, so the debounce state is shared by every call to
     * start(context, post) for the life of the process.
     */
    companion object {
        const val TAG: String = "PostDetailActivity"
        private const val CLICK_DEBOUNCE_TIME: Long = 500  // 0.5秒防重复点击时间

        // 缓存最后一次点击的时间和帖子，防止重复点击同一个帖子
        private var lastClickTime: Long = 0
        /**
         * Paired with lastClickTime: a tap is dropped only when both the same post and the time
         * window match.
         */
        private var lastCommunityId: String = ""
        private const val EXTRA_COMMUNITY_ID = "extra_community_id"

        /**
         * 启动帖子详情页（带防重复点击）
         *
         * @param context 上下文
         * @param post 帖子对象
         */
        fun start(context: Context, post: PetPost) {
            // Debounce example: tapping post A at 0 ms opens it, tapping A again at 300 ms is
            // ignored (300 < 500), while tapping post B at 300 ms opens B because the id differs.
            val now = System.currentTimeMillis()
            val postId = post.communityId

            // 防止重复点击同一个帖子
            if (postId == lastCommunityId && now - lastClickTime < CLICK_DEBOUNCE_TIME) {
                Log.d(TAG, "防重复点击：忽略重复点击帖子 $postId")
                return
            }

            // Updated only after a tap is accepted, so the window is measured from the last tap
            // that opened the page: taps at 0, 300 and 600 ms open at 0 and 600.
            lastClickTime = now
            lastCommunityId = postId

            val intent = Intent(context, PostDetailActivity::class.java)
            intent.putExtra(EXTRA_COMMUNITY_ID, post.communityId)
            context.startActivity(intent)
            Log.d(TAG, "启动帖子详情页：$postId")
        }

        /**
         * 启动帖子详情页（简单方式，无防重复点击）
         *
         * @param context 上下文
         * @param communityId 帖子ID
         */
        fun start(context: Context, communityId: String) {
            // Skips the debounce and leaves lastClickTime and lastCommunityId unchanged, so a
            // later start(post) call is not affected by it.
            val intent = Intent(context, PostDetailActivity::class.java)
            intent.putExtra(EXTRA_COMMUNITY_ID, communityId)
            context.startActivity(intent)
        }
    }

    /**
     * Binds every lateinit view and wires all listeners; it must run after setContentView and
     * before updateUI or any handler touches these fields, or the lateinit access throws.
     */
    @SuppressLint("UseKtx")
    private fun initViews() {
        statusBarTransparent()
        // 初始化视图
        ivUserAvatar = findViewById(R.id.iv_user_avatar)
        tvUsername = findViewById(R.id.tv_username)
        tvTitle = findViewById(R.id.tv_title)
        tvContent = findViewById(R.id.tv_content)
        ivLike = findViewById(R.id.iv_bottom_like)
        tvLikesCount = findViewById(R.id.tv_bottom_likes)
        tvPostTime = findViewById(R.id.tv_time)
        tvCommentTitle = findViewById(R.id.tv_comment_title)
        rvComments = findViewById(R.id.rv_comments)
        etComment = findViewById(R.id.et_comment)
        btnFollow = findViewById(R.id.btn_follow)
        btnFollowed = findViewById(R.id.btn_followed)
        ivShare = findViewById(R.id.iv_share)

        // 初始化 ViewPager2 相关视图
        llIndicators = findViewById(R.id.ll_indicators)
        viewPager = findViewById(R.id.view_pager)
        flMediaContainer = findViewById(R.id.fl_media_container)
        flTopics = findViewById(R.id.fl_topics)

        // 初始化收藏相关视图
        ivFavorite = findViewById(R.id.iv_bottom_favorite)
        tvFavoritesCount = findViewById(R.id.tv_bottom_favorites)

        // 返回按钮
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        // 关注按钮点击事件
        btnFollow.setOnClickListener {
            toggleFollowState()
        }
        btnFollowed.setOnClickListener {
            toggleFollowState()
        }

        // 点赞按钮点击事件
        ivLike.setOnClickListener {
            onLikeClick()
        }
        // 收藏按钮事件：先清空再绑定
        ivFavorite.setOnClickListener(null)
        // A View holds a single click listener, so this assignment replaces whatever was set
        // before, including the null above.
        ivFavorite.setOnClickListener {
            onFavoriteClick()
        }

        // Created before the listeners below so each setter has an adapter to attach to.
        commentAdapter = CommentAdapter()
        rvComments.layoutManager = LinearLayoutManager(this)
        rvComments.adapter = commentAdapter

        // 评论长按事件（举报入口）
        commentAdapter.setOnItemLongClickListener { comment, _ ->
            showCommentReportActionDialog(comment)
        }

        // 回复长按事件（仅自己的回复弹出操作）
        commentAdapter.setOnReplyLongClickListener { reply, _, replyPosition ->
            val userId = TokenManager.getInstance(this@PostDetailActivity).getUserId()
            // Compares the reply's user id as text with the logged-in id; only the author of a
            // reply gets the copy/delete sheet, and a long press on anyone else's reply does
            // nothing.
            if (reply.userId.toString() == userId) {
                showReplyActionsDialog(reply, replyPosition)
            }
        }

        // 当前用户头像
        val currentUserAvatarUrl = TokenManager.getInstance(this@PostDetailActivity).getAvatarUrl()
        Log.d(TAG, "当前用户头像URL: $currentUserAvatarUrl")
        // A null or empty URL falls back to the placeholder; skipMemoryCache makes Glide reload
        // the avatar instead of reusing a memory-cached bitmap.
        if (currentUserAvatarUrl?.isNotEmpty() == true) {
            Glide.with(this@PostDetailActivity)
                .load(currentUserAvatarUrl)
                .placeholder(R.drawable.ic_avatar_placeholder)
                .error(R.drawable.ic_avatar_placeholder)
                .circleCrop()
                .skipMemoryCache(true)
                .into(ivUserAvatar)
        } else {
            ivUserAvatar.setImageResource(R.drawable.ic_avatar_placeholder)
        }

        // 评论点赞监听
        commentAdapter.setOnLikeClickListener { comment, position ->
            onCommentLikeClick(comment, position)
        }

        // Sends on any editor action because the action id is not checked; returning false leaves
        // the event unconsumed so the default IME handling still runs. Empty text or a missing
        // user id sends nothing.
        etComment.setOnEditorActionListener { _, _, _ ->
            val content = etComment.text.toString().trim()
            val userId = TokenManager.getInstance(this).getUserId()
            if (content.isNotEmpty() && userId != null) {
                val request = AddCommentRequest(userId, communityId, content)
                NetworkService.getInstance(this).apiService.addComment(request)
                    .enqueue(CommentSubmitCallback(this))
            }
            false
        }

        // 点击头像或用户名进入帖子作者主页
        ivUserAvatar.clickNoRepeat {
            // Avatar and name both lead to the post author's page and do nothing while postDetail
            // is null.
            onUserAvatarClick()
        }

        tvUsername.clickNoRepeat {
            onUsernameClick()
        }

        // The bottom comment icon and the read-only comment field (see onCreate) both open the
        // same popup.
        findViewById<ImageView>(R.id.iv_bottom_comment).setOnClickListener {
            showCommentPopup()
        }

        commentAdapter.setOnAvatarClickListener { comment ->
            openCommentAuthor(comment)
        }
    }

    /**
     * 点击评论头像进入评论者用户主页
     */
    private fun openCommentAuthor(comment: Comment) {
        val commentUserId = comment.userId
        // Comments with an empty user id are ignored instead of opening a profile page.
        if (commentUserId.isNotEmpty()) {
            UserHomePageActivity.start(this, commentUserId)
        }
    }

    /**
     * A long press on any comment, whoever wrote it, offers only the report entry, which leads to
     * the comment report-reason sheet.
     */
    private fun showCommentReportActionDialog(comment: Comment) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_comment_report_action, null)
        val bottomSheetDialog = BottomSheetDialog(this)
        bottomSheetDialog.setContentView(dialogView)

        val btnReport = dialogView.findViewById<LinearLayout>(R.id.ll_report)
        btnReport.setOnClickListener {
            bottomSheetDialog.dismiss()
            showReportReasonDialogForComment(comment)
        }

        bottomSheetDialog.show()
    }

    private fun showCommentActionsDialog(comment: Comment, pos: Int) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_comment_actions, null)
        val bottomSheetDialog = BottomSheetDialog(this)
        bottomSheetDialog.setContentView(dialogView)

        // The reply entry only shows a toast and closes the sheet; it sends no request.
        val btnReply = dialogView.findViewById<LinearLayout>(R.id.btn_reply)
        btnReply.setOnClickListener {
            Toast.makeText(this, "点击了回复", Toast.LENGTH_SHORT).show()
            bottomSheetDialog.dismiss()
        }

        val btnCopy = dialogView.findViewById<LinearLayout>(R.id.btn_copy)
        btnCopy.setOnClickListener {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("comment", comment.content)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(this, "已复制", Toast.LENGTH_SHORT).show()
            bottomSheetDialog.dismiss()
        }

        val btnDelete = dialogView.findViewById<LinearLayout>(R.id.btn_delete)
        btnDelete.setOnClickListener {
            // The delete body is built by hand as a one-field JSON object with a UTF-8 JSON
            // content type instead of a request model; the result is handled by
            // CommentDeleteCallback.
            val json = JSONObject()
            json.put("commentId", comment.id)
            val body = json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

            NetworkService.getInstance(this).apiService.deleteCommunityComment(body)
                .enqueue(CommentDeleteCallback(this))

            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.show()
    }

    /**
     * Uses the same layout as the comment sheet, but it is reached only for the user's own replies
     * (see the long-press check in initViews). The copy and delete entries act on the reply
     * instead of the comment.
     */
    private fun showReplyActionsDialog(reply: Reply, pos: Int) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_comment_actions, null)
        val bottomSheetDialog = BottomSheetDialog(this)
        bottomSheetDialog.setContentView(dialogView)

        val btnReply = dialogView.findViewById<LinearLayout>(R.id.btn_reply)
        btnReply.setOnClickListener {
            Toast.makeText(this, "点击了回复", Toast.LENGTH_SHORT).show()
            bottomSheetDialog.dismiss()
        }

        val btnCopy = dialogView.findViewById<LinearLayout>(R.id.btn_copy)
        btnCopy.setOnClickListener {
            val clipboard = getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
            val clip = android.content.ClipData.newPlainText("reply", reply.replyContent)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(this, "已复制", Toast.LENGTH_SHORT).show()
            bottomSheetDialog.dismiss()
        }

        val btnDelete = dialogView.findViewById<LinearLayout>(R.id.btn_delete)
        btnDelete.setOnClickListener {
            val json = org.json.JSONObject()
            // The key is replyId instead of commentId, and the request goes to deleteCommentReply.
            json.put("replyId", reply.replyId)
            val body: okhttp3.RequestBody = json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

            NetworkService.getInstance(this).apiService.deleteCommentReply(body)
                .enqueue(ReplyDeleteCallback(this))

            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.show()
    }

    /**
     * Built as a focusable PopupWindow so its EditText can take keyboard input; each call inflates
     * a new popup.
     */
    private fun showCommentPopup() {
        // 创建自定义布局
        val popupView = LayoutInflater.from(this).inflate(R.layout.popup_comment_input, null)
        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        // 设置 PopupWindow 的软键盘模式
        popupWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        popupWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED

        // 显示在底部
        popupWindow.showAtLocation(window.decorView, 80, 0, 0)

        // 找到输入框
        val etComment = popupView.findViewById<EditText>(R.id.et_popup_comment)

        // Initial focus to ensure keyboard appears when popup is created
        etComment.requestFocus()

        // 延迟弹出键盘
        etComment.postDelayed({
            // The 100 ms delay gives the popup window time to attach and take focus; showSoftInput
            // needs the view in a focused window, and the requestFocus call above may run before
            // that.
            val imm = getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
            imm.showSoftInput(etComment, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
        }, 100)

        // 处理发送按钮点击
        popupView.findViewById<ImageView>(R.id.iv_send).setOnClickListener {
            // Checks run in order: empty text shows a toast and keeps the popup open, a missing
            // user id asks for login, otherwise the comment is sent and CommentPopupCallback gets
            // the popup.
            val content = etComment.text.toString().trim()
            val userId = TokenManager.getInstance(this).getUserId()

            if (content.isEmpty()) {
                Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (userId != null) {
                val request = AddCommentRequest(userId, communityId, content)
                NetworkService.getInstance(this).apiService.addComment(request)
                    .enqueue(CommentPopupCallback(popupWindow, this))
            } else {
                Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Same popup as showCommentPopup, but the hint names the comment's author and sending creates
     * a reply that is tied to the comment's id.
     */
    private fun showReplyPopup(comment: Comment, pos: Int) {
        // 创建自定义布局
        val popupView = LayoutInflater.from(this).inflate(R.layout.popup_comment_input, null)
        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        // 设置 PopupWindow 的软键盘模式
        popupWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        popupWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED

        // 显示在底部
        popupWindow.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)

        // 找到输入框，设置提示为回复操作
        val etComment = popupView.findViewById<EditText>(R.id.et_popup_comment)
        // A null username falls back to a generic label so the hint never shows null.
        val username = comment.username ?: "用户"
        etComment.hint = "回复 @" + username

        // Initial focus to ensure keyboard appears when popup is created
        etComment.requestFocus()

        // 延迟弹出键盘
        etComment.postDelayed({
            val imm = getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
            imm.showSoftInput(etComment, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
        }, 100)

        // 处理发送按钮点击
        popupView.findViewById<ImageView>(R.id.iv_send).setOnClickListener {
            val content = etComment.text.toString().trim()
            val userId = TokenManager.getInstance(this).getUserId()
            // The comment id is sent as a string in AddCommentReplyRequest.
            val commentId = comment.id.toString()

            if (content.isEmpty()) {
                Toast.makeText(this, "请输入回复内容", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (userId != null) {
                val request = AddCommentReplyRequest(userId, communityId, commentId, content)
                NetworkService.getInstance(this).apiService.addCommentReply(request)
                    .enqueue(ReplyPopupCallback(this, etComment, popupWindow))
            } else {
                Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 获取帖子ID
     * 优先使用传入的communityId，其次使用postDetail中的ID
     * 返回空字符串表示ID无效
     */
    private fun getPostId(): String {
        // 优先使用传入的communityId
        if (communityId.isNotEmpty()) {
            // The intent id wins whenever it is non-empty; only an empty one falls back to
            // postDetail's id. A zero or missing id there gives an empty string, which callers
            // read as no usable id.
            return communityId
        }

        // 其次尝试从postDetail中获取
        return postDetail?.communityId?.takeIf { it != 0 }?.toString() ?: run {
            Log.w(TAG, "无法获取有效的帖子ID")
            ""
        }
    }

    /**
     * Post report flow: the submit button stays disabled until a reason is selected, and the
     * reasons arrive through ReportReasonListCallback.
     */
    private fun showReportReasonDialog() {
        val dialogView = layoutInflater.inflate(R.layout.dialog_report_reason, null)
        val bottomSheetDialog = BottomSheetDialog(this)
        bottomSheetDialog.setContentView(dialogView)

        // 找到视图
        val rvReportReason = dialogView.findViewById<RecyclerView>(R.id.rv_report_reason)
        val btnSubmit = dialogView.findViewById<TextView>(R.id.btn_submit)

        // 创建适配器
        val adapter = ReportReasonAdapter()
        rvReportReason.layoutManager = LinearLayoutManager(this)
        // onCheckedChanged is assigned below, after the request is enqueued; the callback runs
        // later on the main thread, so the listener is in place before submitList can call it.
        rvReportReason.adapter = adapter

        // 初始状态下禁用提交按钮
        btnSubmit.isEnabled = false

        // 获取举报理由列表
        NetworkService.getInstance(this).apiService.getReportReasonList()
            .enqueue(ReportReasonListCallback(adapter))

        // 选中理由后才可提交
        adapter.onCheckedChanged = { reason ->
            btnSubmit.isEnabled = reason != null
        }

        // 提交按钮点击事件
        btnSubmit.setOnClickListener {
            // The click handler checks the selection again, so the request is never built without
            // a reason.
            val selectedReason = adapter.getSelectedReason()
            if (selectedReason == null) {
                Toast.makeText(this, "请选择举报原因", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // A missing user id or an unloaded post is sent as an empty string instead of stopping
            // the request.
            val userId = com.quanoto.netlib.TokenManager.getInstance(this).getUserId() ?: ""
            val postId = postDetail?.communityId?.toString() ?: ""

            // 构建举报请求
            val request = ReportCommunityRequest(
                userId = userId,
                communityId = postId,
                reportId = selectedReason.reportId
            )

            // 发送举报请求
            NetworkService.getInstance(this).apiService.reportCommunity(request)
                .enqueue(ReportReasonSubmitCallback(bottomSheetDialog, this))
        }

        bottomSheetDialog.show()
    }

    /**
     * Same flow as showReportReasonDialog, with the same reason list, but the request is a
     * ReportCommunityCommentRequest that also carries the comment's id.
     */
    private fun showReportReasonDialogForComment(comment: Comment) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_report_reason, null)
        val bottomSheetDialog = BottomSheetDialog(this)
        bottomSheetDialog.setContentView(dialogView)

        // 找到视图
        val rvReportReason = dialogView.findViewById<RecyclerView>(R.id.rv_report_reason)
        val btnSubmit = dialogView.findViewById<TextView>(R.id.btn_submit)

        // 创建适配器
        val adapter = ReportReasonAdapter()
        rvReportReason.layoutManager = LinearLayoutManager(this)
        rvReportReason.adapter = adapter

        // 初始状态下禁用提交按钮
        btnSubmit.isEnabled = false

        // 获取举报理由列表（复用帖子举报原因接口）
        NetworkService.getInstance(this).apiService.getReportReasonList()
            .enqueue(CommentReportReasonListCallback(adapter))

        // 选中理由后才可提交
        adapter.onCheckedChanged = { reason ->
            btnSubmit.isEnabled = reason != null
        }

        // 提交按钮点击事件
        btnSubmit.setOnClickListener {
            val selectedReason = adapter.getSelectedReason()
            if (selectedReason == null) {
                Toast.makeText(this, "请选择举报原因", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            val userId = com.quanoto.netlib.TokenManager.getInstance(this).getUserId() ?: ""
            val postId = postDetail?.communityId?.toString() ?: ""

            val request = ReportCommunityCommentRequest(
                userId = userId,
                communityId = postId,
                communityCommentId = comment.id,
                reportId = selectedReason.reportId
            )

            NetworkService.getInstance(this).apiService.reportCommunityComment(request)
                .enqueue(CommentReportReasonSubmitCallback(bottomSheetDialog, this))
        }

        bottomSheetDialog.show()
    }

    /**
     * Sheet shown to the post's author from the more button: share, delete and report.
     */
    private fun showOwnerActionsDialog() {
        val dialogView = layoutInflater.inflate(R.layout.dialog_post_owner_actions, null)
        val bottomSheetDialog = BottomSheetDialog(this)
        bottomSheetDialog.setContentView(dialogView)

        // 不是帖子作者时隐藏"删除帖子"按钮
        val userId = TokenManager.getInstance(this).getUserId()
        // The delete entry stays visible only when the TokenManager id equals the author id as
        // text; otherwise it is hidden.
        if (userId != postDetail?.userId?.toString()) {
            dialogView.findViewById<LinearLayout>(R.id.btn_delete_post).visibility = View.GONE
        }

        // 分享到微信
        dialogView.findViewById<LinearLayout>(R.id.btn_share_wechat).setOnClickListener {
            shareToWechat()
            bottomSheetDialog.dismiss()
        }

        // 删除帖子
        dialogView.findViewById<LinearLayout>(R.id.btn_delete_post).setOnClickListener {
            val postId = postDetail?.communityId
            // A null or zero post id cannot be deleted, so it shows a toast; the sheet is
            // dismissed in both cases.
            if (postId != null && postId != 0) {
                // 二次确认
                showDeletePostConfirmDialog(postId)
                bottomSheetDialog.dismiss()
            } else {
                Toast.makeText(this, "无法获取帖子ID", Toast.LENGTH_SHORT).show()
                bottomSheetDialog.dismiss()
            }
        }

        // 举报
        dialogView.findViewById<LinearLayout>(R.id.btn_report_post).setOnClickListener {
            bottomSheetDialog.dismiss()

            // Passes showReportReasonDialog as the first action and an empty lambda as the second.
            PostActionsDialog.show(
                this,
                { showReportReasonDialog() },
                { })
        }

        bottomSheetDialog.show()
    }

    /**
     * Deletion goes through this confirmation; cancel only dismisses, and confirm dismisses before
     * deletePost is called.
     */
    private fun showDeletePostConfirmDialog(postId: Int) {
        KLAlertDialog.Builder(this)
            .setTitle(getString(R.string.kindly_reminder))
            .setMessage("确定删除作品吗？")
            .addButton(getString(R.string.app_cancel)) {
                it.dismiss()
            }
            .addButton(getString(R.string.app_confirm)) {
                it.dismiss()
                deletePost(postId)
            }
            .build()
            .show()
    }

    private fun deletePost(communityId: Int) {
        val json = org.json.JSONObject()
        // The id is put into the JSON as a string, even though the caller passes an Int.
        json.put("communityId", communityId.toString())
        val body = json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        NetworkService.getInstance(this).apiService.deleteCommunity(body)
            .enqueue(object : retrofit2.Callback<com.quanoto.pet.ui.module.community.api.ApiResponse<Any>> {
                override fun onResponse(call: retrofit2.Call<com.quanoto.pet.ui.module.community.api.ApiResponse<Any>>, response: retrofit2.Response<com.quanoto.pet.ui.module.community.api.ApiResponse<Any>>) {
                    // Success needs both an HTTP 2xx and a body code of 200; then the page closes.
                    // Any other case shows the server message or a generic failure text.
                    if (response.isSuccessful && response.body()?.code == 200) {
                        Toast.makeText(this@PostDetailActivity, "删除成功", Toast.LENGTH_SHORT).show()
                        // 返回上一页
                        finish()
                    } else {
                        Toast.makeText(this@PostDetailActivity, response.body()?.message ?: "删除失败", Toast.LENGTH_SHORT).show()
                    }
                }
                override fun onFailure(call: retrofit2.Call<com.quanoto.pet.ui.module.community.api.ApiResponse<Any>>, t: Throwable) {
                    Toast.makeText(this@PostDetailActivity, "网络错误: ${t.message}", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Runs in lifecycleScope, so the work is cancelled if the activity is destroyed before the
     * thumbnail loads; the share itself runs on Main with the loaded thumbnail.
     */
    private fun shareToWechat() {
        // 在协程中加载封面缩略图，再回到主线程分享
        lifecycleScope.launch {
            val coverUrl = postDetail?.coverUrl.toString()
            val thumb = GlideUtils.glideWithThumbBitmap(coverUrl)
            withContext(Dispatchers.Main) {
                shareCommunityPost(this@PostDetailActivity, thumb)
            }
        }
    }

    /**
     * 更新UI，显示帖子详情
     */
    fun updateUI(postDetail: PostDetail) {
        // Load callbacks can arrive after the activity is destroyed, and Glide.with rejects a
        // destroyed activity, so the update is skipped.
        if (isDestroyed) return

        // 加载用户头像
        Glide.with(this)
            .load(postDetail.profileUrl)
            .placeholder(R.drawable.ic_avatar_placeholder)
            .into(ivUserAvatar)

        // 更新用户名、标题和内容
        tvUsername.text = postDetail.nickName
        tvTitle.text = postDetail.title
        tvContent.text = postDetail.content

        tvCommentTitle.text = getString(R.string.comment_count, postDetail.commentCount)

        // The media area is shown when there is at least one attachment or a non-empty cover URL.
        if (postDetail.attachments.isNotEmpty() || postDetail.coverUrl.isNotEmpty()) {
            // 有附件或封面图片时，显示媒体容器
            viewPager.visibility = View.VISIBLE
            llIndicators.visibility = View.VISIBLE

            // Taps on a page go to onAttachmentClick together with the full postDetail, so the
            // image gallery can be built from every attachment.
            val adapter = MediaPagerAdapter(postDetail.attachments, postDetail.coverUrl) { attachment ->
                onAttachmentClick(postDetail, attachment)
            }
            viewPager.adapter = adapter

            val screenWidth = resources.displayMetrics.widthPixels

            // 根据内容宽高比计算高度，并限制在最小/最大高度之间
            val maxHeight = (screenWidth * 1.20).toInt() // 最大高度为屏幕宽的120%
            val minHeight = (screenWidth * 0.50).toInt() // 最小高度为屏幕宽的50%

            // Height example on a 1080 px wide screen, where the bounds are 540 to 1296: a
            // 1000x2000 file gives ratio 2.0, target 2160, clamped to 1296; a 2000x1000 file gives
            // 540; a 1000x1000 file gives 1080. Without a width or height, 864 is used.
            val finalHeight = if (postDetail.fileWidth > 0 && postDetail.fileHeight > 0) {
                // 原始宽高比
                val ratio = postDetail.fileHeight.toFloat() / postDetail.fileWidth
                val targetHeight = (screenWidth * ratio).toInt()
                targetHeight.coerceIn(minHeight, maxHeight)
            } else {
                // 无宽高信息，使用默认高度
                (screenWidth * 0.80).toInt()
            }

            // Reassigning layoutParams makes the view request a new layout; changing the height
            // field alone would not re-measure.
            viewPager.layoutParams.height = finalHeight
            viewPager.layoutParams = viewPager.layoutParams
            flMediaContainer.layoutParams.height = finalHeight
            flMediaContainer.layoutParams = flMediaContainer.layoutParams

            // 清空现有指示器
            llIndicators.removeAllViews()

            // 添加指示点
            for (i in 0 until adapter.itemCount) {
                val indicator = ImageView(this)
                val params = LinearLayout.LayoutParams(
                    resources.getDimensionPixelSize(R.dimen.indicator_dot_size),
                    resources.getDimensionPixelSize(R.dimen.indicator_dot_size)
                )
                params.marginStart = resources.getDimensionPixelSize(R.dimen.indicator_dot_margin)
                indicator.layoutParams = params

                indicator.setImageResource(R.drawable.bg_indicator_normal)
                llIndicators.addView(indicator)
            }

            // 监听页面变化，更新指示点
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Each page change resizes all dots around the new position.
                override fun onPageSelected(position: Int) {
                    updateIndicators(position)
                }
            })

            // 初始化指示器位置
            updateIndicators(0)

            // 只有一项时隐藏指示器
            if (adapter.itemCount <= 1) {
                // A single page still gets one dot, but the row is hidden.
                llIndicators.visibility = View.GONE
            }
        } else {
            // 无附件和封面时，隐藏媒体区域
            viewPager.visibility = View.GONE
            llIndicators.visibility = View.GONE
        }

        // 更新点赞数
        tvLikesCount.text = currentLikeCount.toString()
        // The like count shown above comes from currentLikeCount, not from postDetail, while the
        // icon comes from postDetail.isLiked; currentLikeCount has to hold the post's count before
        // this runs.
        ivLike.isSelected = postDetail.isLiked

        // 更新收藏数
        tvFavoritesCount.text = postDetail.collectCount.toString()
        ivFavorite.isSelected = postDetail.isCollected

        // 更新评论数
        val commentCountText = findViewById<TextView>(R.id.tv_bottom_comments)
        commentCountText.text = postDetail.commentCount.toString()

        // 当前登录用户是作者本人时，不显示关注/取关按钮
        val currentUserIdStr = AccountManager.getUserInfo()?.userId?.toString()
        // The author sees neither follow button; for everyone else exactly one is visible, and
        // toggleFollowState later reads btnFollowed's visibility as the current follow state.
        if (postDetail.userId == currentUserIdStr) {
            btnFollow.visibility = View.GONE
            btnFollowed.visibility = View.GONE
        } else {
            btnFollow.visibility = if (postDetail.isFollowed) View.GONE else View.VISIBLE
            btnFollowed.visibility = if (postDetail.isFollowed) View.VISIBLE else View.GONE
        }

        // 格式化并设置时间
        try {
            // Reformats the yyyy-MM-dd HH:mm:ss server time as MM-dd HH:mm, dropping the year and
            // seconds. A parse failure shows the raw string instead; a null result leaves the old
            // text.
            val date = dateFormat.parse(postDetail.createTime)
            if (date != null) {
                val formattedTime = displayDateFormat.format(date)
                // 省份为空时不显示地点及分隔符
                val locationText = if (postDetail.createProvince.isNullOrEmpty()) {
                    ""
                } else {
                    " · ${postDetail.createProvince}"
                }
                tvPostTime.text = "发布于 $formattedTime$locationText"
            }
        } catch (e: Exception) {
            // 解析失败则直接显示原始时间字符串
            val locationText = if (postDetail.createProvince.isNullOrEmpty()) {
                ""
            } else {
                " · ${postDetail.createProvince}"
            }
            tvPostTime.text = "发布于 ${postDetail.createTime}$locationText"
        }

        // 在 FlowLayout 中显示话题
        flTopics.removeAllViews()
        // The tags are cleared first, so calling updateUI again does not duplicate them.
        if (postDetail.topics.isNotEmpty()) {
            postDetail.topics.forEach { topic ->
                // 显示话题名称的标签
                val textView = TextView(this).apply {
                    text = "#${topic.name}"
                    setTextColor(getColor(R.color.color_003289))
                    textSize = 14f
                    background = getDrawable(R.drawable.bg_topic_tag)

                    // Converts 2 dp to pixels by density: at density 3.0 this is 6 px of right
                    // margin. The bottom margin comes from a dimension resource.
                    val margin = (2 * resources.displayMetrics.density).toInt() // 2dp
                    val verticalMargin = resources.getDimensionPixelSize(R.dimen.topic_margin)

                    layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(0, 0, margin, verticalMargin)
                    }

                    // 点击跳转到对应话题的帖子列表
                    setOnClickListener {
                        // Each tag captures its own topic, so a tap opens the list for that topic.
                        TopicCommunityActivity.start(this@PostDetailActivity, topic.id, topic.name)
                    }
                }
                flTopics.addView(textView)
            }
            flTopics.visibility = View.VISIBLE
        } else {
            // 没有话题时隐藏 FlowLayout
            flTopics.visibility = View.GONE
        }
    }

    /**
     * 处理附件点击事件，支持图片预览和视频播放
     */
    private fun onAttachmentClick(postDetail: PostDetail, attachment: Attachment) {
        // Type "2" is played as a video from the attachment URL; every other type is treated as an
        // image.
        if (attachment.type == "2") { // 视频
            MediaPreviewActivity.startVideo(this, attachment.url)
        } else { // 图片
            // 收集所有图片用于图片浏览
            val imageUrls = mutableListOf<String>()
            var currentPosition = 0

            if (postDetail.attachments.isNotEmpty()) {
                // Position counts images only, not attachments: for [image A, video, image B],
                // tapping B gives imageUrls [A, B] and position 1. Matching is by URL, so with a
                // repeated URL the last match wins.
                postDetail.attachments.forEachIndexed { index, att ->
                    if (att.type != "2") {
                        imageUrls.add(att.url)
                        if (att.url == attachment.url) {
                            currentPosition = imageUrls.size - 1
                        }
                    }
                }
            } else if (postDetail.coverUrl?.isNotEmpty() == true) {
                // Without attachments the cover is the only image, so the single-image branch
                // below is taken.
                imageUrls.add(postDetail.coverUrl)
            }

            // With one image or none, only the tapped attachment's URL is opened.
            if (imageUrls.size > 1) {
                MediaPreviewActivity.startImageGallery(this, imageUrls, currentPosition)
            } else {
                MediaPreviewActivity.startImage(this, attachment.url)
            }
        }
    }

    /**
     * 更新指示器：当前点最大，两侧的点依次变小
     */
    private fun updateIndicators(currentPosition: Int) {
        // Uses the dots already added by updateUI; childCount is 0 when there are none, and then
        // nothing changes.
        val childCount = llIndicators.childCount
        for (i in 0 until childCount) {
            val indicator = llIndicators.getChildAt(i) as ImageView
            val distance = Math.abs(i - currentPosition)

            val layoutParams = indicator.layoutParams as LinearLayout.LayoutParams

            // Size example with a 12 px dot: distance 0 gives 12 px with the selected drawable,
            // distance 1 gives 9 px, distance 2 gives 6 px, and farther dots give 3 px (12 × 0.33
            // = 3.96, truncated).
            when {
                distance == 0 -> {
                    // 当前选中的点
                    layoutParams.width = resources.getDimensionPixelSize(R.dimen.indicator_dot_size)
                    layoutParams.height = resources.getDimensionPixelSize(R.dimen.indicator_dot_size)
                    indicator.setImageResource(R.drawable.bg_indicator_selected)
                }
                distance == 1 -> {
                    // 相邻的点
                    layoutParams.width = (resources.getDimensionPixelSize(R.dimen.indicator_dot_size) * 0.75).toInt()
                    layoutParams.height = (resources.getDimensionPixelSize(R.dimen.indicator_dot_size) * 0.75).toInt()
                    indicator.setImageResource(R.drawable.bg_indicator_normal)
                }
                distance == 2 -> {
                    // 距离为2的点
                    layoutParams.width = (resources.getDimensionPixelSize(R.dimen.indicator_dot_size) * 0.5).toInt()
                    layoutParams.height = (resources.getDimensionPixelSize(R.dimen.indicator_dot_size) * 0.5).toInt()
                    indicator.setImageResource(R.drawable.bg_indicator_normal)
                }
                else -> {
                    // 更远的点
                    layoutParams.width = (resources.getDimensionPixelSize(R.dimen.indicator_dot_size) * 0.33).toInt()
                    layoutParams.height = (resources.getDimensionPixelSize(R.dimen.indicator_dot_size) * 0.33).toInt()
                    indicator.setImageResource(R.drawable.bg_indicator_normal)
                }
            }

            // Reassigning the params applies the new size, as in updateUI.
            indicator.layoutParams = layoutParams
        }
    }

    /**
     * 将分享按钮改为更多选项，并根据是否为帖子作者显示不同菜单
     */
    fun updateShareIconForOwner() {
        // Swaps the icon and replaces the click listener; each tap checks the author again, so a
        // postDetail loaded later is taken into account.
        ivShare.setImageResource(R.drawable.ic_common_more)

        ivShare.setOnClickListener {
            val currentUserId = AccountManager.getUserInfo()?.userId

            // 当前用户是帖子作者时显示作者操作对话框
            if (currentUserId == postDetail?.userId) {
                showOwnerActionsDialog()
            } else {
                showActionMenu()
            }
        }
    }

    private fun showActionMenu() {
        // 创建自定义菜单布局
        val popupView = LayoutInflater.from(this).inflate(R.layout.popup_post_menu, null)
        // Touching outside dismisses the menu; focusable lets it take the back key.
        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            isOutsideTouchable = true
            isFocusable = true
        }

        // 分享
        popupView.findViewById<LinearLayout>(R.id.ll_share).setOnClickListener {
            popupWindow.dismiss()
            shareToWechat()
        }

        // 举报
        popupView.findViewById<LinearLayout>(R.id.ll_report_post).setOnClickListener {
            popupWindow.dismiss()
            showReportReasonDialog()
        }

        // 在分享按钮下方显示菜单
        popupWindow.showAsDropDown(ivShare, -10, 10)
    }

    /**
     * 切换关注状态
     */
    private fun toggleFollowState() {
        // 获取用户ID
        val userId = TokenManager.getInstance(this).getUserId() ?: ""

        // Does nothing until the post is loaded; a missing user id is sent as an empty string.
        val detail = postDetail ?: return

        // 帖子作者ID
        val authorId = detail.userId

        // 创建请求对象
        val request = FocusUserRequest(userId, authorId.toString())

        // 根据当前关注状态选择API方法
        val isCurrentlyFollowed = btnFollowed.visibility == View.VISIBLE

        // Unfollow builds its request from the AccountManager id and the raw author id, while
        // follow uses the TokenManager id and the author id as text.
        val call: retrofit2.Call<com.quanoto.pet.ui.module.community.api.ApiResponse<Any>> = if (isCurrentlyFollowed) {
            // 已关注时调用取关接口
            val currentUserId = AccountManager.getUserInfo()?.userId ?: ""
            val unfollowRequest = FocusUserRequest(currentUserId, authorId)
            NetworkService.getInstance(this).apiService.unfocusUser(unfollowRequest)
        } else {
            // 未关注时调用关注接口
            NetworkService.getInstance(this).apiService.focusUser(request)
        }

        // 发送请求
        call.enqueue(object : Callback<com.quanoto.pet.ui.module.community.api.ApiResponse<Any>> {
            override fun onResponse(call: retrofit2.Call<com.quanoto.pet.ui.module.community.api.ApiResponse<Any>>, response: retrofit2.Response<com.quanoto.pet.ui.module.community.api.ApiResponse<Any>>) {
                // Only an HTTP 2xx is checked here; the body code is not read, unlike deletePost,
                // which also requires 200.
                if (response.isSuccessful) {
                    // 切换按钮显示状态
                    btnFollow.visibility = if (isCurrentlyFollowed) View.VISIBLE else View.GONE
                    btnFollowed.visibility = if (isCurrentlyFollowed) View.GONE else View.VISIBLE

                    // Keeps postDetail's follow flag in step with the buttons just switched.
                    postDetail = postDetail?.copy(isUserFocus = if (!isCurrentlyFollowed) 1 else 0)
                }
            }

            // A failure only shows a toast; the buttons and postDetail keep their old state.
            override fun onFailure(call: retrofit2.Call<com.quanoto.pet.ui.module.community.api.ApiResponse<Any>>, t: Throwable) {
                val errorMessage = if (isCurrentlyFollowed) "取消关注失败，请检查网络连接" else "关注失败，请检查网络连接"
                Toast.makeText(this@PostDetailActivity, errorMessage, Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_detail)
        // Kotlin's toString on a null extra gives the text "null", so communityId is always
        // initialized.
        communityId = intent.getStringExtra(EXTRA_COMMUNITY_ID).toString()

        // 初始化 UI 元素
        initViews()
        // initViews has to run first so the load callback finds every lateinit view bound.
        loadPostDetail()

        // From here on, like and favorite results for matching posts reach onEvent.
        EventBus.get.register(topics(), this)

        // 评论输入框不可聚焦，点击时弹出评论输入窗口
        val etComment = findViewById<EditText>(R.id.et_comment)
        // This is the same view initViews stored in the field; making it non-focusable turns it
        // into a button that opens the comment popup.
        etComment.isFocusable = false
        etComment.setOnClickListener {
            showCommentPopup()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops results from reaching views of a destroyed activity.
        EventBus.get.unregister(this)

        // 有用户操作时，仅在没有精确更新记录的情况下设置全量刷新
        if (hasUserInteraction) {
            // A full feed refresh is requested only when something changed here and
            // CommunityRefreshManager has no per-post updates to apply.
            if (!CommunityRefreshManager.hasUpdates()) {
                CommunityRefreshManager.shouldRefreshCommunityOnResume = true
                Log.d(TAG, "用户进行了操作但没有精确更新记录，设置全量刷新标志")
            } else {
                Log.d(TAG, "用户进行了操作且已记录精确更新")
            }
        } else {
            Log.d(TAG, "用户没有进行任何操作，不设置刷新标志")
        }
    }

    /**
     * Both a name and a type check guard each cast, so an event with an unexpected value type is
     * ignored.
     */
    override fun onEvent(event: EventObtain) {
        if (event.name == "POST_LIKE_RESULT") {
            if (event.value is CommunityPostLikeResult) {
                val result: CommunityPostLikeResult = event.value as CommunityPostLikeResult
                checkUpdateLikeState(result)
            }
        }
        if (event.name == "POST_FAVORITE_RESULT") {
            if (event.value is CommunityPostCollectResult) {
                val result: CommunityPostCollectResult = event.value as CommunityPostCollectResult
                checkUpdateCollectState(result)
            }
        }
    }

    private fun checkUpdateCollectState(result: CommunityPostCollectResult) {
        // Results for other posts are ignored; the comparison uses the id string from the intent.
        if (result.communityId == communityId) {
            postDetail?.isCommunityCollect = result.isCommunityCollect
            ivFavorite.isSelected = result.isCommunityCollect == 1
            // Counter example: text "5" with isCommunityCollect 1 becomes 6, and with any other
            // value becomes 4. Non-numeric text counts as 0, giving 1 or -1.
            var count: Int = tvFavoritesCount.text.toString().toIntOrNull() ?: 0
            count = if (result.isCommunityCollect == 1) count + 1 else count - 1
            tvFavoritesCount.text = count.toString()

            // 通知 CommunityRefreshManager 记录精确的状态更新
            val postId = getPostId()
            // A known id records the exact state and count; without one, the fallback is a full
            // refresh flag. Both branches mark user interaction for onDestroy.
            if (postId.isNotEmpty()) {
                val newCollectCount = tvFavoritesCount.text.toString().toIntOrNull() ?: 0
                CommunityRefreshManager.updateCollectStatus(postId, ivFavorite.isSelected, newCollectCount)
                hasUserInteraction = true
                Log.d(
                    TAG,
                    "✅ 收藏成功，记录状态更新: postId=$postId, isCollected=${ivFavorite.isSelected}, collectCount=$newCollectCount"
                )
            } else {
                CommunityRefreshManager.shouldRefreshCommunityOnResume = true // 保底方案
                hasUserInteraction = true
                Log.w(TAG, "无法获取帖子ID，使用全量刷新")
            }
        }
    }

    private fun checkUpdateLikeState(result: CommunityPostLikeResult) {
        // Same matching and recording as checkUpdateCollectState, but the count comes from the
        // currentLikeCount field instead of parsing the text view.
        if (result.communityId == communityId) {
            postDetail?.isCommunityLike = result.isCommunityLike
            ivLike.isSelected = result.isCommunityLike == 1
            // 点赞/取消点赞后，同步更新UI和currentLikeCount
            currentLikeCount = if (ivLike.isSelected) {
                currentLikeCount + 1
            } else {
                currentLikeCount - 1
            }
            tvLikesCount.text = currentLikeCount.toString()

            // 通知 CommunityRefreshManager 记录精确的状态更新
            val postId = getPostId()
            if (postId.isNotEmpty()) {
                CommunityRefreshManager.updateLikeStatus(postId, ivLike.isSelected, currentLikeCount)
                hasUserInteraction = true
                Log.d(
                    TAG,
                    "✅ 点赞成功，记录状态更新: postId=$postId, isLiked=${ivLike.isSelected}, likeCount=$currentLikeCount"
                )
            } else {
                CommunityRefreshManager.shouldRefreshCommunityOnResume = true // 保底方案
                hasUserInteraction = true
                Log.w(TAG, "无法获取帖子ID，使用全量刷新")
            }
        }

    }

    /**
     * These names must match the checks in onEvent; onCreate passes them to EventBus.
     */
    fun topics(): Array<String> {
        val list: ArrayList<String> = ArrayList()
        list.add("POST_LIKE_RESULT")
        list.add("POST_FAVORITE_RESULT")
        return list.toTypedArray()
    }


    /**
     * Chooses collect or uncollect from the icon's current state; the icon and count are not
     * changed here but in checkUpdateCollectState.
     */
    private fun onFavoriteClick() {
        val detail = postDetail ?: return
        val userId = TokenManager.getInstance(this).getUserId()?.toInt() ?: run {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show()
            return
        }

        // 根据当前收藏状态调用收藏或取消收藏接口
        val request: CollectCommunityRequest = CollectCommunityRequest(userId, detail.communityId)
        val call = if (!ivFavorite.isSelected) {
            Log.d(TAG, "调用收藏接口，请求参数：userId=$userId, communityId=${detail.communityId}")
            NetworkService.getInstance(this).apiService.collectCommunity(request)
        } else {
            Log.d(TAG, "调用取消收藏接口，请求参数：userId=$userId, communityId=${detail.communityId}")
            NetworkService.getInstance(this).apiService.uncollectCommunity(request)
        }
        call.enqueue(CollectPostCallback(request, this))
    }

    /**
     * Chooses like or unlike from ivLike.isSelected; only the request is sent here, and the UI
     * follows from checkUpdateLikeState.
     */
    private fun onLikeClick() {
        val detail = postDetail ?: return
        val userId = TokenManager.getInstance(this).getUserId()?.toInt() ?: run {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show()
            return
        }

        // 根据当前点赞状态调用点赞或取消点赞接口
        val request: LikeCommunityRequest = LikeCommunityRequest(userId, detail.communityId)
        val call =
            if (!ivLike.isSelected) NetworkService.getInstance(this).apiService.likeCommunity(
                request
            ) else NetworkService.getInstance(this).apiService.unlikeCommunity(request)
        call.enqueue(LikePostCallback(this))
    }

    /**
     * Updates the comment before the request is sent; the login check uses AccountManager, not
     * TokenManager as the post actions do.
     */
    private fun onCommentLikeClick(comment: Comment, position: Int) {
        // 检查是否已登录
        val userId = AccountManager.checkUserId()

        if (userId.isNullOrEmpty()) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show()
            return
        }

        val postId = postDetail
        if (postId == null) return

        // 立即更新UI状态（乐观更新）
        val wasLiked = comment.isLiked
        comment.isLiked = !wasLiked
        // Example: a liked comment with 8 likes becomes unliked with 7, a not-liked one with 8
        // becomes liked with 9. The payload passed to notifyItemChanged lets the adapter rebind
        // only that row's like part.
        comment.likeCount += if (wasLiked) -1 else 1
        // 局部刷新评论项
        commentAdapter.notifyItemChanged(position, "like_status_changed")

        // 构造请求参数
        val request =
            LikeCommentRequest(
                userId = userId,
                communityId = postId.communityId,
                commentId = comment.id.toInt()
            )
        // wasLiked chooses the call, so a tap on a liked comment sends unlike. The callback gets
        // the request, the comment, its prior state and the row position.
        val likeCall =
            if (!wasLiked) {
                Log.d(
                    TAG,
                    "调用评论点赞接口：userId=$userId, communityId=${postId.communityId}, commentId=${comment.id}"
                )
                NetworkService.getInstance(this)
                    .apiService // 点赞
                    .likeCommunityComment(request)
            } else {
                Log.d(
                    TAG,
                    "调用评论取消点赞接口：userId=$userId, communityId=${postId.communityId}, commentId=${comment.id}"
                )
                NetworkService.getInstance(this)
                    .apiService // 取消点赞
                    .unlikeCommunityComment(request)
            }

        // 执行请求
        likeCall.enqueue(CommentLikeCallback(request, comment, wasLiked, this, position))

    }

    /**
     * Same destination as onUserAvatarClick; nothing happens while postDetail is null.
     */
    private fun onUsernameClick() {
        // 跳转到该帖子作者主页
        postDetail?.userId?.let { authorId ->
            UserHomePageActivity.start(this, authorId)
        }
    }

    private fun onUserAvatarClick() {
        // 跳转到该帖子作者主页
        postDetail?.userId?.let { authorId ->
            UserHomePageActivity.start(this, authorId)
        }
    }

    /**
     * 加载评论列表
     */
    fun loadComments() {
        // Without a stored user id no request is made, and the list is left as it is.
        val userId = TokenManager.getInstance(this).getUserId()
        if (userId == null) {
            Log.e(TAG, "加载评论失败：userId 为空")
            return
        }
        Log.d(
            TAG,
            "开始加载评论列表：communityId=$communityId, userId=$userId, page=$currentPage"
        )
        val request: CommentListRequest =
            CommentListRequest(
                userId = userId,
                communityId = communityId,
                pageNum = currentPage,
                pageSize = pageSize
            )
        val call = NetworkService.getInstance(this).apiService.getCommentList(request)
        call.enqueue(CommentListCallback(request, this))
    }

    /**
     * Without a user id the post is never requested; NetworkService is obtained with the
     * application context here instead of the activity.
     */
    fun loadPostDetail() {
        val userId = TokenManager.getInstance(this).getUserId()
        if (userId == null) {
            Log.e(TAG, "加载帖子详情失败：userId 为空")
            return
        }
        // 构造请求参数
        Log.d(TAG, "开始加载帖子详情：communityId=$communityId, userId=$userId")
        val request: PostDetailRequest = PostDetailRequest(
            userId = userId,
            communityId = communityId
        )
        val call = NetworkService.getInstance(this@PostDetailActivity.applicationContext).apiService.getPostDetail(request)
        call.enqueue(PostDetailLoadCallback(request, this, userId))
    }

    // 举报原因列表适配器（单选）
    class ReportReasonAdapter : RecyclerView.Adapter<ReportReasonAdapter.VH>() {
        /**
         * Single-choice adapter for report reasons: selectedPos -1 means nothing is selected, and
         * getOrNull then returns null.
         */
        private var reasons = listOf<com.quanoto.pet.deps.service.model.response.ReportReason>()
        private var selectedPos = -1
        var onCheckedChanged: ((com.quanoto.pet.deps.service.model.response.ReportReason?) -> Unit)? = null

        /**
         * A new list clears the selection and reports null, which disables the dialog's submit
         * button.
         */
        fun submitList(list: List<com.quanoto.pet.deps.service.model.response.ReportReason>) {
            this.reasons = list
            this.selectedPos = -1 // 重置选择
            notifyDataSetChanged()
            // 重置选择时也通知一次
            onCheckedChanged?.invoke(null)
        }

        /**
         * Any out-of-range position, including -1, gives null instead of throwing.
         */
        fun getSelectedReason(): com.quanoto.pet.deps.service.model.response.ReportReason? =
            reasons.getOrNull(selectedPos)

        override fun getItemCount(): Int = reasons.size

        @SuppressLint("SetTextI18n")
        @Suppress("DEPRECATION")
        override fun onBindViewHolder(holder: VH, position: Int) {
            val reason = reasons[position]
            val textView = holder.itemView.findViewById<android.widget.CheckedTextView>(android.R.id.text1)
            textView.text = reason.reportName
            textView.isChecked = position == selectedPos
            // Example: with row 0 selected, tapping row 2 stores 2, rebinds rows 0 and 2 so only 2
            // shows checked, then passes row 2's reason to the listener.
            holder.itemView.setOnClickListener {
                val oldPos = selectedPos
                selectedPos = position
                notifyItemChanged(oldPos)
                notifyItemChanged(selectedPos)
                onCheckedChanged?.invoke(getSelectedReason()) // 通知选择变化
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            // The platform single-choice row holds a CheckedTextView with the id text1, which
            // onBindViewHolder looks up.
            val view = LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false)
            return VH(view)
        }

        class VH(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}
