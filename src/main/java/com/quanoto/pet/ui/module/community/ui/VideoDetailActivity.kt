/*
 * Shows one video post full screen, with playback, double-tap like, collect, follow, comments,
 * sharing, reporting and deletion by the post's author. onCreate builds the views, then an
 * asynchronous post-detail request fills postDetail and, on success, runs setupUserInfo,
 * setupVideo and setupActions in that order. Most post-dependent handlers are not attached until
 * that response arrives. Like and collect requests never change the screen directly: on success
 * they post an EventBus event that this activity also subscribes to, and onEvent applies the new
 * state and records it in CommunityRefreshManager. The comment panel is a slide-up overlay whose
 * open flag controls video touches and how onPause and onResume treat playback, and onDestroy
 * releases the player and decides whether the community list needs a full refresh.
 */
package com.quanoto.pet.ui.module.community.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.OptIn
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.quanoto.netlib.TokenManager
import com.quanoto.pet.R
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.model.response.CommunityPostCollectResult
import com.quanoto.pet.deps.service.model.response.CommunityPostLikeResult
import com.quanoto.pet.deps.service.model.response.ReportReason
import com.quanoto.pet.ui.module.community.model.ReportReasonListResponse
import com.quanoto.pet.infra.base.ui.components.ExpandableTextView
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.event.bus.EventBus
import com.quanoto.pet.infra.event.bus.EventDispatcher
import com.quanoto.pet.infra.event.bus.EventObtain
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.module.user.home.UserHomePageActivity
import com.quanoto.pet.ui.module.community.CommunityRefreshManager
import com.quanoto.pet.ui.module.community.adapter.CommentAdapter
import com.quanoto.pet.ui.module.community.api.ApiResponse
import com.quanoto.pet.ui.module.community.api.NetworkService
import com.quanoto.pet.ui.module.community.model.AddCommentRequest
import com.quanoto.pet.ui.module.community.model.CollectCommunityRequest
import com.quanoto.pet.ui.module.community.model.Comment
import com.quanoto.pet.ui.module.community.model.CommentListRequest
import com.quanoto.pet.ui.module.community.model.CommentListResponse
import com.quanoto.pet.ui.module.community.model.FocusUserRequest
import com.quanoto.pet.ui.module.community.model.LikeCommunityRequest
import com.quanoto.pet.ui.module.community.model.PostDetail
import com.quanoto.pet.ui.module.community.model.PostDetailRequest
import com.quanoto.pet.ui.module.community.model.PostDetailResponse
import com.quanoto.pet.ui.module.community.model.ReplyListRequest
import com.quanoto.pet.ui.module.community.model.ReplyListResponse
import com.quanoto.pet.ui.module.community.model.ReportCommunityRequest
import com.quanoto.pet.util.GlideUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 视频帖子详情页 - 抖音风格全屏播放
 * 支持点赞、收藏、评论、转发等功能
 */
class VideoDetailActivity : AppCompatActivity(), EventDispatcher {

    // 视频播放器
    private var player: ExoPlayer? = null
    /**
     * View from the layout that renders the player; initializePlayer attaches the player to it and
     * releasePlayer detaches it before releasing.
     */
    private lateinit var playerView: PlayerView


    // 帖子详情
    internal var postDetail: PostDetail? = null

    // 状态
    private var isLiked = false
    /**
     * Together with isLiked above, mirrors the server flag for this post. setupActions seeds it
     * and checkUpdateCollectState changes it, and toggleFavorite reads it to choose between the
     * collect and uncollect calls.
     */
    private var isCollected = false

    // 播放状态
    private var clickCount = 0
    /**
     * Serves two purposes: the delay before a lone tap toggles playback, and the longest gap
     * between two downs that still counts as a double tap.
     */
    private val doubleClickTimeWindow = 500L // 双击时间窗口（毫秒）
    /**
     * Main-thread handler that holds only the pending single-tap runnable. Both onVideoTouch and
     * onDestroy clear it with removeCallbacksAndMessages(null), which drops everything posted to
     * it.
     */
    private val handler = Handler(Looper.getMainLooper())


    private var comments: List<Comment> = emptyList()
    /**
     * Created in initCommentPanel during initViews, so it exists before any comment or reply
     * response can reach it.
     */
    private lateinit var commentAdapter: CommentAdapter

    /**
     * True while the comment panel is shown. While it is set, onVideoTouch ignores touches and
     * onPause remembers whether playback should restart on resume.
     */
    private var isCommentPageOpen: Boolean= false

    /**
     * Launch helpers. Both put the id under EXTRA_COMMUNITY_ID, which onCreate always reads, and
     * only the PostDetail overload is debounced.
     */
    companion object {
        const val TAG = "VideoDetailActivity"

        private const val EXTRA_COMMUNITY_ID = "extra_community_id"
        private const val EXTRA_POST_DETAIL = "extra_post_detail"

        // 防重复点击相关
        private var lastClickTime = 0L
        /**
         * The debounce state lives in the companion object, so every launch in the process shares
         * it, not each activity instance.
         */
        private var lastCommunityId = ""
        private const val CLICK_DEBOUNCE_TIME = 500L // 500ms防重复点击时间

        /**
         * No debounce here. The screen starts with only the id and has no post data until
         * loadPostDetail returns.
         */
        fun start(context: Context, communityId: String) {
            val intent = Intent(context, VideoDetailActivity::class.java)
            intent.putExtra(EXTRA_COMMUNITY_ID, communityId)
            context.startActivity(intent)
        }

        /**
         * Ignores a second launch of the same post within CLICK_DEBOUNCE_TIME. Example: post 42 is
         * opened at t=1000 ms; a second launch at 1300 ms is ignored (300 < 500), and one at 1600
         * ms opens (600 ≥ 500). A different post is never held back. Ignored calls return before
         * the fields are updated, so the gap is always measured from the last accepted launch.
         */
        fun start(context: Context, postDetail: PostDetail) {
            // 防重复点击检查
            val currentTime = System.currentTimeMillis()
            // The id is turned into text so it can be compared with lastCommunityId and passed in
            // the same string extra that the id-only overload uses.
            val currentPostId = postDetail.communityId.toString()

            if (currentPostId == lastCommunityId &&
                currentTime - lastClickTime < CLICK_DEBOUNCE_TIME) {
                Log.d(TAG, "防重复点击：忽略重复点击视频帖子 $currentPostId")
                return
            }

            lastClickTime = currentTime
            lastCommunityId = currentPostId

            val intent = Intent(context, VideoDetailActivity::class.java)
            // The whole post also travels as a Parcelable. onCreate keeps this copy until a
            // successful network response replaces it.
            intent.putExtra(EXTRA_POST_DETAIL, postDetail)
            intent.putExtra(EXTRA_COMMUNITY_ID, currentPostId)
            context.startActivity(intent)
            Log.d(TAG, "启动视频详情页：$currentPostId")
        }
    }


    /**
     * Post id as text, read from the intent in onCreate. The like and collect event handlers
     * compare against it, so events for other posts leave the screen alone. A missing extra
     * becomes the literal text "null", because String?.toString() converts null that way.
     */
    private lateinit var communityId: String

    // 视图组件

    private lateinit var ivPlay: ImageView

    /**
     * Like count label. checkUpdateLikeState writes it through this field, while setupActions and
     * refreshPostDetail write the same view through findViewById.
     */
    private lateinit var tvLikeCount: TextView

    private lateinit var ivFavorite: ImageView
    private lateinit var tvFavoriteCount: TextView
    private lateinit var ivMore: ImageView


    // 点赞状态
    private var currentLikeCount = 0
    /**
     * Time of the first down of a possible double tap; onVideoTouch measures the second down
     * against it.
     */
    private var lastClickTime1 = 0L
    /**
     * Set once any like, collect or follow change succeeds. onDestroy uses it to decide whether
     * the community list must be refreshed.
     */
    private var hasUserInteraction = false // 标记用户是否进行了任何操作

    /**
     * Sets up the views and listeners that need no post data first. Everything that depends on the
     * post happens in the loadPostDetail callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_detail)


        // 设置浸入式状态栏
        immersionBar()

        // 初始化视图
        initViews()


        val cid = intent.getStringExtra(EXTRA_COMMUNITY_ID)
        communityId = cid.toString()
        // The request is asynchronous, so the intent's PostDetail below is read before any
        // response arrives. A successful response then overwrites that value.
        loadPostDetail(communityId)

        // Null when the screen was started with an id only.
        postDetail = intent.getParcelableExtra<PostDetail>(EXTRA_POST_DETAIL)

        // 注册事件
        EventBus.get.register(
                topics(),
                this
        )
    }

    /**
     * Tears down playback, pending taps and the event subscription, then tells the community list
     * how much to refresh.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy; releasePlayer also detaches the view from the player.
        releasePlayer()
        // Drops a pending single-tap runnable so it cannot call toggleVideoPlayback after the
        // player has been released.
        handler.removeCallbacksAndMessages(null)
        // 取消注册事件
        EventBus.get.unregister(this)
        // There are three outcomes. With no interaction, nothing is flagged. With interaction and
        // precise records already in CommunityRefreshManager, those records are relied on. With
        // interaction but no records, a full refresh is requested for the community page's next
        // resume.
        if (hasUserInteraction) {
            if (!CommunityRefreshManager.hasUpdates()) {
                CommunityRefreshManager.shouldRefreshCommunityOnResume = true
                Log.d(
                    TAG,
                    "用户进行了操作但没有精确更新记录，设置全量刷新标志"
                )
            } else {
                Log.d(
                    TAG,
                    "用户进行了操作且已记录精确更新"
                )
            }
        } else {
            Log.d(
                TAG,
                "用户没有进行任何操作，不设置刷新标志"
            )
        }
    }

    /**
     * Topic names registered in onCreate. They must match the strings compared in onEvent and the
     * ones posted by toggleLike and toggleFavorite.
     */
    fun topics(): Array<String> {
        val topics:MutableList<String> = mutableListOf()
        topics.add("POST_LIKE_RESULT")
        topics.add("POST_FAVORITE_RESULT")
        return topics.toTypedArray()
    }

