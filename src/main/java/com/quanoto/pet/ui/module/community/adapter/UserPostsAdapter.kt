/*
 * Shows a user's posts in a RecyclerView as a two-column staggered grid, or as one empty-state row
 * when there are no posts, with an optional full-width footer after the last post. Callers replace
 * the list through updatePosts or extend it through appendPosts. Both methods may swap the layout
 * manager on the RecyclerView passed in and then notify it, so they belong on the main thread. The
 * fields posts and showNoMoreData together decide getItemCount and getItemViewType, and binding
 * relies on the footer sitting at index posts.size. Each post row loads its images with Glide,
 * sizes its cover from the file dimensions, and toggles likes optimistically against the network
 * API, rolling back if the call fails.
 */
package com.quanoto.pet.ui.module.community.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.quanoto.netlib.TokenManager
import com.quanoto.pet.R
import com.quanoto.pet.infra.common.kts.gone
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.ui.module.community.api.ApiResponse
import com.quanoto.pet.ui.module.community.api.NetworkService
import com.quanoto.pet.ui.module.community.model.LikeCommunityRequest
import com.quanoto.pet.ui.module.community.model.PetPost

/**
 * The RecyclerView is held so the adapter can switch its layout manager itself; onItemClick
 * receives the post whose row was tapped.
 */
