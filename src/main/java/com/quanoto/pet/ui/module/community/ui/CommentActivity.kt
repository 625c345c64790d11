/*
 * Shows a post's comments in a panel that slides up over a background overlay and slides back down
 * before the activity closes. A caller opens it through start with a PostDetail, which onCreate
 * reads back and requires; it then fills the header, attaches the RecyclerView adapter and
 * requests the first page of comments. When that list arrives, the adapter is filled and one reply
 * request is sent per comment, and each reply result is attached to its comment in the same
 * adapter by comment id. postDetail and commentAdapter are the state shared by these steps, so the
 * adapter must exist before any network result is delivered.
 */
package com.quanoto.pet.ui.module.community.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quanoto.pet.R
import com.quanoto.pet.ui.module.community.adapter.CommentAdapter
import com.quanoto.pet.ui.module.community.model.Comment
import com.quanoto.pet.ui.module.community.model.CommentListRequest
import com.quanoto.pet.ui.module.community.model.CommentListResponse
import com.quanoto.pet.ui.module.community.model.PostDetail
import com.quanoto.pet.ui.module.community.model.ReplyListRequest
import com.quanoto.pet.ui.module.community.model.ReplyListResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 评论弹窗 Activity
 */
class CommentActivity : AppCompatActivity() {

    /**
     * Created in setupCommentList; being lateinit, both network callbacks rely on onCreate having
     * called setupCommentList before loadComments.
     */
    private lateinit var commentAdapter: CommentAdapter
    /**
     * Read from the launching intent in onCreate; a missing extra closes the activity before any
     * later setup runs.
     */
    private var postDetail: PostDetail? = null