    /**
     * Receives the events this activity posts itself from toggleLike and toggleFavorite, plus any
     * other publisher on the same topics. Values of any other type are ignored.
     */
    override fun onEvent(event: EventObtain) {
        if (event.name=="POST_LIKE_RESULT"){
            when(event.value){
                is CommunityPostLikeResult -> {
                    checkUpdateLikeState(event.value as CommunityPostLikeResult)
                }
            }
        }
        if (event.name=="POST_FAVORITE_RESULT"){
            when(event.value){
                is CommunityPostCollectResult -> {
                    checkUpdateCollectState(event.value as CommunityPostCollectResult)
                }
            }
        }
    }
    /**
     * Pauses playback whenever the activity leaves the foreground. It only remembers to restart
     * when the comment panel is open.
     */
    override fun onPause() {
        super.onPause()
        // 暂停播放
        if (!isCommentPageOpen){
            // With the panel closed nothing is remembered, so playback stays paused after
            // returning until the user taps.
            player?.pause()
        } else {
            // With the panel open, records whether playback was requested so onResume can start it
            // again.
            resumePlaybackWithCommentOpen = player?.playWhenReady == true
            player?.pause()
        }
    }

    /**
     * Set only in onPause while the comment panel is open, and used once in onResume.
     */
    private var resumePlaybackWithCommentOpen = false

    override fun onResume() {
        super.onResume()
        // The comment panel keeps its state across pause and resume; playback that was running
        // with the panel open continues.
        if (resumePlaybackWithCommentOpen) {
            resumePlaybackWithCommentOpen = false
            player?.play()
        }
       // Runs on every resume, including the first one after onCreate, and re-fetches the counts
       // for the shown post.
       refreshPostDetail()
    }

    /**
     * Makes the status and navigation bars transparent with light icons over the full-screen
     * video.
     */
    private fun immersionBar(){
        ImmersionBar.with(this)
            .statusBarColor(com.quanoto.pet.infra.base.ui.R.color.color_transparent)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(false)
            .navigationBarColor(com.quanoto.pet.infra.base.ui.R.color.color_transparent)
            .fitsSystemWindows(true)
            .init()
    }

    /**
     * Finds the views used across the class and wires the listeners that need no post data. ivLike
     * must be assigned here, because checkUpdateLikeState and onVideoTouch use it.
     */
    private fun initViews() {
        // 视频播放器
        playerView = findViewById(R.id.video_view)
        ivPlay = findViewById(R.id.iv_play)

        // 互动按钮
        ivMore = findViewById(R.id.iv_more)
        ivLike = findViewById(R.id.iv_like)
        tvLikeCount = findViewById(R.id.tv_like_count)
        ivFavorite = findViewById(R.id.iv_favorite)
        tvFavoriteCount = findViewById(R.id.tv_favorite_count)

        // 返回按钮
        val backButton = findViewById<ImageView>(R.id.iv_back)
        Log.d(TAG, "返回按钮是否找到: ${backButton != null}")
        backButton.setOnClickListener {
            Log.d(TAG, "返回按钮被点击")
            finish()
        }

        // 更多按钮
        ivMore.clickNoRepeat {
            // Compares the logged-in user's id with the post author. The author gets the bottom
            // sheet with delete; everyone else gets the popup menu.
            if (AccountManager.getUserInfo()?.userId == postDetail?.userId) {
                showOwnerActionsDialog()
            } else {
                showActionMenu()
            }
        }

        // 视频容器以中心为缩放原点
        val videoContainer = findViewById<View>(R.id.video_container)
        // The pivot is set in post() so that the width and height are already measured.
        // showCommentPanel scales this container around the centre set here.
        videoContainer.post {
            videoContainer.pivotX = videoContainer.width / 2f
            videoContainer.pivotY = videoContainer.height / 2f
        }

        // 初始化评论面板
        initCommentPanel()
    }

    /**
     * 加载帖子详情
     */
    private fun loadPostDetail(communityId: String) {
        // Without a stored user id the request is not sent. The screen then stays without post
        // data and without the post-dependent handlers.
        val tokenManager = TokenManager.getInstance(this)
        val user = tokenManager.getUserId()
        if (user==null){
            Log.e(TAG, "加载帖子详情失败：userId 为空")
            return
        }
        // 请求帖子详情
        Log.d(TAG, "开始加载帖子详情：communityId=$communityId, userId=$user")
        val req = PostDetailRequest(user,communityId)
        NetworkService.getInstance(applicationContext).apiService
            .getPostDetail(req).enqueue(object : Callback<PostDetailResponse> {
                override fun onResponse(call: Call<PostDetailResponse>, response: Response<PostDetailResponse>) {
                    // The response may arrive after the activity is destroyed; touching views is
                    // skipped in that case.
                    if (isDestroyed) return
                    if (response.isSuccessful) {
                        val postDetailResponse = response.body()
                        Log.d(TAG, "帖子详情响应数据: $postDetailResponse")

                        // Only code 200 with non-null data sets up the screen. Any other code, an
                        // HTTP error, or a transport failure in onFailure shows a toast and closes
                        // the activity.
                        if (postDetailResponse?.code == 200 && postDetailResponse?.data != null) {
                            postDetail = postDetailResponse?.data
                            Log.d(TAG, "加载帖子详情成功: postId=${postDetail?.communityId}, isLiked=${postDetail?.isLiked}, isCollected=${postDetail?.isCollected}")

                            // Setup runs in order: user info and status tip first, then the
                            // player, then like, collect and follow state with their listeners.
                            setupUserInfo()
                            setupVideo()
                            setupActions()
                        } else {
                            Log.e(TAG, "加载帖子详情失败: ${postDetailResponse?.message}")
                            Toast.makeText(this@VideoDetailActivity, postDetailResponse?.message ?: "加载失败", Toast.LENGTH_SHORT).show()
                            finish()
                        }
                    } else {
                        Log.e(TAG, "加载帖子详情失败: ${response.message()}")
                        Toast.makeText(this@VideoDetailActivity, "网络错误", Toast.LENGTH_SHORT).show()
                        finish()
                    }
                }

                // A transport failure also closes the page after a toast, so the screen never
                // stays open without post data from this path.
                override fun onFailure(call: Call<PostDetailResponse>, t: Throwable) {
                    Log.e(TAG, "加载帖子详情网络请求失败", t)
                    Toast.makeText(this@VideoDetailActivity, "网络连接失败", Toast.LENGTH_SHORT).show()
                    finish()
                }
            })
    }