class UserPostsAdapter(
    private val onItemClick: (PetPost) -> Unit,
    private val recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * Replaced as a whole, never changed in place: appendPosts builds a new list with posts +
     * newPosts.
     */
    private var posts = listOf<PetPost>()
    /**
     * Once set, one extra footer row sits at position posts.size, after the last post.
     */
    private var showNoMoreData = false
    
    companion object {
        private const val VIEW_TYPE_EMPTY = 0
        private const val VIEW_TYPE_POST = 1
        private const val VIEW_TYPE_NO_MORE = 2
    }
    
    /**
     * Replaces the whole list; hasNoMoreData asks for the footer after the last post.
     */
    fun updatePosts(newPosts: List<PetPost>, hasNoMoreData: Boolean = false) {
        posts = newPosts
        // An empty list never gets a footer, so the empty-state row stays the only item.
        showNoMoreData = hasNoMoreData && newPosts.isNotEmpty()
        try {
            // 根据数据状态更新布局管理器
            if (posts.isEmpty()) {
                // The single empty row uses a linear layout so it spans the full width instead of
                // one grid column.
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
            } else {
                recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            }
            // A full refresh is needed because the item count and the kind of each row may all
            // have changed.
            notifyDataSetChanged()
        } catch (e: Exception) {
            android.util.Log.e("UserPostsAdapter", "更新帖子列表时出现异常: ${e.message}", e)
            // 如果更新失败，重置布局管理器并重新更新数据
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            notifyDataSetChanged()
        }
    }

    fun appendPosts(newPosts: List<PetPost>, hasNoMoreData: Boolean = false) {
        val originalSize = posts.size
        // Captured before the update so a footer shown for the first time can be told apart from
        // one already on screen.
        val hadNoMoreData = showNoMoreData
        posts = posts + newPosts
        showNoMoreData = hasNoMoreData && posts.isNotEmpty()
        try {
            // 确保 RecyclerView 使用正确的布局管理器
            if (recyclerView.layoutManager !is StaggeredGridLayoutManager) {
                recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            }
            // 只通知新添加的数据变化，保持已存在的视图缓存
            if (newPosts.isNotEmpty()) {
                // The empty-state row at position 0 goes away once the first posts arrive.
                if (originalSize == 0) notifyItemRemoved(0)
                // Example: 4 posts plus 6 new ones inserts positions 4 to 9; with 0 posts before,
                // the empty row is removed first and the inserts start at 0.
                notifyItemRangeInserted(originalSize, newPosts.size)
            }
            // If hasNoMoreData, also notify that the NoMoreData item needs to be refreshed
            if (hasNoMoreData) {
                // posts.size is the footer's position once it is shown. A footer not shown before
                // is inserted, so an existing list gains its footer.
                if (showNoMoreData && !hadNoMoreData) notifyItemInserted(posts.size) else notifyItemChanged(posts.size)
            }
        } catch (e: Exception) {
            android.util.Log.e("UserPostsAdapter", "追加帖子列表时出现异常: ${e.message}", e)
            // 如果增量更新失败，回退到全量更新
            notifyDataSetChanged()
        }
    }
    
    /**
     * Every position maps to the empty type while posts is empty, since getItemCount then reports
     * exactly one row.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            posts.isEmpty() -> VIEW_TYPE_EMPTY
            showNoMoreData && position == posts.size -> VIEW_TYPE_NO_MORE
            else -> VIEW_TYPE_POST
        }
    }

    /**
     * Must agree with getItemViewType: the one extra row is either the empty state or the footer
     * at index posts.size.
     */
    override fun getItemCount(): Int {
        return when {
            posts.isEmpty() -> 1 // 空状态项
            showNoMoreData -> posts.size + 1 // 包含"没有更多"项
            else -> posts.size // 只显示实际数据，不预留空间
        }
    }

    /**
     * Each view type has its own layout; an unknown type throws, which can only happen if
     * getItemViewType returns a new value.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_EMPTY -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_empty_state, parent, false)
                EmptyViewHolder(view)
            }
            VIEW_TYPE_POST -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_user_post, parent, false)
                PostViewHolder(view)
            }
            VIEW_TYPE_NO_MORE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_no_more_data, parent, false)
                val holder = NoMoreDataViewHolder(view)
                // 确保该项占满整行（跨列填充）
                (view.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
                holder
            }
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Post rows index posts directly; the footer at posts.size and the empty row are bound by
        // their own holders, so the index stays in range.
        when (holder) {
            is EmptyViewHolder -> holder.bind()
            is PostViewHolder -> holder.bind(posts[position])
            is NoMoreDataViewHolder -> holder.bind()
        }
    }

    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvEmptyText: TextView = itemView.findViewById(R.id.tv_empty_text)
        
        fun bind() {
            tvEmptyText.text = "暂无数据"
        }
    }

    /**
     * Binds one post and handles its like button; listeners are set again on every bind so they
     * capture the post currently shown.
     */
    inner class PostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivPostImage: ImageView = itemView.findViewById(R.id.iv_post_image)
        private val tvPostTitle: TextView = itemView.findViewById(R.id.tv_post_title)
        private val tvSource: TextView = itemView.findViewById(R.id.tv_source)
        private val tvLikeCount: TextView = itemView.findViewById(R.id.tv_like_count)
        private val tvViewCount: TextView = itemView.findViewById(R.id.tv_view_count)
        private val tvConvShareTag: TextView = itemView.findViewById(R.id.tv_conv_share_tag)
        private val ivLikeHeart: android.widget.ImageView = itemView.findViewById(R.id.iv_like_heart)
        private val ivUserAvatar: ImageView = itemView.findViewById(R.id.iv_user_avatar)
        private val ivPlayIcon: ImageView = itemView.findViewById(R.id.iv_play_icon)

        /**
         * Integer division truncates: 12345 shows as 1w, 1999 as 1k, and 999 stays 999.
         */
        private fun formatViewCount(count: Int): String {
            return when {
                count >= 10000 -> "${count/10000}w"
                count >= 1000 -> "${count/1000}k"
                else -> count.toString()
            }
        }

        /**
         * Flips the like state on the post object itself, the same instance held in posts, before
         * the request returns, so a later rebind shows the new state.
         */
        private fun toggleLike(post: PetPost, position: Int) {
            // A missing or non-numeric user id stops here, before any state changes.
            val userId = TokenManager.getInstance(itemView.context).getUserId()?.toIntOrNull()
            if (userId == null) {
                Toast.makeText(itemView.context, "用户信息异常", Toast.LENGTH_SHORT).show()
                return
            }

            // A non-numeric id becomes 0 and is rejected the same way as a zero id.
            val communityId = post.communityId.toIntOrNull() ?: 0
            if (communityId == 0) {
                Toast.makeText(itemView.context, "帖子信息异常", Toast.LENGTH_SHORT).show()
                return
            }

            // 乐观更新UI
            val wasLiked = post.isCommunityLike == 1
            // wasLiked is kept for the rollback; example: an unliked post with 5 likes becomes
            // liked with 6.
            post.isCommunityLike = if (wasLiked) 0 else 1
            post.likeCount = if (wasLiked) post.likeCount - 1 else post.likeCount + 1
            
            // 更新UI显示
            if (post.isCommunityLike == 1) {
                ivLikeHeart.setImageResource(R.drawable.ic_post_like)
            } else {
                ivLikeHeart.setImageResource(R.drawable.ic_unfavorite_work)
            }
            tvLikeCount.text = post.likeCount.toString()

            // 调用API
            val request = LikeCommunityRequest(userId, communityId)
            // The endpoint follows the new state: like when the post is now liked, unlike
            // otherwise.
            val likeCall = if (post.isCommunityLike == 1) {
                NetworkService.getInstance(itemView.context).apiService.likeCommunity(request)
            } else {
                NetworkService.getInstance(itemView.context).apiService.unlikeCommunity(request)
            }

            // Retrofit delivers these callbacks on the Android main thread, so they may update the
            // views directly.
            likeCall.enqueue(object : retrofit2.Callback<ApiResponse<Any>> {
                override fun onResponse(
                    call: retrofit2.Call<ApiResponse<Any>>,
                    response: retrofit2.Response<ApiResponse<Any>>
                ) {
                    // A non-2xx status, a missing body or a body code other than 200 each restore
                    // wasLiked and undo the count change, so 6 likes go back to 5.
                    if (!response.isSuccessful || response.body()?.code != 200) {
                        // 恢复原状态
                        post.isCommunityLike = if (wasLiked) 1 else 0
                        post.likeCount = if (wasLiked) post.likeCount + 1 else post.likeCount - 1
                        if (post.isCommunityLike == 1) {
                            ivLikeHeart.setImageResource(R.drawable.ic_post_like)
                        } else {
                            ivLikeHeart.setImageResource(R.drawable.ic_unfavorite_work)
                        }
                        tvLikeCount.text = post.likeCount.toString()
                        Toast.makeText(itemView.context, response.body()?.message ?: "操作失败", Toast.LENGTH_SHORT).show()
                    }
                }

                // A transport failure rolls back the same way and shows a fixed network message
                // instead of the server's.
                override fun onFailure(call: retrofit2.Call<ApiResponse<Any>>, t: Throwable) {
                    // 恢复原状态
                    post.isCommunityLike = if (wasLiked) 1 else 0
                    post.likeCount = if (wasLiked) post.likeCount + 1 else post.likeCount - 1
                    if (post.isCommunityLike == 1) {
                        ivLikeHeart.setImageResource(R.drawable.ic_post_like)
                    } else {
                        ivLikeHeart.setImageResource(R.drawable.ic_unfavorite_work)
                    }
                    tvLikeCount.text = post.likeCount.toString()
                    Toast.makeText(itemView.context, "网络连接失败", Toast.LENGTH_SHORT).show()
                }
            })
        }

        fun bind(post: PetPost) {
            // 设置标题
            tvPostTitle.text = post.title
            
            // 设置来源
            tvSource.text = post.nickName
            
            // 设置点赞数
            tvLikeCount.text = post.likeCount.toString()
            
            // 设置浏览数
            tvViewCount.text = formatViewCount(post.browseCount)

            // 清除复用视图上的旧请求
            Glide.with(itemView.context).clear(ivPostImage)

            // 加载头像
            Glide.with(itemView.context)
                .load(post.profileUrl)
                .placeholder(R.drawable.bg_avatar_circle)
                .error(R.drawable.bg_avatar_circle)
                .circleCrop()
                .into(ivUserAvatar)
            
            // 加载图片
            Glide.with(itemView.context)
                .load(post.coverUrl)
                .placeholder(R.drawable.bg_image_placeholder)
                .error(R.drawable.bg_image_placeholder)
                .fitCenter()
                .dontAnimate()
                .into(ivPostImage)
            
            // 根据宽高比设置图片高度和布局参数（优先使用 fileWidth/fileHeight）
            val screenWidth = itemView.context.resources.displayMetrics.widthPixels
            val spacing = 8
            // Column width in pixels is the screen width minus three 8dp gaps, halved; at 1080px
            // and density 3 that is (1080 - 72) / 2 = 504.
            val columnWidth = ((screenWidth - 3 * spacing * itemView.context.resources.displayMetrics.density) / 2).toInt()
            // Used when the post has no dimensions; 160dp is 480px at density 3.
            var itemHeight = 160 * itemView.context.resources.displayMetrics.density // 默认高度
            
            val postId = post.communityId
            val fw = post.fileWidth
            val fh = post.fileHeight
            android.util.Log.d("UserPostsAdapter", "Post ID: $postId, fileWidth: $fw, fileHeight: $fh")
            if (fw > 0 && fh > 0) {
                // Keeps the file's aspect ratio: a 1000x2000 file gives 504 * 2000 / 1000 =
                // 1008px.
                itemHeight = columnWidth.toFloat() * fh / fw
                android.util.Log.d("UserPostsAdapter", "Post ID: $postId, Calculated itemHeight: $itemHeight")
            }
            
            val layoutParams = ivPostImage.layoutParams
            // Clamped between 120dp and four thirds of the column width; with the numbers above,
            // 1008 becomes 672, and the lower bound is 360px.
            layoutParams.height = itemHeight.toInt().coerceIn(
                (120 * itemView.context.resources.displayMetrics.density).toInt(), // 最小高度
                columnWidth * 4 / 3 // 最大高度
            )
            android.util.Log.d("UserPostsAdapter", "Post ID: $postId, Final itemHeight: ${layoutParams.height}")
            // Assigning the params again makes the view lay itself out with the new height.
            ivPostImage.layoutParams = layoutParams

            // 设置点赞图标
            if (post.isCommunityLike == 1) {
                ivLikeHeart.setImageResource(R.drawable.ic_post_like)
            } else {
                ivLikeHeart.setImageResource(R.drawable.ic_unfavorite_work)
            }
            
            // 根据 type 显示/隐藏播放图标（type=2 为视频）
            if (post.type == 2) {
                ivPlayIcon.visibility = View.VISIBLE
                android.util.Log.d("UserPostsAdapter", "显示播放图标 - 帖子id=${post.communityId}, type=${post.type}")
            } else {
                ivPlayIcon.visibility = View.GONE
                android.util.Log.d("UserPostsAdapter", "隐藏播放图标 - 帖子id=${post.communityId}, type=${post.type}")
            }

            // 展示对话分享标签（source==2）
            if (post.source == 2) {
                tvConvShareTag.visible()
            } else {
                tvConvShareTag.gone()
            }

            // 设置点击事件
            ivLikeHeart.setOnClickListener {
                toggleLike(post, adapterPosition)
            }
            
            itemView.setOnClickListener {
                onItemClick(post)
            }
        }
    }

    /**
     * Footer rows carry no data; the inflated layout alone shows the end-of-list state.
     */
    inner class NoMoreDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {
            // 无需绑定数据
        }
    }
}
