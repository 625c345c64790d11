/*
 * Drives a RecyclerView that shows a list of comments followed by one trailing "no more data" row.
 * CommentViewHolder binds each comment row: user, content, relative time, city and like state,
 * plus a nested ReplyAdapter for that comment's replies. Replies come in through
 * updateRepliesForComment, which caches them in repliesByComment and sends them as a partial-bind
 * payload, so the row changes without a full rebind and the cache restores them whenever a row is
 * bound again. A like changes the Comment object and the icons at once, then calls the server and
 * undoes the change if the call fails or returns a code other than 200. Click, long-click and
 * avatar callbacks sit in nullable fields that are read only when the event fires, so the setters
 * can be called before or after binding.
 */
package com.quanoto.pet.ui.module.community.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quanoto.pet.R
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.ui.module.community.api.ApiResponse
import com.quanoto.pet.ui.module.community.api.NetworkService
import com.quanoto.pet.ui.module.community.model.Comment
import com.quanoto.pet.ui.module.community.model.LikeCommentRequest
import com.quanoto.pet.ui.module.community.model.Reply
import com.quanoto.pet.ui.module.community.model.ReplyListRequest
import com.quanoto.pet.ui.module.community.model.ReplyListResponse

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * itemLayoutId lets the caller swap the comment row layout, but that layout must contain every
 * view CommentViewHolder looks up by id; only tv_author_tag may be absent. postAuthorId is
 * compared with each comment's userId to show the author tag, and it is passed on to every nested
 * ReplyAdapter.
 */