    companion object {
        /**
         * The same key is written by start and read in onCreate, so the two must stay in step.
         */
        private const val EXTRA_POST_DETAIL = "extra_post_detail"

        /**
         * Builds the launch intent with the post stored under EXTRA_POST_DETAIL; an intent without
         * that extra makes onCreate show a toast and finish immediately.
         */
        fun start(context: Context, postDetail: PostDetail) {
            val intent = Intent(context, CommentActivity::class.java).apply {
                putExtra(EXTRA_POST_DETAIL, postDetail)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comment)

        // 获取传入的帖子详情
        postDetail = intent.getParcelableExtra(EXTRA_POST_DETAIL)
        
        // Without a post there is nothing to request, so the activity exits; return keeps
        // initViews and the loaders from running. The finish called here is the overridden one
        // below, so the layout set above is still used for the slide-down.
        if (postDetail == null) {
            Toast.makeText(this, "帖子数据为空", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // 打印数据
        Log.d("CommentActivity", "接收到的postDetail: $postDetail")
        Log.d("CommentActivity", "id: ${postDetail?.communityId}")
        Log.d("CommentActivity", "communityId: ${postDetail?.communityId}")
        Log.d("CommentActivity", "commentCount: ${postDetail?.commentCount}")

        // Order matters: initViews and setupCommentList read postDetail, and setupCommentList must
        // create the adapter before loadComments can deliver results into it.
        initViews()
        setupCommentList()
        loadComments()
        
        val container = findViewById<View>(R.id.comment_container)
        val screenHeight = resources.displayMetrics.heightPixels
        // The panel takes 65% of the screen height, e.g. a 2400 px tall screen gives a 1560 px
        // panel.
        val containerHeight = (screenHeight * 0.65f).toInt()
        
        // 设置容器高度并初始位置在屏幕底部
        val layoutParams = container.layoutParams
        layoutParams.height = containerHeight
        container.layoutParams = layoutParams
        // Offsetting by the full screen height, which is larger than the panel height, places the
        // whole panel below the visible area until the slide-up runs.
        container.translationY = screenHeight.toFloat()
        
        // 上滑动画
        val slideUpAnimation = Runnable {
            // Animates translationY back to 0 over 300 ms, moving the panel from off-screen into
            // its laid-out position; posting it 100 ms later on the decor view lets it start after
            // the new layout params are applied.
            container.animate()
                .translationY(0f)
                .setDuration(300)
                .start()
        }
        
        // 延迟 100ms 启动
        window.decorView.postDelayed(slideUpAnimation, 100)
    }

    /**
     * The header first shows the count carried in postDetail (0 if absent); loadComments later
     * replaces it with the server's total. The close button and the overlay both call the
     * overridden finish, so each dismissal plays the slide-down animation.
     */
    private fun initViews() {
        // 设置标题
        findViewById<TextView>(R.id.tv_comment_count).text = "共 ${postDetail?.commentCount ?: 0} 条评论"

        // 关闭按钮
        findViewById<View>(R.id.iv_close).setOnClickListener {
            finish()
        }

        // 点击背景关闭
        findViewById<View>(R.id.background_overlay).setOnClickListener {
            finish()
        }

        // 点击输入框（暂不实现输入功能，只显示评论列表）
        findViewById<TextView>(R.id.et_comment_input).setOnClickListener {
        }
    }

    private fun setupCommentList() {
        // A vertical LinearLayoutManager lists comments top to bottom; each row is inflated from
        // item_video_comment by CommentAdapter.
        val rvComments = findViewById<RecyclerView>(R.id.rv_comments)
        rvComments.layoutManager = LinearLayoutManager(this)
        
        // 创建评论适配器
        commentAdapter = CommentAdapter(R.layout.item_video_comment)
        rvComments.adapter = commentAdapter

        // 设置作者ID
        val authorId = postDetail?.userId
        // The author id is passed only when the post carries one; otherwise the adapter is left
        // with whatever author id it holds by default.
        if (authorId != null) {
            commentAdapter.setPostAuthorId(authorId)
        }

        // 设置评论点击事件
        commentAdapter.setOnCommentClickListener(object : CommentAdapter.OnCommentClickListener {
            override fun onCommentClick(comment: Comment) {
            }

            override fun onLikeClick(comment: Comment) {
            }
        })
    }

    /**
     * Fetches the first comment page for the post; on success it fills the adapter, updates the
     * header count and starts one reply request per comment. Either guard below stops here with a
     * toast, leaving the list empty.
     */
    private fun loadComments() {
        // 获取用户ID
        val userId = com.quanoto.netlib.TokenManager.getInstance(this).getUserId()
        Log.d("CommentActivity", "loadComments - userId: $userId")
        
        // The logged-in user's id comes from TokenManager; without it no request is built.
        if (userId == null) {
            Toast.makeText(this, "用户信息异常", Toast.LENGTH_SHORT).show()
            return
        }

        // 检查 postDetail 是否有效
        if (postDetail?.communityId == 0) {
            // A communityId of 0 is treated as an invalid post and no request is sent.
            Toast.makeText(this, "帖子信息异常", Toast.LENGTH_SHORT).show()
            return
        }

        // 构建请求
        val request = CommentListRequest(
            userId = userId,
            communityId = postDetail?.communityId.toString(),
            pageNum = 1,
            pageSize = 20
        )

        // 调用API
        val apiService = com.quanoto.pet.ui.module.community.api.NetworkService.getInstance(this).apiService
        // Only page 1 with up to 20 comments is requested; hasNext is logged below but no further
        // page is fetched here. Retrofit on Android delivers these callbacks on the main thread,
        // so views and the adapter are updated directly.
        apiService.getCommentList(request).enqueue(object : Callback<CommentListResponse> {
            override fun onResponse(call: Call<CommentListResponse>, response: Response<CommentListResponse>) {
                Log.d("CommentActivity", "评论列表接口响应: code=${response.code()}")
                
                // The body is read here only to log it; an exception is logged and the checks
                // below still run.
                try {
                    val rawData = response.body()
                    Log.d("CommentActivity", "评论列表原始响应: ${rawData}")
                } catch (e: Exception) {
                    Log.e("CommentActivity", "解析响应数据失败", e)
                }
                
                // Three outcomes: an HTTP success whose body reports isSuccess fills the list; an
                // HTTP success with a failing or null body shows the server message; a non-2xx
                // status shows a generic network toast.
                if (response.isSuccessful) {
                    val commentListResponse = response.body()
                    Log.d("CommentActivity", "评论列表响应数据: $commentListResponse")
                    if (commentListResponse?.isSuccess == true) {
                        // A null data block or null rows yields an empty list, so the adapter is
                        // still updated, just with no comments.
                        val comments = commentListResponse.data?.rows?.map { it.toComment() } ?: emptyList()
                        
                        // 控制台输出评论列表详细信息
                        Log.d("CommentActivity", "=== 评论列表详细信息 ===")
                        Log.d("CommentActivity", "帖子ID: ${postDetail?.communityId}")
                        Log.d("CommentActivity", "评论总数: ${commentListResponse.data?.total ?: 0}")
                        Log.d("CommentActivity", "是否有下一页: ${commentListResponse.data?.hasNext == true}")
                        Log.d("CommentActivity", "评论列表大小: ${comments.size}")
                        
                        // 先输出原始评论数据格式（每个对象单独输出）
                        Log.d("CommentActivity", "=== 原始评论数据 ===")
                        // Each entry is built as newline-plus-indent segments; trimIndent drops
                        // the blank first and trailing lines and strips the shared leading spaces
                        // so every field prints flush left.
                        commentListResponse.data?.rows?.forEachIndexed { index, rawComment ->
                            val rawCommentLog = buildString {
                                append("\n                                    ===== 原始评论 #").append(index + 1)
                                append(" =====\n                                    commentId: ").append(rawComment.commentId)
                                append("\n                                    userId: ").append(rawComment.userId)
                                append("\n                                    nickName: ").append(rawComment.nickName)
                                append("\n                                    profileUrl: ").append(rawComment.profileUrl)
                                append("\n                                    commentContent: ").append(rawComment.commentContent)
                                append("\n                                    commentTime: ").append(rawComment.commentTime)
                                append("\n                                    replyCount: ").append(rawComment.replyCount)
                                append("\n                                    likeCount: ").append(rawComment.likeCount)
                                append("\n                                    isCommentLike: ").append(rawComment.isCommentLike)
                                append("\n                                    communityId: ").append(rawComment.communityId)
                                append("\n                                    =====================\n                                ")
                            }.trimIndent()
                            Log.d("CommentActivity", rawCommentLog)
                        }
                        Log.d("CommentActivity", "=== 原始评论数据结束 ===")
                        
                        // 输出每条映射后的评论
                        if (comments.isNotEmpty()) {
                            comments.forEachIndexed { index, comment ->
                                val mappedCommentLog = buildString {
                                    append("\n                                        ===== 评论 #").append(index + 1)
                                    append(" =====\n                                        评论ID: ").append(comment.id)
                                    append("\n                                        用户ID: ").append(comment.userId)
                                    append("\n                                        用户名: ").append(comment.username)
                                    append("\n                                        头像URL: ").append(comment.avatar)
                                    append("\n                                        评论内容: ").append(comment.content)
                                    append("\n                                        创建时间: ").append(comment.createTime)
                                    append("\n                                        点赞数: ").append(comment.likeCount)
                                    append("\n                                        是否点赞: ").append(comment.isLiked)
                                    append("\n                                        =====================\n                                    ")
                                }.trimIndent()
                                Log.d("CommentActivity", mappedCommentLog)
                            }
                        } else {
                            Log.d("CommentActivity", "该帖子暂无评论")
                        }
                        Log.d("CommentActivity", "=== 评论列表详细信息结束 ===")
                        
                        // The adapter receives the comments before any reply request is sent, so
                        // each later updateRepliesForComment call can find its comment by id. The
                        // header is then set from data.total, and every comment id is passed to
                        // loadRepliesForComment with the same userId and communityId.
                        commentAdapter.updateComments(comments)
                        
                        // 更新评论数量显示
                        findViewById<TextView>(R.id.tv_comment_count).text = "共 ${commentListResponse.data?.total ?: 0} 条评论"
                        
                        // 加载每个评论的回复列表
                        comments.forEach { comment ->
                            loadRepliesForComment(comment.id, userId, postDetail?.communityId.toString())
                        }
                    } else {
                        // Reached when the body is null or isSuccess is not true; the server
                        // message is shown when present, else a fixed fallback text.
                        Log.e("CommentActivity", "评论列表接口失败: ${commentListResponse?.message}")
                        Toast.makeText(this@CommentActivity, commentListResponse?.message ?: "获取评论失败", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // A non-2xx HTTP status gets a generic toast; the body is not inspected.
                    Toast.makeText(this@CommentActivity, "网络错误", Toast.LENGTH_SHORT).show()
                }
            }

            // Transport-level failures (no connection, timeout, conversion errors) end here with
            // only a toast; the list stays as it was.
            override fun onFailure(call: Call<CommentListResponse>, t: Throwable) {
                Toast.makeText(this@CommentActivity, "网络连接失败", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Fetches up to 10 replies for one comment. Calls for different comments run concurrently and
     * may complete in any order; results are matched back through commentId rather than by
     * position.
     */
    private fun loadRepliesForComment(commentId: String, userId: String, communityId: String) {
        // 构建回复列表请求
        val request = ReplyListRequest(
            userId = userId,
            communityId = communityId,
            commentId = commentId,
            pageNum = 1,
            pageSize = 10
        )
        
        // 控制台打印请求参数
        Log.d("CommentActivity", "=== 回复列表请求参数 ===")
        Log.d("CommentActivity", "userId: $userId")
        Log.d("CommentActivity", "communityId: $communityId")
        Log.d("CommentActivity", "commentId: $commentId")
        Log.d("CommentActivity", "pageNum: ${request.pageNum}")
        Log.d("CommentActivity", "pageSize: ${request.pageSize}")
        Log.d("CommentActivity", "=== 回复列表请求参数结束 ===")

        // 调用回复列表API
        val apiService = com.quanoto.pet.ui.module.community.api.NetworkService.getInstance(this).apiService
        // Both callbacks only log on failure, so a comment whose replies fail keeps whatever
        // replies the adapter already had for it.
        apiService.getReplyList(request).enqueue(object : Callback<ReplyListResponse> {
            override fun onResponse(call: Call<ReplyListResponse>, response: Response<ReplyListResponse>) {
                Log.d("CommentActivity", "回复列表接口响应: code=${response.code()}")
                if (response.isSuccessful) {
                    val replyListResponse = response.body()
                    Log.d("CommentActivity", "回复列表响应数据: $replyListResponse")
                    // Success here is judged by the body's code being 200, not by the isSuccess
                    // flag used for the comment list.
                    if (replyListResponse?.code == 200) {
                        // Null data or rows gives an empty list, which is still passed to
                        // updateRepliesForComment for this commentId after the logging below.
                        val replies = replyListResponse.data?.rows ?: emptyList()
                        Log.d("CommentActivity", "回复数据: $replies")
                        
                        // 控制台输出回复列表详细信息
                        Log.d("CommentActivity", "=== 回复列表详细信息 ===")
                        Log.d("CommentActivity", "评论ID: $commentId")
                        Log.d("CommentActivity", "回复总数: ${replyListResponse.data?.total ?: 0}")
                        Log.d("CommentActivity", "是否有下一页: ${replyListResponse.data?.hasNext ?: false}")
                        Log.d("CommentActivity", "回复列表大小: ${replies.size}")
                        
                        // 输出每条回复的详细信息
                        if (replies.isNotEmpty()) {
                            replies.forEachIndexed { index, reply ->
                                val replyLog = buildString {
                                    append("\n                                        ===== 回复 #").append(index + 1)
                                    append(" =====\n                                        回复ID: ").append(reply.replyId)
                                    append("\n                                        用户ID: ").append(reply.userId)
                                    append("\n                                        用户昵称: ").append(reply.nickName)
                                    append("\n                                        头像URL: ").append(reply.profileUrl)
                                    append("\n                                        回复内容: ").append(reply.replyContent)
                                    append("\n                                        回复时间: ").append(reply.replyTime)
                                    append("\n                                        回复IP: ").append(reply.replyIp)
                                    append("\n                                        省份: ").append(reply.replyProvince)
                                    append("\n                                        城市: ").append(reply.replyCity)
                                    append("\n                                        回复数: ").append(reply.replyCount)
                                    append("\n                                        点赞数: ").append(reply.likeCount)
                                    append("\n                                        是否点赞: ").append(reply.isreplyLike)
                                    append("\n                                        =====================\n                                    ")
                                }.trimIndent()
                                Log.d("CommentActivity", replyLog)
                            }
                        } else {
                            Log.d("CommentActivity", "该评论暂无回复")
                        }
                        Log.d("CommentActivity", "=== 回复列表详细信息结束 ===")
                        
                        // 更新评论的回复数据
                        commentAdapter.updateRepliesForComment(commentId, replies)
                    } else {
                        Log.e("CommentActivity", "回复列表接口失败: ${replyListResponse?.message}")
                    }
                } else {
                    Log.e("CommentActivity", "回复列表网络错误: ${response.code()}")
                }
            }

            override fun onFailure(call: Call<ReplyListResponse>, t: Throwable) {
                Log.e("CommentActivity", "回复列表网络连接失败", t)
            }
        })
    }

    /**
     * Every close path runs through here: the panel first slides down by the full screen height
     * over 300 ms, and the activity only finishes once that animation ends.
     */
    override fun finish() {
        val container = findViewById<View>(R.id.comment_container)
        val screenHeight = resources.displayMetrics.heightPixels
        
        container.animate()
            .translationY(screenHeight.toFloat())
            .setDuration(300)
            .withEndAction {
                // Calling super.finish from the end action defers the real close until the panel
                // is off-screen; calling it directly would close the activity without the
                // slide-down.
                super.finish()
            }
            .start()
    }
}
