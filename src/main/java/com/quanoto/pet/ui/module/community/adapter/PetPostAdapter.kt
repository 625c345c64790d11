/*
 * Feeds a RecyclerView with pet posts and adds two full-width extra cells: an empty-state cell
 * when the list has no posts, and an optional "no more" footer after the last post. getItemCount
 * and getItemViewType both read the list and the showNoMoreData flag to map positions to three
 * view types. onCreateViewHolder inflates the matching holder, and onBindViewHolder dispatches on
 * the holder's class. Post cells size their cover from the stored image dimensions, load images
 * with Glide, and send clicks to the registered listeners or to the author's home page. A like
 * click flips the post's like state and count in place, redraws the row, then reports the previous
 * state to the like listener.
 */
package com.quanoto.pet.ui.module.community.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.quanoto.pet.R
import com.quanoto.pet.infra.common.kts.gone
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.module.user.home.UserHomePageActivity
import com.quanoto.pet.ui.module.community.model.PetPost
import de.hdodenhof.circleimageview.CircleImageView

/**
 * The adapter reads petPosts directly on every count, type and bind call, so the caller must
 * notify it after changing the list; like clicks also change the post objects inside it.
 */
class PetPostAdapter(
    private val context: Context,
    val petPosts: List<PetPost>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnPostClickListener {
        fun onPostClick(post: PetPost)
    }

    interface OnLikeClickListener {
        /**
         * oldIsCommunityLike is the post's value before the toggle, and position is the bind-time
         * position that was redrawn.
         */
        fun onLikeClick(post: PetPost, position: Int, oldIsCommunityLike: Int)
    }

    private var postClickListener: OnPostClickListener? = null
    private var likeClickListener: OnLikeClickListener? = null
    /**
     * Only matters when the list is non-empty, because an empty list always yields the single
     * empty-state cell.
     */
    private var showNoMoreData = false

    companion object {
        private const val VIEW_TYPE_EMPTY = 0
        private const val VIEW_TYPE_POST = 1
        private const val VIEW_TYPE_NO_MORE = 2
    }

    /**
     * Example: 10 posts with the flag set gives 11 items, and an empty list gives 1 whatever the
     * flag.
     */
    override fun getItemCount(): Int {
        // 当没有数据时，显示空状态项
        if (petPosts.isEmpty()) return 1
        // 有数据时，根据状态决定是否添加"没有更多"项
        return if (showNoMoreData) petPosts.size + 1 else petPosts.size
    }

    /**
     * With 10 posts and the flag set, positions 0 to 9 are posts and position 10 is the footer;
     * the footer is always last, so post list indices equal adapter positions.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            // 没有数据时返回空状态类型
            petPosts.isEmpty() -> VIEW_TYPE_EMPTY
            // 最后一项且需要显示"没有更多"
            showNoMoreData && position == petPosts.size -> VIEW_TYPE_NO_MORE
            // 其他情况返回普通帖子类型
            else -> VIEW_TYPE_POST
        }
    }

    /**
     * Scans linearly and returns the first index whose communityId matches, or -1 if none does;
     * since posts come first, the index is also the adapter position.
     */
    fun getPosition(communityId: String): Int {
        petPosts.forEachIndexed { index, post ->
            if (post.communityId == communityId) {
                return index
            }
        }
        return -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_EMPTY -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_empty_state, parent, false)

                val viewHolder =  EmptyViewHolder(view)

                // 设置StaggeredGridLayoutManager跨列
                val layoutParams = view.layoutParams
                // The params are this type only when the parent uses a StaggeredGridLayoutManager;
                // with any other manager the full-span step is skipped.
                if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                    layoutParams.isFullSpan = true
                }
                viewHolder
            }
            VIEW_TYPE_POST -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_pet_post, parent, false)
                PostViewHolder(view)
            }
            VIEW_TYPE_NO_MORE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_no_more_data, parent, false)

                val viewHolder =  NoMoreDataViewHolder(view)

                // 设置StaggeredGridLayoutManager跨列
                val layoutParams = view.layoutParams
                if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                    layoutParams.isFullSpan = true
                }
                viewHolder
            }
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }


    /**
     * Post holders receive themselves and the position, and bind reads the post from petPosts at
     * that index.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EmptyViewHolder -> holder.bind()
            is NoMoreDataViewHolder -> holder.bind() // 正常绑定
            is PostViewHolder -> holder.bind(holder, position)
        }
    }



    /**
     * Inner class, so it shares the adapter's petPosts, listeners and context.
     */
    inner class PostViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivCover: ImageView = view.findViewById(R.id.iv_pet_image)
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val ivAvatar: CircleImageView = view.findViewById(R.id.iv_user_avatar)
        val tvUsername: TextView = view.findViewById(R.id.tv_username)
        val tvLikes: TextView = view.findViewById(R.id.tv_likes_count)
        val tvConvShareTag: TextView = view.findViewById(R.id.tv_conv_share_tag)
        val ivLike: ImageView = view.findViewById(R.id.iv_favorite)
        val ivPlayIcon: ImageView = view.findViewById(R.id.iv_play_icon)

        init {
            // These listeners are set once per holder and look up adapterPosition at click time,
            // so they follow recycling; the like listener is instead reset on each bind.
            itemView.setOnClickListener { onItemClick(it) }
            ivAvatar.setOnClickListener { onAvatarClick(it) }
        }


        // 单独的点击处理函数
        private fun onItemClick(v: View) {
            val pos = adapterPosition
            // NO_POSITION occurs when the item was removed or its position is pending a layout
            // pass; the click is then ignored.
            if (pos == RecyclerView.NO_POSITION) return
            postClickListener?.onPostClick(petPosts[pos])
        }

        private fun onAvatarClick(v: View) {
            val pos = adapterPosition
            if (pos == RecyclerView.NO_POSITION) return

            val petPost = petPosts[pos]
            // Uses the item view's context, not the adapter's, to start the user's home page with
            // the post's userId.
            itemView.context.let {
                UserHomePageActivity.start(it, petPost.userId)
            }
        }
        /**
         * Any value other than 1 counts as unliked and becomes 1. Example: liked with likeCount 5
         * becomes 0 and 4; liked with 0 becomes 0 and stays 0 because of the clamp; unliked with 5
         * becomes 1 and 6.
         */
        private fun onLikeClick3(
            petPost: PetPost,
            pos: Int,
            v: View,
        )  {
            val oldIsCommunityLike = petPost.isCommunityLike
            // 更新本地数据
            petPost.isCommunityLike = if (petPost.isCommunityLike == 1) 0 else 1
            val changedLikeCount = if (petPost.isCommunityLike == 1) petPost.likeCount + 1 else petPost.likeCount - 1
            petPost.likeCount = if (changedLikeCount > 0) changedLikeCount else 0
            // 更新UI
            notifyItemChanged(pos)

            // Runs after the local change and the redraw, so the listener sees the new state on
            // petPost and the earlier state in oldIsCommunityLike.
            likeClickListener?.onLikeClick(petPost,pos, oldIsCommunityLike)
        }

        fun bind(holder: PostViewHolder, position: Int) {
            val petPost = petPosts[position]

            Log.d("PetPostAdapter", "=== 开始绑定ViewHolder位置: $position ===")

            // 获取屏幕宽度
            val screenWidth = context.resources.displayMetrics.widthPixels

            // 42dp of horizontal spacing is taken from the screen width before splitting it into
            // two columns.
            val space = context.resources.displayMetrics.density.times(42).toInt()

            // 计算单列参考宽度
            val dynamicReferenceWidth = (screenWidth - space) / 2// 减去左右边距

            // 根据图片实际比例计算高度，保持真实比例
            if (petPost.fileWidth > 0 && petPost.fileHeight > 0) {
                // 根据真实比例计算高度
                val calculatedHeight = (dynamicReferenceWidth * petPost.fileHeight / petPost.fileWidth).coerceIn(context.resources.displayMetrics.density.times(120).toInt() , (dynamicReferenceWidth * 4 / 3)) // 限制最大高度接近4:3比例
                // Example at density 3 on a 1080px screen: column width is (1080-126)/2 = 477. A
                // 1000x2000 image gives 954, capped at 477*4/3 = 636. A 1000x500 image gives 238,
                // raised to the 120dp floor of 360. Multiplying before dividing keeps integer
                // precision.
                val layoutParams = holder.ivCover.layoutParams
                layoutParams.height = calculatedHeight
                holder.ivCover.layoutParams = layoutParams
                Log.d("PetPostAdapter", "瀑布流设置 - 原始: ${petPost.fileWidth}x${petPost.fileHeight}, 屏幕宽度: $screenWidth, 计算宽度: $dynamicReferenceWidth, 最终高度: $calculatedHeight")
            } else {
                // 如果没有比例信息，使用WRAP_CONTENT
                val layoutParams = holder.ivCover.layoutParams
                // The height is reset because holders are recycled, and an earlier bind may have
                // left a fixed height on this view.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                holder.ivCover.layoutParams = layoutParams
            }

            // Glide requests are tied to the adapter's context, and both placeholder and error
            // fall back to the same drawable.
            Glide.with(context)
                .load(petPost.coverUrl)
                .centerCrop()
                .placeholder(R.drawable.bg_image_placeholder)
                .error(R.drawable.bg_image_placeholder)
                .into(holder.ivCover)

            // 绑定数据
            holder.tvTitle.text = petPost.title
            Glide.with(context)
                .load(petPost.profileUrl)
                .centerCrop()
                .placeholder(R.drawable.icon_data_dog_head)
                .error(R.drawable.icon_data_dog_head)
                .into(holder.ivAvatar)
            holder.tvUsername.text = petPost.nickName
            holder.tvLikes.text = petPost.likeCount.toString()


            // 显示播放图标（仅视频显示）
            if (petPost.type == 2) {
                // A type of exactly 2 shows the icon; every other value hides it, so a recycled
                // row never keeps a stale icon.
                holder.ivPlayIcon.visibility = View.VISIBLE
                Log.d("PetPostAdapter", "显示播放图标 - 帖子id=${petPost.communityId}, type=${petPost.type}")
            } else {
                holder.ivPlayIcon.visibility = View.GONE
                Log.d("PetPostAdapter", "隐藏播放图标 - 帖子id=${petPost.communityId}, type=${petPost.type}")
            }

            // Both branches set visibility on every bind for the same recycling reason; only
            // source 2 shows the tag.
            if (petPost.source == 2) {
                tvConvShareTag.visible()
            } else {
                tvConvShareTag.gone()
            }

            Log.d("PetPostAdapter", "帖子id=${petPost.communityId}, isCommunityLike=${petPost.isCommunityLike}, 点赞数=${petPost.likeCount}")
            // Only isCommunityLike == 1 shows the liked icon.
            if (petPost.isCommunityLike == 1) {
                holder.ivLike.setImageResource(R.drawable.ic_post_like)
            } else {
                holder.ivLike.setImageResource(R.drawable.ic_unfavorite_work)
            }
            // The listener is replaced on each bind and captures this post and bind-time position.
            // notifyItemChanged(position) then rebinds the row from the updated post.
            holder.ivLike.setOnClickListener { onLikeClick3(petPost, position, it) }
        }
    }

    fun setOnPostClickListener(listener: OnPostClickListener) {
        this.postClickListener = listener
    }
    fun setOnLikeClickListener(listener: OnLikeClickListener) {
        this.likeClickListener = listener
    }

    // 设置是否显示"没有更多数据"
    fun setShowNoMoreData(showNoMoreData: Boolean) {
        // Only a real change triggers a full refresh, so repeated calls with the same value do
        // nothing.
        if (this.showNoMoreData != showNoMoreData) {
            this.showNoMoreData = showNoMoreData
            // 通知数据集变化，确保UI更新
            notifyDataSetChanged()
        }
    }

    // 定义"没有更多"的ViewHolder
    inner class NoMoreDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * No data is bound.
         */
        fun bind() {
            // 布局文件是静态的，不需要动态修改
        }
    }

    // 空状态ViewHolder
    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvEmptyText: TextView = itemView.findViewById(R.id.tv_empty_text)
        
        /**
         * The layout below is adjusted inside itemView.post, so it runs after this bind returns.
         */
        fun bind() {
            tvEmptyText.text = "暂无数据"
            
            // 设置布局高度，确保居中显示
            itemView.post {
                // Heights come from the whole display, not from the RecyclerView's own size.
                val screenHeight = context.resources.displayMetrics.heightPixels
                val statusBarHeight = getStatusBarHeight()
                val bottomMargin = (90 * context.resources.displayMetrics.density).toInt() // 底部间隔
                val heightAdjustment = (100 * context.resources.displayMetrics.density).toInt() // 高度调整参数，可修改
                
                // 减去底部间隔、状态栏高度和高度调整参数
                val calculatedHeight = screenHeight - bottomMargin - statusBarHeight - heightAdjustment
                
                // Example at density 3 on a 2400px-tall screen with a status bar height of 0: 2400
                // - 270 - 0 - 300 = 1830px.
                val layoutParams = itemView.layoutParams
                layoutParams.height = calculatedHeight
                itemView.layoutParams = layoutParams
                

                // 设置子元素约束和边距
                val constraintLayout = itemView as androidx.constraintlayout.widget.ConstraintLayout
                // Requires the inflated root to be a ConstraintLayout with at least one child, or
                // the cast or getChildAt call fails.
                val llEmptyState = constraintLayout.getChildAt(0)
                
                // 设置顶部偏移
                val topOffset = (-20 * context.resources.displayMetrics.density).toInt() // 向上偏移参数，可修改
                
                // 更新约束布局参数
                val constraintParams = llEmptyState.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
                // A negative top margin moves the content upward, by -60px at density 3.
                constraintParams.topMargin = topOffset
                llEmptyState.layoutParams = constraintParams

                Log.d("EmptyViewHolder", "设置空状态高度: $calculatedHeight, 屏幕高度: $screenHeight, 顶部偏移: ${constraintParams.topMargin}")
            }
        }
        

        
        /**
         * Looks up the platform "status_bar_height" dimension by name; an id of 0 means it was not
         * found, and the height is then taken as 0.
         */
        private fun getStatusBarHeight(): Int {
            val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (resourceId > 0) {
                context.resources.getDimensionPixelSize(resourceId)
            } else {
                0
            }
        }
    }
}