    /**
     * 设置用户信息
     */
    internal fun setupUserInfo(){
        // 设置用户昵称
        findViewById<TextView>(R.id.tv_nickname).apply {
            // Uses a fixed fallback nickname when the post has none.
            text = postDetail?.nickName?:"用户"
        }
        // 加载用户头像
        findViewById<ImageView>(R.id.iv_avatar).apply {
            // Glide is tied to this activity's lifecycle. The same placeholder shows while loading
            // and on error, and the image is cropped to a circle.
            Glide.with(this@VideoDetailActivity)
                .load(postDetail?.profileUrl)
                .placeholder(R.drawable.ic_avatar_placeholder)
                .error(R.drawable.ic_avatar_placeholder)
                .circleCrop()
                .into(this)
            setOnClickListener {
                onUserAvatarClick()
            }
        }
        val tvVideoContent = findViewById<ExpandableTextView>(R.id.tv_video_content)
        // Folding is decided 20 ms later on the view's message queue, after the text with topics
        // has been built. When canFold reports false, the view is switched to plain text with
        // unlimited lines and a WRAP_CONTENT height.
        tvVideoContent.postDelayed({
            tvVideoContent.setMFoldedLines(2)

            val contentWithTopics = buildContentWithTopics()
            tvVideoContent.setExpandableText(contentWithTopics)

            if (tvVideoContent.canFold) {
                if (!tvVideoContent.isFolded) {
                    tvVideoContent.fold()
                }
            } else {
                // Plain-text fallback: folding is set to one line, maxLines is lifted and the span
                // text is set directly.
                tvVideoContent.setMFoldedLines(1)
                tvVideoContent.maxLines = Integer.MAX_VALUE
                tvVideoContent.text = contentWithTopics
                val lp = tvVideoContent.layoutParams
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }, 20)

        setupPostStatusTip()
    }

    /**
     * Shows a notice only to the post's author. Status 2 and status 3 each get their own message;
     * any other status, or a viewer who is not the author, hides the tip.
     */
    private fun setupPostStatusTip() {
        val statusTip = findViewById<LinearLayout>(R.id.layout_post_status_tip)
        val tvStatusTip = findViewById<TextView>(R.id.tv_post_status_tip)
        if (statusTip == null || tvStatusTip == null) {
            Log.e(TAG, "帖子状态提示布局或文本控件未找到，无法显示帖子状态提示")
            return
        }
        val currentUserId = AccountManager.getUserInfo()?.userId?.toString()
        // Ids are compared as strings, and a null current user counts as not the author unless the
        // post's userId is also null.
        if (postDetail?.userId != currentUserId) {
            statusTip.visibility = View.GONE
            return
        }
        when (postDetail?.status) {
            2 -> {
                Log.d(TAG, "status==2, 显示审核未通过弹窗")
                statusTip.visibility = View.VISIBLE
                tvStatusTip.text = "您发布的内容审核未通过，仅您自己可见"
            }
            3 -> {
                Log.d(TAG, "status==3, 显示下架弹窗")
                statusTip.visibility = View.VISIBLE
                tvStatusTip.text = "您发布的内容因违反平台规定，已被下架"
            }
            else -> {
                statusTip.visibility = View.GONE
            }
        }
    }
    /**
     * 构建包含话题的内容
     */
    private fun buildContentWithTopics(): SpannableString {
        // Builds the text as the content, one space, then the '#name' tags joined by spaces.
        // Example: content "Hi" with topics A and B gives "Hi #A #B". The search starts at 3
        // (length 2 + 1), "#A" spans 3–5, the next search starts at 6, and "#B" spans 6–8.
        val content = postDetail?.content ?: ""
        val topics = postDetail?.topics ?: emptyList()

        // When there are no topics the text is just the content, which may be empty; topics with
        // empty content produce the tags alone.
        val displayText = if (topics.isNotEmpty()) {
            val topicText = topics.joinToString(" ") { topic ->
                "#${topic.name}"
            }
            if (content.isNotEmpty()) {
                "$content $topicText"
            } else topicText
        } else content

        val spannableString = SpannableString(displayText)

        // 为话题添加样式和点击事件
        if (topics.isNotEmpty()) {
            val topicColor = ContextCompat.getColor(this, R.color.color_8668F9) // 紫色主题色

            // Starting after the content keeps a '#name' that appears inside the content itself
            // from being styled instead of the real tag.
            var startIndex = if (content.isNotEmpty()) content.length + 1 else 0 // 跳过普通文本和空格

            topics.forEach { topic ->
                val topicTag = "#${topic.name}"

                // 查找话题标签在文本中的实际位置
                val actualStartIndex = displayText.indexOf(topicTag, startIndex)
                // A tag that is not found gets no span and leaves startIndex where it was.
                if (actualStartIndex != -1) {
                    val actualEndIndex = actualStartIndex + topicTag.length

                    // 设置颜色样式
                    spannableString.setSpan(
                        ForegroundColorSpan(topicColor),
                        actualStartIndex,
                        actualEndIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // 设置点击事件
                    val clickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // Passes the topic's id and name to TopicCommunityActivity.start.
                            TopicCommunityActivity.start(this@VideoDetailActivity, topic.id, topic.name)
                        }

                        // Keeps the topic colour when drawn as a link and removes the default link
                        // underline.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = topicColor
                            ds.isUnderlineText = false // 去掉下划线
                        }
                    }

                    spannableString.setSpan(
                        clickableSpan,
                        actualStartIndex,
                        actualEndIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // The +1 skips the single space that joinToString put between tags.
                    startIndex = actualEndIndex + 1 // 更新下一个搜索起始位置
                }
            }
        }

        return spannableString
    }

    /**
     * 处理用户头像点击
     */
    private fun onUserAvatarClick() {
        // A missing or empty author id does nothing, so no profile page is opened.
        val userId = postDetail?.userId?.toString() ?: ""
        if (userId.isNotEmpty()) {
            UserHomePageActivity.start(this, userId)
        }
    }

    /**
     * 设置视频播放
     */
    internal fun setupVideo(){
        // 从帖子附件中查找视频 (type="2")
        val videoAttachment = postDetail?.attachments?.find { it.type == "2" }

        // Uses the first attachment whose type is "2". The spinner shows and the play icon hides
        // until the player reports READY, and playback starts at once. Without such an attachment,
        // the page shows a toast and closes.
        videoAttachment?.let { attachment ->
            // 显示加载指示器
            findViewById<ProgressBar>(R.id.loading_indicator).visibility = View.VISIBLE
            ivPlay.visibility = View.GONE
            initializePlayer(attachment.url)

            // 设置播放按钮点击监听
            ivPlay.setOnClickListener {
                toggleVideoPlayback()
            }

            // 设置视频容器触摸监听(抖音风格手势)
            findViewById<View>(R.id.video_container).setOnTouchListener { v, event ->
                onVideoTouch(v, event)
            }
        } ?: run {
            // A post with no video attachment cannot be shown here, so the activity finishes right
            // after the toast.
            findViewById<ProgressBar>(R.id.loading_indicator).visibility = View.GONE
            Toast.makeText(this, "未找到视频文件", Toast.LENGTH_SHORT).show()
            finish()
        }
    }