class CommentAdapter(
    private val itemLayoutId: Int = R.layout.item_comment,
    private var postAuthorId: String? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These two view types split the list into comment rows and the single footer row that follows
     * them.
     */
    companion object {
        private const val VIEW_TYPE_COMMENT = 0
        private const val VIEW_TYPE_NO_MORE_DATA = 1
    }

    /**
     * Positions 0 through comments.size - 1 map to this list, and position comments.size is the
     * footer, so indexes into it must stay below comments.size.
     */
    private val comments = mutableListOf<Comment>()
    private var onAvatarClickListener: ((Comment) -> Unit)? = null
    private var onItemClickListener: ((Comment, Int) -> Unit)? = null
    private var onItemLongClickListener: ((Comment, Int) -> Unit)? = null
    private var onCommentClickListener: OnCommentClickListener? = null
    private var onReplyLongClickListener: ((Reply, Int, Int) -> Unit)? = null
    private var onLikeClickListener: ((Comment, Int) -> Unit)? = null
    /**
     * Reply lists are cached here by comment id and are not cleared by setData or updateComments.
     * A recycled or rebound row therefore gets its replies back in bind, and a later call for the
     * same id overwrites the earlier list.
     */
    private val repliesByComment = mutableMapOf<String, List<Reply>>()

    /**
     * With 3 comments, positions 0 to 2 are comments and position 3 is the footer. With no
     * comments, position 0 is already the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == comments.size) {
            VIEW_TYPE_NO_MORE_DATA
        } else {
            VIEW_TYPE_COMMENT
        }
    }

    /**
     * Any view type other than the two constants is rejected, which cannot happen while
     * getItemViewType returns only those two.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_COMMENT -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(itemLayoutId, parent, false)
                CommentViewHolder(view)
            }
            VIEW_TYPE_NO_MORE_DATA -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_no_more_data, parent, false)
                NoMoreDataViewHolder(view)
            }
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    /**
     * Only the full bind reaches this path; payload binds handled further down do not reset these
     * listeners.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CommentViewHolder -> {
                val comment = comments[position]
                holder.bind(comment)

                // The long-click lambda captures the position at bind time. Returning true
                // consumes the press, so the row's click listener does not also fire after a long
                // press.
                holder.itemView.setOnLongClickListener {
                    onItemLongClickListener?.invoke(comment, position)
                    true
                }
            }
            is NoMoreDataViewHolder -> {
                // 可选：可添加无更多数据视图操作
            }
        }
    }

    /**
     * The extra 1 is the footer, so the count is never zero, even for an empty list.
     */
    override fun getItemCount() = comments.size + 1

    /**
     * The whole list is replaced and every row is redrawn. Cached replies for ids that are still
     * present come back through bind.
     */
    fun setData(newComments: List<Comment>) {
        comments.clear()
        comments.addAll(newComments)
        notifyDataSetChanged()  // 全部刷新
    }

    fun setOnAvatarClickListener(listener: (Comment) -> Unit) {
        onAvatarClickListener = listener
    }

    fun setOnCommentClickListener(listener: OnCommentClickListener) {
        onCommentClickListener = listener
    }

    fun setOnItemClickListener(listener: (Comment, Int) -> Unit) {
        onItemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: (Comment, Int) -> Unit) {
        onItemLongClickListener = listener
    }

    fun setOnLikeClickListener(listener: (Comment, Int) -> Unit) {
        onLikeClickListener = listener
    }

    /**
     * This behaves exactly like setData: it replaces the list, redraws every row, and leaves the
     * reply cache untouched.
     */
    fun updateComments(newComments: List<Comment>) {

        comments.clear()
        comments.addAll(newComments)



        notifyDataSetChanged()  // 全部刷新
    }

    /**
     * The list is cached first, so it is kept even when no row has this id yet and is applied once
     * that comment is bound. When the row exists, the list is sent as a payload, so the payload
     * onBindViewHolder calls updateReplies instead of rebinding the whole row. indexOfFirst means
     * only the first comment with a duplicate id is refreshed.
     */
    fun updateRepliesForComment(commentId: String, replies: List<Reply>) {
        repliesByComment[commentId] = replies
        val position = comments.indexOfFirst { it.id == commentId }
        if (position != -1) {
            notifyItemChanged(position, replies)
        }
    }

    /**
     * The class is inner so it can read the adapter's listeners, postAuthorId and reply cache.
     * replyAdapter is assigned in bind, so updateReplies must only run on a holder that has
     * already been bound.
     */
    inner class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivAvatar: ImageView = itemView.findViewById(R.id.iv_avatar)
        private val tvUsername: TextView = itemView.findViewById(R.id.tv_username)
        private val tvAuthorTag: TextView? = itemView.findViewById(R.id.tv_author_tag)
        private val tvContent: TextView = itemView.findViewById(R.id.tv_content)
        private val tvTime: TextView = itemView.findViewById(R.id.tv_time)
        private val ivLikeGray: ImageView = itemView.findViewById(R.id.iv_like_gray)
        private val ivLikeRed: ImageView = itemView.findViewById(R.id.iv_like_red)
        private val tvLikeCount: TextView = itemView.findViewById(R.id.tv_like_count)
        private val tvCity: TextView = itemView.findViewById(R.id.tv_city)
        val rvReplies: RecyclerView = itemView.findViewById(R.id.rv_replies)
        val tvExpandReplies: TextView = itemView.findViewById(R.id.tv_expand_replies)
        lateinit var replyAdapter: ReplyAdapter
        /**
         * isRepliesExpanded flips on each tap of the expand text, and currentReplies holds the
         * full list, so collapsing can return to the first reply and expanding can show all of
         * them.
         */
        var isRepliesExpanded: Boolean = false
        var currentReplies: List<Reply> = emptyList()

        /**
         * Only the red icon's visibility changes here; the gray icon keeps whatever visibility it
         * already has, and the log reports both.
         */
        fun updateLikeStatus(comment: Comment) {
            if (comment.isLiked) {
                ivLikeRed.visibility = View.VISIBLE
            } else {
                ivLikeRed.visibility = View.GONE
            }
            tvLikeCount.text = comment.likeCount.toString()
            Log.d(
                "CommentAdapter",
                "更新评论点赞状态：isLiked=${comment.isLiked}, likeCount=${comment.likeCount}, grayVisibility=" +
                    "${if (ivLikeGray.visibility == View.VISIBLE) "显示" else "隐藏"}, redVisibility=" +
                    (if (ivLikeRed.visibility == View.VISIBLE) "显示" else "隐藏")
            )
        }

        /**
         * Every field is reset on each bind because holders are recycled between comments. Leaving
         * any view unset would let it keep the previous comment's value.
         */
        fun bind(comment: Comment) {
            // 加载头像
            Glide.with(ivAvatar)
                .load(comment.avatar)
                .placeholder(R.drawable.ic_avatar_placeholder)
                .error(R.drawable.ic_avatar_placeholder)
                .into(ivAvatar)
            // The listener field is read when the tap happens, so a listener set after binding
            // still receives it.
            ivAvatar.setOnClickListener { onAvatarClickListener?.invoke(comment) }
            // 用户名
            tvUsername.text = comment.username ?: "匿名用户"
            // 楼主标识
            tvAuthorTag?.let {
                // The null check keeps the tag hidden when no author id has been supplied, even if
                // a comment's userId is also null.
                if (postAuthorId != null && comment.userId == postAuthorId) {
                    it.visibility = View.VISIBLE
                } else {
                    it.visibility = View.GONE
                }
            }
            // 评论内容
            tvContent.text = comment.content
            // 时间
            tvTime.text = getTimeString(comment.createTime)
            // 评论城市
            if (!comment.commentCity.isNullOrEmpty()) {
                // An empty or null city falls back to a fixed label, so the city view is always
                // shown with some text.
                tvCity.text = comment.commentCity
            } else {
                tvCity.text = "IP未知"
            }
            tvCity.visibility = View.VISIBLE
            // 点赞按钮
            updateLikeStatus(comment)
            // Tapping the gray icon likes the comment and tapping the red one unlikes it.
            ivLikeGray.setOnClickListener { handleCommentLike(comment, true) }
            ivLikeRed.setOnClickListener { handleCommentLike(comment, false) }
            // 评论点击
            itemView.setOnClickListener {
                // Both callbacks fire on a single tap. adapterPosition is read at tap time, so it
                // follows later moves and is RecyclerView.NO_POSITION if the row has been removed.
                onCommentClickListener?.onCommentClick(comment)
                onItemClickListener?.invoke(comment, adapterPosition)
            }
            // 回复列表初始化
            rvReplies.layoutManager = LinearLayoutManager(itemView.context)
            // A new ReplyAdapter is built on every bind, so the reply list shown before is
            // dropped. Cached replies are only restored by the updateReplies call at the end of
            // bind.
            replyAdapter = ReplyAdapter(comment.communityId, comment.id, R.layout.item_video_reply, postAuthorId)
            rvReplies.adapter = replyAdapter
            // The outer row's current adapterPosition is passed along with the reply's own
            // position, so the receiver can find both the comment and the reply.
            replyAdapter.setOnItemLongClickListener { reply, replyPosition ->
                onReplyLongClickListener?.invoke(reply, adapterPosition, replyPosition)
            }
            // The reply is converted into a Comment so one avatar callback serves both kinds of
            // row. It has no time (0L), and it counts as liked when isreplyLike is "1" or "true".
            replyAdapter.setOnAvatarClickListener { reply ->
                onAvatarClickListener?.invoke(
                    Comment(
                        id = reply.replyId.toString(),
                        userId = reply.userId.toString(),
                        communityId = comment.communityId,
                        username = reply.nickName,
                        avatar = reply.profileUrl,
                        content = reply.replyContent,
                        createTime = 0L,
                        commentCity = reply.replyCity ?: "",
                        likeCount = reply.likeCount,
                        isLiked = reply.isreplyLike == "1" || reply.isreplyLike == "true"
                    )
                )
            }
            // 初始状态：隐藏回复列表和展开按钮
            rvReplies.visibility = View.GONE
            // Both reply views start hidden, and only a cached list for this comment id shows them
            // again.
            tvExpandReplies.visibility = View.GONE
            repliesByComment[comment.id]?.let { updateReplies(it) }
        }

        // 处理评论点赞
        private fun handleCommentLike(comment: Comment, isLike: Boolean) {
            // A null or empty user id shows a message and returns before any like state or request
            // changes.
            val account = AccountManager.checkUserId()
            val userId = account ?: ""
            if (userId.isEmpty()) {
                Toast.makeText(itemView.context, "用户信息异常", Toast.LENGTH_SHORT).show()
                return
            }
            // The Comment from the adapter's list is changed directly, so the new state survives
            // rebinding. For example, likeCount 5 becomes 6 here, and a failed call later brings
            // it back to 5.
            comment.isLiked = isLike
            comment.likeCount += if (isLike) 1 else -1
            updateLikeStatus(comment)
            val request = LikeCommentRequest(
                userId = userId,
                communityId = comment.communityId.toInt(),
                commentId = comment.id.toInt()
            )
            // The like and unlike endpoints take the same request body; only the call chosen
            // differs.
            val call = if (isLike) {
                NetworkService.getInstance(itemView.context)
                    .apiService.likeCommunityComment(request)
            } else {
                NetworkService.getInstance(itemView.context)
                    .apiService.unlikeCommunityComment(request)
            }
            // Retrofit's enqueue on Android delivers these callbacks on the main thread, so they
            // can update views directly.
            call.enqueue(object : Callback<ApiResponse<Any>> {
                override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
                    if (response.isSuccessful) {
                        val apiResponse = response.body()
                        // An HTTP success only counts when the body's code is 200. A missing body,
                        // or any other code, undoes the change like a failure does.
                        if (apiResponse?.code == 200) {
                            Log.d("CommentAdapter", "评论点赞成功：isLike=$isLike, commentId=${comment.id}")
                        } else {
                            // Undoing reverses both the flag and the count: after a failed like, 6
                            // goes back to 5 and isLiked goes back to false.
                            comment.isLiked = !isLike
                            comment.likeCount += if (isLike) -1 else 1
                            updateLikeStatus(comment)
                            Toast.makeText(itemView.context, apiResponse?.message ?: "操作失败", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        comment.isLiked = !isLike
                        comment.likeCount += if (isLike) -1 else 1
                        updateLikeStatus(comment)
                        Toast.makeText(itemView.context, "网络错误", Toast.LENGTH_SHORT).show()
                    }
                }
                // Transport failures such as no connection undo the change the same way and show
                // their own message.
                override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                    comment.isLiked = !isLike
                    comment.likeCount += if (isLike) -1 else 1
                    updateLikeStatus(comment)
                    Toast.makeText(itemView.context, "网络连接失败", Toast.LENGTH_SHORT).show()
                }
            })
        }

        // 加载回复数据
        private fun loadReplies(comment: Comment) {
            // This fetches the reply list for the comment and applies the same show and hide rules
            // as updateReplies directly to the views. It does not write the result into
            // repliesByComment.
            val request = ReplyListRequest(
                userId = comment.userId,
                communityId = comment.communityId,
                commentId = comment.id
            )
            Log.d("CommentAdapter", "开始请求评论回复数据，评论ID: ${comment.id}")

            NetworkService.getInstance(itemView.context)
                .apiService.getReplyList(request)
                .enqueue(object : Callback<ReplyListResponse> {
                    override fun onResponse(call: Call<ReplyListResponse>, response: Response<ReplyListResponse>) {
                        Log.d("CommentAdapter", "评论回复接口响应状态码: ${response.code()}")

                        if (response.isSuccessful) {
                            val replyResponse = response.body()
                            Log.d("CommentAdapter", "评论回复接口原始返回数据: $replyResponse")

                            // A null body or null data takes the run branch, which hides both
                            // reply views.
                            replyResponse?.data?.let { data ->
                                val rows = data.rows
                                val total = data.total

                                Log.d("CommentAdapter", "评论回复总数: $total")
                                Log.d("CommentAdapter", "评论回复是否有下一页: ${data.hasNext}")

                                if (rows.isNotEmpty()) {
                                    Log.d("CommentAdapter", "评论回复列表数据(共${rows.size}条):")
                                    rows.forEachIndexed { index, reply ->
                                        Log.d("CommentAdapter", """
                                        ===== 回复 #${index+1} =====
                                        回复ID: ${reply.replyId}
                                        用户ID: ${reply.userId}
                                        用户昵称: ${reply.nickName}
                                        头像URL: ${reply.profileUrl}
                                        回复内容: ${reply.replyContent}
                                        回复时间: ${reply.replyTime}
                                        回复IP: ${reply.replyIp}
                                        省份: ${reply.replyProvince}
                                        城市: ${reply.replyCity}
                                        回复数: ${reply.replyCount}
                                        点赞数: ${reply.likeCount}
                                        是否点赞: ${reply.isreplyLike}
                                        =====================
                                    """.trimIndent())
                                    }
                                } else {
                                    Log.d("CommentAdapter", "该评论没有回复数据")
                                }

                                // 处理回复数据更新
                                if (rows.isEmpty()) {
                                    rvReplies.visibility = View.GONE
                                    tvExpandReplies.visibility = View.GONE
                                } else if (rows.size == 1) {
                                    rvReplies.visibility = View.VISIBLE
                                    tvExpandReplies.visibility = View.GONE
                                    replyAdapter.setData(rows)
                                } else {
                                    rvReplies.visibility = View.VISIBLE
                                    tvExpandReplies.visibility = View.VISIBLE
                                    // With 4 replies, the label offers the 3 that are hidden.
                                    tvExpandReplies.text = "展开${rows.size - 1}条回复"
                                    replyAdapter.setData(listOf(rows[0]))  // 只显示第一条
                                    currentReplies = rows  // 保存完整回复列表
                                    // Each call replaces the earlier click listener, so a tap
                                    // always toggles against the latest list.
                                    tvExpandReplies.setOnClickListener {
                                        isRepliesExpanded = !isRepliesExpanded
                                        if (isRepliesExpanded) {
                                            replyAdapter.setData(currentReplies)  // 展开显示全部
                                            tvExpandReplies.text = "收起"
                                        } else {
                                            replyAdapter.setData(listOf(currentReplies[0]))  // 收起只显示第一条
                                            tvExpandReplies.text = "展开${currentReplies.size - 1}条回复"
                                        }
                                    }
                                }
                            } ?: run {
                                Log.e("CommentAdapter", "评论回复接口返回数据为空")
                                rvReplies.visibility = View.GONE
                                tvExpandReplies.visibility = View.GONE
                            }
                        } else {
                            // Reading errorBody can throw, so the failure is logged inside try and
                            // the views are hidden either way.
                            try {
                                val errorBody = response.errorBody()?.string()
                                Log.e("CommentAdapter", "评论回复接口请求失败: $errorBody")
                            } catch (e: Exception) {
                                Log.e("CommentAdapter", "解析错误响应失败", e)
                            }
                            rvReplies.visibility = View.GONE
                            tvExpandReplies.visibility = View.GONE
                        }
                    }

                    override fun onFailure(call: Call<ReplyListResponse>, t: Throwable) {
                        Log.e("CommentAdapter", "评论回复接口请求失败", t)
                        rvReplies.visibility = View.GONE
                        tvExpandReplies.visibility = View.GONE
                    }
                })
        }

        /**
         * Time is shown relative to now. A diff of 150,000 ms gives 2 minutes ago, 7,200,000 ms
         * gives 2 hours ago, and 86,400,000 ms or more shows the month and day. A timestamp in the
         * future gives a negative diff and falls into the first case.
         */
        private fun getTimeString(timestamp: Long): String {
            val now = System.currentTimeMillis()
            val diff = now - timestamp

            return when {
                diff < 60_000 -> "刚刚"
                diff < 3600_000 -> "${diff / 60_000}分钟前"
                diff < 86400_000 -> "${diff / 3600_000}小时前"
                else -> {
                    val format = SimpleDateFormat("MM-dd", Locale.getDefault())
                    format.format(Date(timestamp))
                }
            }
        }

        /**
         * Called from bind with cached replies and from the payload path. The rules match
         * loadReplies: with 3 replies, only the first is shown and the label offers 2 more.
         */
        fun updateReplies(replies: List<Reply>) {
            Log.d("CommentAdapter", "updateReplies 被调用，回复数量: ${replies.size}")
            Log.d("CommentAdapter", "回复数据: $replies")
            
            if (replies.isEmpty()) {
                Log.d("CommentAdapter", "回复为空，隐藏回复列表")
                rvReplies.visibility = View.GONE
                tvExpandReplies.visibility = View.GONE
            } else if (replies.size == 1) {
                Log.d("CommentAdapter", "只有一条回复，直接显示")
                rvReplies.visibility = View.VISIBLE
                tvExpandReplies.visibility = View.GONE
                replyAdapter.setData(replies)
            } else {
                Log.d("CommentAdapter", "多条回复，显示第一条")
                rvReplies.visibility = View.VISIBLE
                tvExpandReplies.visibility = View.VISIBLE
                tvExpandReplies.text = "展开${replies.size - 1}条回复"
                replyAdapter.setData(listOf(replies[0]))
                currentReplies = replies
                // The tap flips isRepliesExpanded and then shows either all of currentReplies or
                // only its first reply, updating the label to match.
                tvExpandReplies.setOnClickListener {
                    isRepliesExpanded = !isRepliesExpanded
                    if (isRepliesExpanded) {
                        replyAdapter.setData(currentReplies)
                        tvExpandReplies.text = "收起"
                    } else {
                        replyAdapter.setData(listOf(currentReplies[0]))
                        tvExpandReplies.text = "展开${currentReplies.size - 1}条回复"
                    }
                }
            }
            
            // 记录 UI 状态
            Log.d("CommentAdapter", "回复列表可见性: ${if (rvReplies.visibility == View.VISIBLE) "显示" else "隐藏"}")
            Log.d("CommentAdapter", "展开按钮可见性: ${if (tvExpandReplies.visibility == View.VISIBLE) "显示" else "隐藏"}")
        }
    }

    /**
     * The footer holder has no fields or binding logic; its layout alone is shown after the last
     * comment.
     */
    inner class NoMoreDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * A row tap calls onCommentClick with the comment, before the Int-position item callback.
     */
    interface OnCommentClickListener {
        fun onCommentClick(comment: Comment)
        fun onLikeClick(comment: Comment)
    }

    /**
     * A full refresh is needed because every row's author tag and every nested ReplyAdapter read
     * this id during bind.
     */
    fun setPostAuthorId(postAuthorId: String?) {
        this.postAuthorId = postAuthorId
        notifyDataSetChanged()
    }

    /**
     * The listener receives the reply, the outer comment's position and the reply's position
     * inside the nested list.
     */
    fun setOnReplyLongClickListener(listener: (Reply, Int, Int) -> Unit) {
        onReplyLongClickListener = listener
    }

    /**
     * An empty payload list means a full rebind. Otherwise only the parts named by the payloads
     * are refreshed, and listeners and text set in bind stay as they were.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // The "like_status_changed" string payload refreshes only the like icons and count
            // from the comment at this position.
            if (payloads.contains("like_status_changed")) {
                if (holder is CommentViewHolder && position < comments.size) {
                    val comment = comments[position]
                    holder.updateLikeStatus(comment)
                }
            }
            
            // RecyclerView may merge several notifications into one payload list, so every List
            // payload is applied in order. The position < comments.size check keeps the footer row
            // out.
            payloads.forEach { payload ->
                if (payload is List<*>) {
                    // Non-Reply elements are dropped, so a List payload with no Reply in it
                    // arrives as an empty list and hides the replies.
                    val replies = payload.filterIsInstance<Reply>()  // 安全地过滤出 Reply 类型
                    if (holder is CommentViewHolder && position < comments.size) {
                        holder.updateReplies(replies)
                    }
                }
            }
        }
    }
}