    /**
     * 抖音风格触摸处理
     */
    private fun onVideoTouch(view: View, event: MotionEvent): Boolean {
        // 当评论页面打开时，禁用视频点击事件
        if (isCommentPageOpen) {
            return false
        }

        // 检查触摸位置是否在返回按钮区域内
        val backButton = findViewById<ImageView>(R.id.iv_back)
        // Touches inside the back or more button bounds return false, leaving the event
        // unconsumed. Bounds are in screen coordinates, compared with rawX and rawY, and include
        // every edge.
        val backLocation = IntArray(2)
        backButton.getLocationOnScreen(backLocation)
        val backLeft = backLocation[0]
        val backTop = backLocation[1]
        val backRight = backLeft + backButton.width
        val backBottom = backTop + backButton.height

        if (event.rawX >= backLeft && event.rawX <= backRight && event.rawY >= backTop && event.rawY <= backBottom) {
            // 触摸位置在返回按钮区域内，不处理视频点击事件
            Log.d("VideoDetail", "触摸位置在返回按钮区域内，不处理视频点击")
            return false
        }

        // 检查触摸位置是否在更多按钮区域内
        val moreButton = findViewById<ImageView>(R.id.iv_more)
        val moreLocation = IntArray(2)
        moreButton.getLocationOnScreen(moreLocation)
        val moreLeft = moreLocation[0]
        val moreTop = moreLocation[1]
        val moreRight = moreLeft + moreButton.width
        val moreBottom = moreTop + moreButton.height

        if (event.rawX >= moreLeft && event.rawX <= moreRight && event.rawY >= moreTop && event.rawY <= moreBottom) {
            // 触摸位置在更多按钮区域内，不处理视频点击事件
            Log.d("VideoDetail", "触摸位置在更多按钮区域内，不处理视频点击")
            return false
        }

        // 处理视频点击事件
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN counts as a tap; moves and ups fall through to the final return.
            val current = System.currentTimeMillis()
            // First down: toggleVideoPlayback is scheduled 500 ms later. A second down inside that
            // window cancels it and likes instead. Example: downs at 0 ms and 300 ms form a double
            // tap. Downs at 0 ms and 600 ms do not: the first toggles playback at 500 ms and
            // resets the count, so the second starts a new cycle.
            clickCount++
            val x = event.x
            val y = event.y

            // 打印点击坐标，用于调试
            Log.d("VideoDetail", "触摸坐标: rawX=" + event.rawX + ", rawY=" + event.rawY + ", relativeX=" + x + ", relativeY=" + y)

            if (clickCount == 1) {
                lastClickTime1 = current

                // 延迟执行单击事件，为双击预留时间
                handler.postDelayed({
                    // 检查是否是单击（没有发生双击）
                    if (clickCount == 1) {
                        toggleVideoPlayback()
                    }
                    clickCount = 0
                }, doubleClickTimeWindow)
                // Consuming the down keeps the rest of the gesture coming to this listener.
                return true
            } else if (clickCount == 2) {
                // A double tap never unlikes: an unliked post is liked and shows the heart, while
                // a liked post only shows the heart. A late second down only resets the count. If
                // the single-tap runnable is still pending, it then sees 0 and does nothing.
                if (current - lastClickTime1 < doubleClickTimeWindow) {
                    // 取消单击延迟
                    handler.removeCallbacksAndMessages(null)

                    // 双击
                    if (!isLiked) {
                        // 未点赞状态：双击后切换到点赞状态
                        toggleLike(ivLike)
                        // 计算爱心位置
                        showLikeAnimation(x, y)
                    } else {
                        // 已点赞状态：只显示爱心动画，保持点赞状态
                        showLikeAnimation(x, y)
                    }
                }
                // Reset after every second down, so the count never goes past 2.
                clickCount = 0
            }
        }
        // All other actions on the video area are consumed as well.
        return true
    }

    /**
     * Like icon. toggleLike reads its isSelected state to build the result event, and
     * checkUpdateLikeState writes it.
     */
    private lateinit var ivLike: ImageView


    /**
     * 初始化播放效果
     */
    @OptIn(UnstableApi::class)
    private fun initializePlayer(videoUrl: String) {
        // 启用扩展渲染器
        val renderersFactory = DefaultRenderersFactory(this).apply {
            // Allows extension renderers when they are present, in addition to the built-in ones.
            setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
        }
        // A new player is built on each call. setupVideo reaches this only from the post-detail
        // success path, once per load.
        player = ExoPlayer.Builder(this, renderersFactory)
            .setTrackSelector(DefaultTrackSelector(this))
            .build()
        playerView.player = player

        val mediaItem = MediaItem.fromUri(Uri.parse(videoUrl))
        player?.setMediaItem(mediaItem)
        player?.prepare()
        // Playback begins as soon as enough media is buffered; the user does not need to tap.
        player?.playWhenReady = true

        // The listener keeps no state of its own; it only toggles the spinner and the play icon
        // and shows toasts.
        player?.addListener(object : Player.Listener {

            override fun onPlaybackStateChanged(state: Int) {
                when (state) {
                    // READY hides the spinner. If no track group of video type exists, for example
                    // in audio-only media, a toast tells the user.
                    Player.STATE_READY -> {
                        findViewById<ProgressBar>(R.id.loading_indicator).visibility = View.GONE

                        // 检查视频轨道，若黑屏则提示
                        val hasVideo = player?.currentTracks?.groups
                            ?.any { it.type == C.TRACK_TYPE_VIDEO && it.length > 0 } == true
                        if (!hasVideo) {
                            showToast("视频轨道不可用")
                        }
                    }
                    // At the end the play icon reappears. toggleVideoPlayback rewinds to 0 when it
                    // sees this state.
                    Player.STATE_ENDED -> {
                        ivPlay.visibility = View.VISIBLE
                    }
                }
            }

            // The icon is only hidden here. toggleVideoPlayback, the ended state and errors are
            // what show it.
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    ivPlay.visibility = View.GONE
                }
            }

            // On error the spinner goes away and the play icon returns. The player is kept, so a
            // tap goes back through toggleVideoPlayback.
            override fun onPlayerError(error: PlaybackException) {
                findViewById<ProgressBar>(R.id.loading_indicator).visibility = View.GONE
                ivPlay.visibility = View.VISIBLE
                Toast.makeText(this@VideoDetailActivity, "视频播放失败: ${error.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * 释放播放器
     */
    private fun releasePlayer() {
        // Does nothing when there is no player. The view is detached first so it no longer renders
        // the released player, and the field is cleared so later calls do nothing.
        player?.apply {
            playerView.player = null
            release()
            player = null
        }
    }



    /**
     * 设置互动按钮
     */
    internal fun setupActions() {
        // Seeds local like and collect state from the server copy. After this, those values change
        // only through the event handlers.
        isLiked = postDetail?.isLiked == true
        currentLikeCount = postDetail?.likeCount ?: 0
        isCollected = postDetail?.isCollected == true


        // 点赞
        findViewById<TextView>(R.id.tv_like_count).text = currentLikeCount.toString()
        // The collect count starts here; checkUpdateCollectState later parses this text back to
        // compute the next value.
        findViewById<TextView>(R.id.tv_favorite_count).text = (postDetail?.collectCount ?: 0).toString()
        // The icon's selected state mirrors isLiked; toggleLike reads it again when its response
        // arrives.
        findViewById<ImageView>(R.id.iv_like).apply {
            isSelected = isLiked
            setOnClickListener {
                toggleLike(this)
            }
        }

        // 评论
        findViewById<TextView>(R.id.tv_comment_count).text = (postDetail?.commentCount ?: 0).toString()
        findViewById<ImageView>(R.id.iv_comment).setOnClickListener {
            showCommentPanel()
        }

        // 收藏
        ivFavorite.isSelected = isCollected
        ivFavorite.setOnClickListener {
            toggleFavorite(ivFavorite)
        }

        // Follow state is kept only in this button's text and selected flag. toggleFollowState
        // reads the text back to decide between follow and unfollow.
        val followButton = findViewById<TextView>(R.id.btn_follow)

        val isFollowed = postDetail?.isFollowed == true
        followButton.text = if (isFollowed) "已关注" else "关注"
        followButton.isSelected = isFollowed

        // 设置关注按钮监听
        followButton.setOnClickListener {
            toggleFollowState()
        }

        // 判断是否需要隐藏关注按钮（帖子作者是自己）
        val currentUserId = AccountManager.getUserInfo()?.userId?.toString()
        val postUserId = postDetail?.userId

        // Author check by string id. The author's own post hides the follow button.
        if (postUserId == currentUserId) {
            // 如果是作者自己的帖子，隐藏关注按钮
            followButton.visibility = View.GONE
        } else {
            // 否则显示关注按钮
            followButton.visibility = View.VISIBLE
        }

        // 快速评论
        findViewById<TextView>(R.id.et_comment).setOnClickListener {
            showCommentInputPopup()
        }

        // 转发
        findViewById<TextView>(R.id.tv_share_count).text = (postDetail?.shareCount ?: 0).toString()
        // The share icon and both menus all go through the same shareToWechat() path.
        findViewById<ImageView>(R.id.iv_share).setOnClickListener {
            shareToWechat()
        }
    }

    /**
     * 分享到微信
     */
    private fun shareToWechat() {
        // The cover is loaded in a lifecycle coroutine, so it is cancelled when the activity is
        // destroyed. A null coverUrl becomes the text "null" before it is passed on.
        lifecycleScope.launch {
            val value=postDetail?.coverUrl.toString()
            val bitmap: Bitmap? = GlideUtils.glideWithThumbBitmap(value, true)
            // 切回主线程显示分享
            withContext(Dispatchers.Main) {
                // Passes the bitmap, which may be null, to the overload that takes a Bitmap, on
                // the main thread.
                shareToWechat(bitmap)
            }
        }
    }

    /**
     * 显示操作菜单
     */
    private fun showActionMenu() {
        // Focusable popup that closes on touches outside it. Both entries dismiss it before they
        // act.
        val popupView = LayoutInflater.from(this).inflate(R.layout.popup_post_menu, null)
        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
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

        // Anchored below the more icon, shifted 10 px left and 10 px down.
        popupWindow.showAsDropDown(ivMore, -10, 10)
    }

    /**
     * Bottom sheet for the author with share, delete and report. Any exception while inflating or
     * wiring it is logged and shown as a toast instead of propagating.
     */
    private fun showOwnerActionsDialog() {
        Log.d(TAG, "showOwnerActionsDialog 被调用")

        try {
            val dialogView = layoutInflater.inflate(R.layout.dialog_post_owner_actions, null)
            Log.d(TAG, "dialog_post_owner_actions.xml 加载成功")

            val bottomSheetDialog = BottomSheetDialog(this)
            bottomSheetDialog.setContentView(dialogView)

            // 1. 当前用户不是帖子作者时隐藏删除按钮
            val manageBtn = dialogView.findViewById<LinearLayout>(R.id.btn_delete_post)
            // The id here comes from TokenManager, while initViews chose this sheet using
            // AccountManager. The delete row is hidden whenever TokenManager's id differs from the
            // author.
            val currentUserId = TokenManager.getInstance(this).getUserId()

            if (currentUserId != postDetail?.userId) {
                manageBtn.visibility = View.GONE
            }

            // 2. 分享到微信按钮点击事件
            val shareBtn = dialogView.findViewById<LinearLayout>(R.id.btn_share_wechat)
            shareBtn.setOnClickListener {
                shareToWechat()
                bottomSheetDialog.dismiss()
            }

            // 3. 删除帖子按钮点击事件
            manageBtn.setOnClickListener {
                val communityId = postDetail?.communityId
                // A null or zero id cannot be deleted and only gets a toast. The sheet closes in
                // both cases, after the confirm dialog has been requested.
                if (communityId != null && communityId != 0) {
                    showDeletePostConfirmDialog(communityId)
                } else {
                    Toast.makeText(this, "无法获取帖子ID", Toast.LENGTH_SHORT).show()
                }
                bottomSheetDialog.dismiss()
            }

            // 4. 举报本帖按钮点击事件
            val reportBtn = dialogView.findViewById<LinearLayout>(R.id.btn_report_post)
            reportBtn.setOnClickListener {
                bottomSheetDialog.dismiss()
                showReportReasonDialog()
            }

            Log.d(TAG, "准备显示弹窗")
            bottomSheetDialog.show()
            Log.d(TAG, "弹窗显示成功")
        } catch (e: Exception) {
            Log.e(TAG, "showOwnerActionsDialog 出错: ${e.message}", e)
            Toast.makeText(this, "弹窗显示失败: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Two-button confirmation in which only the confirm button calls deletePost; both buttons
     * dismiss the dialog.
     */
    private fun showDeletePostConfirmDialog(communityId: Int) {
        KLAlertDialog.Builder(this)
            .setTitle(getString(R.string.kindly_reminder))
            .setMessage("确定删除作品吗？")
            .addButton(getString(R.string.app_cancel)) {
                it.dismiss()
            }.addButton(getString(R.string.app_confirm)) {
                it.dismiss()
                deletePost(communityId)
            }.build().show()
    }

    /**
     * Sends a JSON object with the id as a string, e.g. {"communityId":"42"}. Only HTTP success
     * with code 200 closes the page; anything else shows the server message or a generic toast.
     */
    private fun deletePost(communityId: Int) {
        // 构造请求体
        val json = JSONObject().apply {
            put("communityId", communityId.toString())
        }.toString()
        val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        NetworkService.getInstance(this).apiService.deleteCommunity(requestBody)
            .enqueue(object : Callback<ApiResponse<Any>> {
                override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
                    if (response.isSuccessful && response.body()?.code == 200) {
                        Toast.makeText(this@VideoDetailActivity, "删除成功", Toast.LENGTH_SHORT).show()
                        finish()
                    } else {
                        Toast.makeText(this@VideoDetailActivity, response.body()?.message ?: "删除失败", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                    Toast.makeText(this@VideoDetailActivity, "网络错误: ${t.message}", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * 显示评论输入弹窗 - 抖音风格
     */
    internal fun showCommentInputPopup() {
        // Full-width focusable popup pinned to the bottom of the window. The keyboard is requested
        // 100 ms after the field takes focus.
        val popupView = LayoutInflater.from(this).inflate(R.layout.layout_comment_input_popup, null)
        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        popupWindow.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        // ADJUST_RESIZE together with INPUT_METHOD_NEEDED lets the popup sit above the soft
        // keyboard.
        popupWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        popupWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        popupWindow.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)

        val editText = popupView.findViewById<EditText>(R.id.et_comment_input)
        val btnSend = popupView.findViewById<Button>(R.id.btn_send)

        editText.requestFocus()
        editText.postDelayed({
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }, 100)

        // 发送评论按钮点击事件
        btnSend.setOnClickListener {
            // Read on each press and trimmed, so input made only of whitespace is rejected as
            // empty.
            val commentContent = editText.text.toString().trim()
            val userId = AccountManager.checkUserId()
            val postId = postDetail?.communityId?.toString() ?: ""

            // 验证输入
            if (commentContent.isEmpty()) {
                Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // 验证用户信息和帖子ID
            if (userId.isNullOrEmpty() || postId.isEmpty()) {
                // A user id that is null or empty, or a post without an id, stops the request.
                Toast.makeText(this, "用户信息异常", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // 创建网络请求对象
            val apiService = NetworkService.getInstance(this).apiService
            // Request fields: user id, post id as text, and the trimmed content.
            val request = AddCommentRequest(
                userId,
                postId,
                commentContent
            )

            // 发送网络请求
            apiService.addComment(request).enqueue(object : Callback<ApiResponse<Any>> {
                override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
                    if (response.isSuccessful) {
                        val result = response.body()
                        if (result?.code == 200) {
                            // 1. 直接取消焦点
                            popupWindow.contentView.clearFocus()

                            // 2. 立即换成大 PopupWindow 避免跳动
                            val activity = this@VideoDetailActivity
                            // A fresh copy of the layout in a non-focusable popup is shown before
                            // the input popup is dismissed, so something stays at the bottom while
                            // the keyboard hides. It has empty input and no listeners, and is
                            // removed 100 ms later.
                            val bigPopup = PopupWindow(
                                LayoutInflater.from(activity).inflate(R.layout.layout_comment_input_popup, null),
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                false
                            )
                            bigPopup.setBackgroundDrawable(ColorDrawable(Color.WHITE))
                            bigPopup.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
                            bigPopup.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
                            popupWindow.dismiss()
                            // 4. 延迟 100ms 再销毁大 PopupWindow，留时间给键盘动画
                            bigPopup.contentView.postDelayed({ bigPopup.dismiss() }, 100)

                            // 3. 成功提示 + 刷新
                            Toast.makeText(activity, "评论发布成功", Toast.LENGTH_SHORT).show()
                            // Reloads the first comment page and the post counts, whether or not
                            // the comment panel is open.
                            loadComments()
                            refreshPostDetail()
                        } else {
                            // On rejection by the server the popup and the typed text stay, so the
                            // user can send again.
                            Toast.makeText(this@VideoDetailActivity, result?.message ?: "发布失败", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(this@VideoDetailActivity, "网络错误", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                    Toast.makeText(this@VideoDetailActivity, "网络连接失败", Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    /**
     * 初始化评论面板
     */
    private fun initCommentPanel() {
        // 初始化评论列表
        val commentsRecyclerView = findViewById<RecyclerView>(R.id.rv_comments)
        // Vertical list showing the comments from loadComments.
        commentsRecyclerView.layoutManager = LinearLayoutManager(this)
        // The author id below is set only if postDetail is already present when this runs.
        commentAdapter = CommentAdapter(R.layout.item_video_comment)
        commentsRecyclerView.adapter = commentAdapter
        
        // 设置帖子作者ID，用于判断是否显示作者标识
        postDetail?.userId?.let { authorId ->
            commentAdapter.setPostAuthorId(authorId)
        }

        // Initial count label; loadComments replaces it once a page arrives.
        val commentCount = postDetail?.commentCount ?: 0
        findViewById<TextView>(R.id.tv_comment_panel_count).text = "共 $commentCount 条评论"

        // Comment taps go to CommentClickListener, and avatar taps open the commenter's profile.
        commentAdapter.apply {
            // 评论点击暂不处理
            setOnCommentClickListener(CommentClickListener())

            // 设置头像点击事件
            setOnAvatarClickListener { comment ->
                val userId = comment.userId
                // Comments with an empty user id open nothing.
                if (userId.isNotEmpty()) {
                    UserHomePageActivity.start(this@VideoDetailActivity, userId)
                }
            }
        }

        // 关闭按钮点击事件
        findViewById<View>(R.id.iv_close_comment).setOnClickListener {
            hideCommentPanel()
        }

        // 背景遮罩点击事件
        findViewById<View>(R.id.comment_background_overlay).setOnClickListener {
            hideCommentPanel()
        }

        // 评论输入框
        val etCommentInput = findViewById<EditText>(R.id.et_comment_input)
        // Tapping the inline field opens the popup input, which is the path that actually posts
        // comments.
        etCommentInput.setOnClickListener {
            showCommentInputPopup()
        }

        // Any editor action, for any actionId and with or without a key event, calls sendComment
        // and is reported as handled.
        etCommentInput.setOnEditorActionListener { textView, actionId, keyEvent ->
            // 发送评论
            sendComment()
            true
        }
    }
    /**
     * 发送评论
     */
    private fun sendComment() {
        // Works on the inline field, not the popup. Empty input gets a toast; otherwise a toast is
        // shown and the field is cleared.
        val etCommentInput = findViewById<EditText>(R.id.et_comment_input)
        val comment = etCommentInput.text.toString().trim()

        if (comment.isEmpty()) {
            Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show()
            return
        }

        Toast.makeText(this, "评论功能开发中", Toast.LENGTH_SHORT).show()
        etCommentInput.text.clear()
    }

    /**
     * 显示评论面板
     */
    private fun showCommentPanel() {
        // 设置页面状态为打开
        isCommentPageOpen = true
        
        // 获取相关视图
        val overlay = findViewById<View>(R.id.comment_overlay)
        // Sets the open flag first so video touches stop at once, then animates the overlay, the
        // panel and the video, and finally loads comments.
        val commentContainer = findViewById<View>(R.id.comment_container)
        val videoContainer = findViewById<View>(R.id.video_container)
        val rightActionBar = findViewById<View>(R.id.right_action_bar)
        val bottomInfo = findViewById<View>(R.id.bottom_info)
        val commentBar = findViewById<View>(R.id.comment_bar)
        val layoutInfoOverlay = findViewById<View>(R.id.layout_info_overlay)

        // 显示遮罩
        overlay.visibility = View.VISIBLE
        // The overlay starts transparent and fades in over 200 ms.
        overlay.alpha = 0f

        // 设置评论容器高度为屏幕高度的65%
        val screenHeight = resources.displayMetrics.heightPixels
        // The panel takes 65% of the display height and the video shrinks into the space above it.
        // Example: screenHeight 2000 px gives a 1300 px panel and scale = (2000 − 1300) × 1.5 /
        // 2000 = 0.525. The video moves up 650 px and scales around the centre pivot set in
        // initViews.
        val commentHeight = (screenHeight * 0.65f).toInt()
        // The layout params are reassigned so the new height is applied.
        commentContainer.layoutParams = commentContainer.layoutParams.apply {
            height = commentHeight
        }

        // 初始化位置：评论面板隐藏在屏幕底部
        commentContainer.translationY = screenHeight.toFloat()

        // 计算缩放比例
        val scale = (screenHeight - commentHeight) * 1.5f / screenHeight.toFloat()

        // 触发入场动画
        overlay.animate()
            .alpha(1f)
            .setDuration(200)
            .start()

        // The panel slides from one screen height below up to its layout position over 300 ms.
        commentContainer.animate()
            .translationY(0f)
            .setDuration(300)
            .start()

        videoContainer.animate()
            .translationY(-commentHeight * 0.5f) // 向上移动到评论面板上方
            .scaleX(scale)
            .scaleY(scale)
            .setDuration(300)
            .start()

        // The side actions, info overlay, bottom info and comment bar fade out over 200 ms and are
        // then set GONE, so they take no space or touches.
        rightActionBar.animate()
            .alpha(0f)
            .setDuration(200)
            .withEndAction {
                rightActionBar.visibility = View.GONE
            }
            .start()

        layoutInfoOverlay.animate()
            .alpha(0f)
            .setDuration(200)
            .withEndAction {
                layoutInfoOverlay.visibility = View.GONE
            }
            .start()

        bottomInfo.animate()
            .alpha(0f)
            .setDuration(200)
            .withEndAction {
                bottomInfo.visibility = View.GONE
            }
            .start()

        commentBar.animate()
            .alpha(0f)
            .setDuration(200)
            .withEndAction {
                commentBar.visibility = View.GONE
            }
            .start()

        // 加载评论数据
        loadComments()
    }

    /**
     * 隐藏评论面板
     */
    private fun hideCommentPanel() {
        // Clearing the flag first re-enables video touches and the normal pause behaviour.
        isCommentPageOpen = false

        val overlay = findViewById<View>(R.id.comment_overlay)
        val commentContainer = findViewById<View>(R.id.comment_container)
        val videoContainer = findViewById<View>(R.id.video_container)
        val rightActionBar = findViewById<View>(R.id.right_action_bar)
        val bottomInfo = findViewById<View>(R.id.bottom_info)
        val commentBar = findViewById<View>(R.id.comment_bar)
        val layoutInfoOverlay = findViewById<View>(R.id.layout_info_overlay)

        val screenHeight = resources.displayMetrics.heightPixels

        // The overlay fades out and is set GONE only when the fade ends.
        overlay.animate()
            .alpha(0f)
            .setDuration(200)
            .withEndAction {
                overlay.visibility = View.GONE
            }
            .start()

        // The panel slides off-screen but stays VISIBLE; showCommentPanel resets its translation
        // before the next slide-in.
        commentContainer.animate()
            .translationY(screenHeight.toFloat())
            .setDuration(300)
            .start()

        // 视频恢复原始位置和大小
        videoContainer.animate()
            .translationY(0f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(300)
            .start()

        // These views are made VISIBLE before fading in, because the show animation's end actions
        // left them GONE.
        rightActionBar.visibility = View.VISIBLE
        rightActionBar.animate().alpha(1f).setDuration(200).start()

        layoutInfoOverlay.visibility = View.VISIBLE
        layoutInfoOverlay.animate().alpha(1f).setDuration(200).start()

        bottomInfo.visibility = View.VISIBLE
        bottomInfo.animate().alpha(1f).setDuration(200).start()

        commentBar.visibility = View.VISIBLE
        commentBar.animate().alpha(1f).setDuration(200).start()
    }

    /**
     * 获取评论列表（调用评论列表API）
     */
    internal fun loadComments() {
        // Fetches page 1 of up to 20 comments, replaces the adapter data, then requests replies
        // for each comment.
        val tokenManager = TokenManager.getInstance(this)
        val userId = tokenManager.getUserId()

        // 验证用户信息
        if (userId == null) {
            Toast.makeText(this, "用户信息异常", Toast.LENGTH_SHORT).show()
            return
        }

        // 验证帖子信息
        if (postDetail?.communityId == 0) {
            // A post id of 0 stops the request with a toast.
            Toast.makeText(this, "帖子信息异常", Toast.LENGTH_SHORT).show()
            return
        }

        // 创建请求对象
        val request = CommentListRequest(
            userId,
            postDetail?.communityId.toString(),
            1,  // 第一页
            20 // 每页20条评论
        )

        // 发送网络请求
        NetworkService.getInstance(this).apiService.getCommentList(request)
            .enqueue(object : Callback<CommentListResponse> {
                // Runs on the main thread, like all Retrofit enqueue callbacks on Android, so it
                // updates views directly.
                override fun onResponse(call: Call<CommentListResponse>, response: Response<CommentListResponse>) {
                    Log.d("VideoDetailActivity", "评论API响应: ${response.code()}")

                    if (response.isSuccessful) {
                        val commentResponse = response.body()
                        Log.d("VideoDetailActivity", "评论响应数据: $commentResponse")

                        // 打印完整的评论API响应数据
                        try {
                            // Logging only; any exception thrown while logging is caught so the
                            // update below still runs.
                            val responseBody = response.body()
                            Log.d("VideoDetailActivity", "=== 评论列表API完整响应数据 ===")
                            Log.d("VideoDetailActivity", "响应码: ${response.code()}")
                            Log.d("VideoDetailActivity", "响应体: $responseBody")

                            responseBody?.let { body ->
                                Log.d("VideoDetailActivity", "code: ${body.code}")
                                Log.d("VideoDetailActivity", "message: ${body.message}")
                                Log.d("VideoDetailActivity", "data: ${body.data}")

                                body.data?.let { data ->
                                    Log.d("VideoDetailActivity", "total: ${data.total}")
                                    Log.d("VideoDetailActivity", "hasNext: ${data.hasNext}")
                                    Log.d("VideoDetailActivity", "rows数量: ${data.rows.size}")

                                    data.rows.forEachIndexed { index, comment ->
                                        Log.d("VideoDetailActivity", "评论${index + 1}: $comment")
                                    }
                                }
                            }
                            Log.d("VideoDetailActivity", "=== 评论列表API响应数据结束 ===")
                        } catch (e: Exception) {
                            Log.e("VideoDetailActivity", "打印响应数据时出错: ${e.message}")
                        }

                        // This call checks isSuccess on the response, while the other calls in
                        // this class compare code with 200.
                        if (commentResponse?.isSuccess == true) {
                            // 请求成功，解析评论数据
                            val comments = commentResponse.data?.rows?.map { it.toComment() } ?: emptyList()
                            
                            Log.d("VideoDetailActivity", "解析到的评论数量: ${comments.size}")

                            // 更新适配器
                            commentAdapter.updateComments(comments)

                            // 更新评论面板中的评论数量
                            val totalComments = comments.size
                            // The panel label counts the rows on this page, not data.total. With
                            // 35 in total and 20 rows returned, it shows 20.
                            val responseTotal = commentResponse.data?.total ?: 0
                            Log.d("VideoDetailActivity", "API返回的总评论数: $responseTotal, 实际评论数量: $totalComments")
                            findViewById<TextView>(R.id.tv_comment_panel_count).text = "共 $totalComments 条评论"

                            // 为每个评论加载回复列表
                            for (comment in comments) {
                                // One reply request per comment, so up to 20 per load. Each result
                                // updates its own comment in the adapter, in whatever order the
                                // responses arrive.
                                loadRepliesForComment(comment.id, userId, postDetail?.communityId.toString())
                            }
                        } else {
                            // 请求失败，显示错误信息
                            Log.e("VideoDetailActivity", "评论API返回失败: ${commentResponse?.message}")
                            val errorMessage = commentResponse?.message ?: "获取评论失败"
                            Toast.makeText(this@VideoDetailActivity, errorMessage, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        // 网络错误
                        Log.e("VideoDetailActivity", "评论API网络错误: ${response.code()}")
                        Toast.makeText(this@VideoDetailActivity, "网络错误", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<CommentListResponse>, t: Throwable) {
                    // 网络连接失败
                    Toast.makeText(this@VideoDetailActivity, "网络连接失败", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * 切换视频播放状态
     */
    private fun toggleVideoPlayback() {
        // Does nothing without a player. An ended video is rewound to 0 before the flip. The play
        // icon shows whenever playback is not requested.
        player?.let { exoPlayer ->
            if (exoPlayer.playbackState == Player.STATE_ENDED) {
                exoPlayer.seekTo(0) // 视频结束后从头播放
            }
            // Flipping playWhenReady pauses or resumes from the current position; the player is
            // not re-prepared.
            exoPlayer.playWhenReady = !exoPlayer.playWhenReady
            ivPlay.visibility = if (exoPlayer.playWhenReady) View.GONE else View.VISIBLE
        }
    }

    /**
     * 切换点赞状态
     */
    private fun toggleLike(ivLikeView: ImageView) {
        // The stored user id must parse as an Int for LikeCommunityRequest; a non-numeric id gets
        // the same toast as a missing one.
        val tokenManager = TokenManager.getInstance(this)
        val user = tokenManager.getUserId()
        val userId = user?.toIntOrNull()

        if (userId == null) {
            Toast.makeText(this, "用户信息异常", Toast.LENGTH_SHORT).show()
            return
        }

        // 验证帖子信息
        if (postDetail?.communityId == 0) {
            Toast.makeText(this, "帖子信息异常", Toast.LENGTH_SHORT).show()
            return
        }

        // 创建网络请求对象
        val request = LikeCommunityRequest(
            userId,
            postDetail?.communityId ?: 0
        )

        // 根据当前点赞状态选择API
        val api = if (!isLiked) {
            // 点赞
            NetworkService.getInstance(this).apiService.likeCommunity(request)
        } else {
            // 取消点赞
            NetworkService.getInstance(this).apiService.unlikeCommunity(request)
        }

        // 发送网络请求
        api.enqueue(object : Callback<ApiResponse<Any>> {
            // Local state is not touched here. Every success goes through the event bus, and
            // errors only show a toast.
            override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
                if (response.isSuccessful) {
                    val result = response.body()
                    if (result?.code == 200) {
                        // The event value comes from the icon's state when the response arrives:
                        // unselected gives 1 (liked), selected gives 0. It carries the communityId
                        // text field, which is what checkUpdateLikeState compares with.
                        postEvent("POST_LIKE_RESULT", CommunityPostLikeResult(communityId, if(!ivLikeView.isSelected) 1 else 0))
                    } else {
                        Toast.makeText(this@VideoDetailActivity, result?.message ?: "操作失败", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(this@VideoDetailActivity, "操作失败", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                Toast.makeText(this@VideoDetailActivity, "操作失败：${t.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * 处理点赞结果事件（异步更新）
     */
    private fun checkUpdateLikeState(result: CommunityPostLikeResult) {
        // The count moves by one from currentLikeCount on each event. Example: 10 and not liked; a
        // successful like sends 1, giving liked and 11, and unliking then returns to 10.
        if (result.communityId == communityId) {
            isLiked = result.isCommunityLike == 1
            ivLike.isSelected = isLiked
            currentLikeCount = if (isLiked) currentLikeCount + 1 else currentLikeCount - 1
            tvLikeCount.text = currentLikeCount.toString()

            // 优化刷新策略：记录具体的状态更新
            val postId = getPostId()
            // Records the exact like state for the community list. Without a post id it falls back
            // to a full-refresh flag; both paths mark an interaction for onDestroy.
            if (postId.isNotEmpty()) {
                CommunityRefreshManager.updateLikeStatus(postId, isLiked, currentLikeCount)
                hasUserInteraction = true
                Log.d(TAG, "✅ 点赞成功，记录状态更新: postId=$postId, isLiked=$isLiked, likeCount=$currentLikeCount")
            } else {
                // 如果无法获取帖子ID，回退到全量刷新
                CommunityRefreshManager.shouldRefreshCommunityOnResume = true
                hasUserInteraction = true
                Log.w(TAG, "无法获取帖子ID，使用全量刷新")
            }
        }
    }
    /**
     * 切换收藏状态
     */
    private fun toggleFavorite(ivFav: ImageView) {
        // Same pattern as toggleLike: validate the Int user id and post id, pick collect or
        // uncollect from isCollected, and report success only through an event.
        val tokenManager = TokenManager.getInstance(this)
        val user = tokenManager.getUserId()
        val userId = user?.toIntOrNull()
        if (userId == null) {
            Toast.makeText(this, "用户信息异常", Toast.LENGTH_SHORT).show()
            return
        }

        // 验证帖子信息
        if (postDetail?.communityId == 0) {
            Toast.makeText(this, "帖子信息异常", Toast.LENGTH_SHORT).show()
            return
        }

        // 创建网络请求对象
        val request = CollectCommunityRequest(
            userId,
            postDetail?.communityId ?: 0
        )

        // 根据当前收藏状态选择API
        val api = if (!isCollected) {
            // 收藏
            NetworkService.getInstance(this).apiService.collectCommunity(request)
        } else {
            // 取消收藏
            NetworkService.getInstance(this).apiService.uncollectCommunity(request)
        }

        // 发送网络请求
        api.enqueue(object : Callback<ApiResponse<Any>> {
            override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
                if (response.isSuccessful) {
                    val result = response.body()
                    if (result?.code == 200) {
                        // Value 1 when the favourite icon was unselected at response time, 0 when
                        // it was selected.
                        postEvent("POST_FAVORITE_RESULT", CommunityPostCollectResult(communityId, if(!ivFav.isSelected) 1 else 0))
                    } else {
                        Toast.makeText(this@VideoDetailActivity, result?.message ?: "操作失败", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(this@VideoDetailActivity, "操作失败", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                Toast.makeText(this@VideoDetailActivity, "网络连接失败", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * 处理收藏结果事件（异步更新）
     */
    private fun checkUpdateCollectState(result: CommunityPostCollectResult) {
        // The count comes from the label text. "5" becomes 6 after a collect and 4 after an
        // uncollect, and text that is not a number counts as 0.
        if (result.communityId == communityId) {
            // Unlike the like handler, this one also writes the flag back into postDetail.
            postDetail?.isCommunityCollect = result.isCommunityCollect
            isCollected = result.isCommunityCollect == 1
            ivFavorite.isSelected = result.isCommunityCollect == 1

            // 更新收藏数量显示
            val currentCount = tvFavoriteCount.text.toString().toIntOrNull() ?: 0
            val newCount = if (result.isCommunityCollect == 1) currentCount + 1 else currentCount - 1
            tvFavoriteCount.text = newCount.toString()

            // 优化刷新策略：记录具体的状态更新
            val postId = getPostId()
            // Records the new collect state and count, or requests a full refresh when the post id
            // is unavailable.
            if (postId.isNotEmpty()) {
                CommunityRefreshManager.updateCollectStatus(postId, ivFavorite.isSelected, newCount)
                hasUserInteraction = true
                Log.d("PostDetailActivity", "✅ 收藏成功，记录状态更新: postId=$postId, isCollected=${ivFavorite.isSelected}, collectCount=$newCount")
            } else {
                // 如果无法获取帖子ID，回退到全量刷新
                CommunityRefreshManager.shouldRefreshCommunityOnResume = true
                hasUserInteraction = true
                Log.w("PostDetailActivity", "无法获取帖子ID，使用全量刷新")
            }
        }
    }

    /**
     * 获取当前帖子ID
     */
    private fun getPostId(): String {
        // The local copy lets the nullable property be smart-cast. A null or 0 id gives an empty
        // string, which callers treat as the signal to fall back to a full refresh.
        val detail = postDetail
        return if (detail?.communityId != null && detail.communityId != 0) {
            detail.communityId.toString()
        } else {
            Log.w(TAG, "无法获取有效的帖子ID")
            ""
        }
    }



    /**
     * 切换关注状态
     */
    private fun toggleFollowState() {
        // Needs a logged-in AccountManager user and does nothing when postDetail is still null.
        val accountManager = AccountManager
        val currentUser = accountManager.getUserInfo()

        if (currentUser == null) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show()
            return
        }

        val currentUserId = currentUser.userId
        val detail = postDetail

        if (detail != null) {
            // 根据当前关注状态决定是关注还是取消关注
            val focusUserRequest = FocusUserRequest(
                currentUserId,
                detail.userId
            )

            val followButton = findViewById<TextView>(R.id.btn_follow)
            // The current state is read from the button label, which setupActions and the success
            // branch below keep in step.
            val isCurrentlyFollowed = followButton.text == "已关注"

            // The unfollow path builds its own request and falls back to an empty user id; the
            // follow path reuses focusUserRequest.
            val apiCall = if (isCurrentlyFollowed) {
                // 取消关注
                NetworkService.getInstance(this).apiService.unfocusUser(
                    FocusUserRequest(
                        accountManager.getUserInfo()?.userId ?: "",
                        detail.userId
                    )
                )
            } else {
                // 关注
                NetworkService.getInstance(this).apiService.focusUser(focusUserRequest)
            }

            // Any failure leaves the button unchanged, so the label always matches the last state
            // the server confirmed.
            apiCall.enqueue(object : Callback<ApiResponse<Any>> {
                override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
                    if (response.isSuccessful) {
                        val result = response.body()
                        if (result?.code == 200) {
                            // 更新按钮状态
                            val newFollowedStatus = !isCurrentlyFollowed
                            // The button flips only after the server returns code 200.
                            followButton.text = if (newFollowedStatus) "已关注" else "关注"
                            followButton.isSelected = newFollowedStatus

                            // 同步关注状态到CommunityRefreshManager
                            val postId = getPostId()
                            // Records the follow change for the community list, or asks for a full
                            // refresh when there is no post id.
                            if (postId.isNotEmpty()) {
                                CommunityRefreshManager.updateFollowStatus(postId, newFollowedStatus)
                                hasUserInteraction = true
                                Log.d(TAG, "✅ 关注操作成功，记录状态更新: postId=$postId, isFollowed=$newFollowedStatus")
                            } else {
                                // 如果无法获取帖子ID，回退到全量刷新
                                CommunityRefreshManager.shouldRefreshCommunityOnResume = true
                                hasUserInteraction = true
                                Log.w(TAG, "无法获取帖子ID，使用全量刷新")
                            }

                            val message = if (newFollowedStatus) "关注成功" else "取消关注成功"
                            Toast.makeText(this@VideoDetailActivity, message, Toast.LENGTH_SHORT).show()
                            Log.d(TAG, "✅ 关注操作成功: 新状态=$newFollowedStatus")
                        } else {
                            val message = if (isCurrentlyFollowed) "取消关注失败" else "关注失败"
                            Toast.makeText(this@VideoDetailActivity, message, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        val message = if (isCurrentlyFollowed) "取消关注失败" else "关注失败"
                        Toast.makeText(this@VideoDetailActivity, message, Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                    Toast.makeText(this@VideoDetailActivity, "网络连接失败", Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    /**
     * 刷新帖子详情数据
     */
    internal fun refreshPostDetail() {
        // Fails silently and only logs. On success it replaces postDetail and the four count
        // labels; isLiked, isCollected, currentLikeCount and the follow button are left as they
        // are.
        val userId = TokenManager.getInstance(this).getUserId() ?: ""
        if (userId.isEmpty()) {
            Log.w(TAG, "用户未登录，无法刷新帖子详情")
            return
        }
        
        // 请求帖子详情
        val req = PostDetailRequest(userId, postDetail?.communityId.toString())
        // Uses the id from postDetail, not the communityId field read from the intent.
        NetworkService.getInstance(this).apiService
            .getPostDetail(req).enqueue(object : Callback<PostDetailResponse> {
                override fun onResponse(call: Call<PostDetailResponse>, response: Response<PostDetailResponse>) {
                    // Needs both HTTP success and code 200; a 200 response with no data returns
                    // without changes.
                    if (response.isSuccessful && response.body()?.code == 200) {
                        val updatedState = response.body()?.data
                        if (updatedState != null) {
                            // 更新帖子详情
                            postDetail = updatedState

                            findViewById<TextView>(R.id.tv_share_count).text = (updatedState.shareCount ?: 0).toString()
                            findViewById<TextView>(R.id.tv_like_count).text = (updatedState.likeCount).toString()
                            findViewById<TextView>(R.id.tv_favorite_count).text = (updatedState.collectCount).toString()
                            findViewById<TextView>(R.id.tv_comment_count).text = (updatedState.commentCount).toString()

                            Log.d(TAG, "刷新帖子详情成功 - 分享数量: ${updatedState.shareCount}")
                        }
                        return
                    }
                    Log.e(TAG, "刷新帖子详情失败: ${response.message()}")
                }

                override fun onFailure(call: Call<PostDetailResponse>, t: Throwable) {
                    Log.e(TAG, "刷新帖子详情网络请求失败", t)
                }
            })
    }

    /**
     * 显示举报原因选择弹窗
     */
    private fun showReportReasonDialog() {
        // Bottom sheet listing report reasons from the server. Submit stays disabled until a
        // reason is chosen, and the report is sent with the chosen reason's id.
        val view = layoutInflater.inflate(R.layout.dialog_report_reason, null)
        val dialog = BottomSheetDialog(this).apply { setContentView(view) }
        val rv = view.findViewById<RecyclerView>(R.id.rv_report_reason)
        val submit = view.findViewById<TextView>(R.id.btn_submit)

        // A new adapter per dialog, so each report starts with no selection.
        val adapter = ReportReasonAdapter()
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter

        // 禁用提交按钮直到选择原因
        submit.isEnabled = false

        // 加载举报原因列表
        NetworkService.getInstance(this).apiService
            .getReportReasonList().enqueue(object : Callback<ReportReasonListResponse> {
                override fun onResponse(call: Call<ReportReasonListResponse>, resp: Response<ReportReasonListResponse>) {
                    // submitList also resets the selection and sends null through
                    // onCheckedChanged, disabling submit again.
                    if (resp.isSuccessful && resp.body()?.code == 200) {
                        resp.body()?.data?.let { adapter.submitList(it) }
                    } else {
                        showToast("加载举报原因失败")
                    }
                }

                override fun onFailure(call: Call<ReportReasonListResponse>, t: Throwable) {
                    showToast("网络错误")
                }
            })

        // 监听选择变化以启用/禁用提交按钮
        adapter.onCheckedChanged = { reason ->
            submit.isEnabled = reason != null
        }

        // 提交举报处理
        submit.setOnClickListener {
            // The selection is checked again on press, although the button is disabled without
            // one.
            val selected = adapter.getSelectedReason()
            if (selected == null) {
                Toast.makeText(this, "请选择举报原因", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // 构造一个新的请求体对象来发起举报
            val request = ReportCommunityRequest(
                TokenManager.getInstance(this).getUserId() ?: "",
                postDetail?.communityId?.toString() ?: "",
                selected.reportId
            )

            // 发送举报请求
            NetworkService.getInstance(this).apiService
                .reportCommunity(request)
                .enqueue(object : Callback<ApiResponse<Any>> {
                    // Only success closes the dialog; on failure it stays open for another
                    // attempt.
                    override fun onResponse(call: Call<ApiResponse<Any>>, resp: Response<ApiResponse<Any>>) {
                        if (resp.isSuccessful && resp.body()?.code == 200) {
                            Toast.makeText(this@VideoDetailActivity, "举报成功", Toast.LENGTH_SHORT).show()
                            dialog.dismiss()
                        } else {
                            Toast.makeText(this@VideoDetailActivity, "举报失败", Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                        Toast.makeText(this@VideoDetailActivity, "网络错误", Toast.LENGTH_SHORT).show()
                    }
                })
        }

        dialog.show()
    }

    /**
     * 加载评论的回复列表
     */
    private fun loadRepliesForComment(commentId: String, userId: String, communityId: String) {
        // 创建请求对象
        val request = ReplyListRequest(
            userId,
            communityId,
            commentId,
            1,
            10 // 加载10条回复
        )

        // 发送网络请求
        NetworkService.getInstance(this).apiService.getReplyList(request)
            .enqueue(object : Callback<ReplyListResponse> {
                // Requests page 1 of up to 10 replies. Every failure is silent and the comment
                // keeps whatever replies the adapter already had.
                override fun onResponse(call: Call<ReplyListResponse>, response: Response<ReplyListResponse>) {
                    if (response.isSuccessful && response.body()?.code == 200) {
                        val replyResponse = response.body()
                        // Reached only after the outer check has confirmed code 200.
                        if (replyResponse?.code == 0 || replyResponse?.code == 200) {
                            val replies = replyResponse?.data?.rows ?: emptyList()

                            // 更新评论适配器中的回复数据
                            commentAdapter.updateRepliesForComment(commentId, replies)
                        }
                    }
                }

                override fun onFailure(call: Call<ReplyListResponse>, t: Throwable) {
                }
            })
    }



    /**
     * 处理双击点赞效果
     */
    private fun showLikeAnimation(x: Float, y: Float) {


        // The heart is added to the same container whose touch gave x and y, so the margins below
        // use the touch's own coordinates.
        val videoContainer = findViewById<View>(R.id.video_container) // 获取视频容器

        // 打印点击位置，用于调试
        Log.d("VideoDetail", "点击位置: x=$x, y=$y")

        // 随机生成爱心运动路径
        val randomX = (Math.random() * 60 - 30).toFloat()
        // The pop phase shifts the heart by up to 30 px either way on each axis; the fade phase
        // lifts it between 150 and 250 px.
        val randomY = (Math.random() * 60 - 30).toFloat()
        val endY = (Math.random() * 100 + 150).toFloat()

        // 随机旋转角度（-15°到15°之间）
        val rotationAngle = listOf(-15f, 0f, 15f)[(Math.random() * 3).toInt()]

        // 创建爱心动画视图
        val heart = ImageView(this).apply {
            setImageResource(R.drawable.ic_post_like)

            // 120×120 px heart placed by margins with no gravity, so the margins alone set its
            // position.
            layoutParams = FrameLayout.LayoutParams(
                120, 120
            ).apply {
                gravity = Gravity.NO_GRAVITY // 不使用 gravity，而是通过 margin 设置位置

                // 设置爱心位置：水平以触摸点居中，位于触摸点上方
                val leftMargin = (x - 60).toInt()
                // Example: a touch at x=500, y=800 gives leftMargin 440 and topMargin 560. The
                // heart is centred horizontally on the touch, with its top edge 240 px above it.
                val topMargin = (y - 240).toInt()

                this.leftMargin = leftMargin
                this.topMargin = topMargin
            }

            // 设置初始状态
            alpha = 0f
            // Starts invisible at zero size. The pop phase grows it to 3× over 300 ms, then it
            // shrinks to 1.5× while fading and rising for 1000 ms, and it is removed from the
            // container at the end, so repeated double taps don't pile up hearts.
            scaleX = 0f
            scaleY = 0f
            rotation = rotationAngle // 设置随机旋转
        }

        // 打印爱心位置，用于调试
        Log.d("VideoDetail", "爱心位置: leftMargin=${(x - 60).toInt()}, topMargin=${(y - 180).toInt()}")


        // 添加爱心到视频容器
        (videoContainer as ViewGroup).addView(heart)


        // Phase 1: 爱心弹出动画
        heart.animate()
            .alpha(1f)        // 完全不透明
            .scaleX(3.0f)     // 3倍大小
            .scaleY(3.0f)
            .translationX(randomX) // X方向位移
            .translationY(randomY) // Y方向位移
            .setDuration(300) // 弹出动画时长
            .withEndAction {
                // Phase 2: 爱心慢慢飘走（向上漂浮）
                heart.animate()
                    .alpha(0f)    // 渐隐
                    .scaleX(1.5f) // 稍微缩小
                    .scaleY(1.5f)
                    .translationY(-endY) // 向上飘走
                    .setDuration(1000) // 飘走动画时长
                    .withEndAction {
                        // 动画结束后移除爱心
                        videoContainer.removeView(heart)
                    }
                    .start()
            }
            .start()
    }

    /**
     * 举报原因列表适配器
     */
    class ReportReasonAdapter
        : RecyclerView.Adapter<ReportReasonAdapter.VH>() {

        // Current reasons; replaced as a whole by submitList.
        private var reasons: List<ReportReason> = emptyList()
        // -1 means nothing is selected; getOrNull(-1) then returns null.
        private var selectedPos = -1

        /**
         * 选择变化回调
         */
        var onCheckedChanged: ((ReportReason?) -> Unit)? = null

        /**
         * 提交举报原因列表数据
         */
        fun submitList(list: List<ReportReason>) {
            // Replaces the list, clears the selection and reports null, so the dialog's submit
            // button turns disabled.
            reasons = list
            selectedPos = -1
            notifyDataSetChanged()
            // 触发初始状态回调
            onCheckedChanged?.invoke(null)
        }

        /**
         * 获取当前选中的举报原因
         * @return 选中的举报原因，如果未选择则返回null
         */
        fun getSelectedReason(): ReportReason? =
            reasons.getOrNull(selectedPos)

        // Uses the platform's single-choice row, whose text1 is a CheckedTextView.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val item = LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false)
            return VH(item)
        }

        // Binds the name and the checked mark from selectedPos, so recycled rows always reflect
        // the current selection.
        override fun onBindViewHolder(holder: VH, @SuppressLint("RecyclerView") i: Int) {
            val item = reasons[i]
            val tv = holder.itemView.findViewById<CheckedTextView>(android.R.id.text1)
            tv.text = item.reportName
            tv.isChecked = (i == selectedPos)

            // Both the old and new rows are redrawn so only one shows a check, and the callback
            // receives the newly selected reason.
            holder.itemView.setOnClickListener {
                val oldSel = selectedPos
                selectedPos = i
                notifyItemChanged(oldSel)
                notifyItemChanged(selectedPos)
                // 触发回调，传递当前选中的原因
                onCheckedChanged?.invoke(getSelectedReason())
            }
        }

        // One row per reason; zero before the list has loaded.
        override fun getItemCount() = reasons.size

        // Plain holder; rows are looked up by android.R.id.text1 at bind time.
        class VH(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

}
