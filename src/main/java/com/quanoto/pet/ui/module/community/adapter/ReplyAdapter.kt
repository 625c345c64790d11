/*
 * Shows the replies under one comment as a RecyclerView list. setData swaps in a whole new list
 * and redraws it, and onCreateViewHolder inflates the layout id given to the constructor. Each
 * ReplyViewHolder then fills the avatar, name, author tag, content, time, city and like state from
 * one Reply. Long presses and avatar taps go to the lambdas passed to the two setters. These
 * lambdas are read when the event fires, so setting them after the items are bound still takes
 * effect.
 */
package com.quanoto.pet.ui.module.community.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quanoto.pet.R
import com.quanoto.pet.ui.module.community.model.Reply

/**
 * 评论下的回复列表（CommentAdapter 每条评论一个）
 */
class ReplyAdapter(
    private val communityId: String,
    private val commentId: String,
    private val itemLayoutId: Int = R.layout.item_video_reply,
    private val postAuthorId: String? = null
) : RecyclerView.Adapter<ReplyAdapter.ReplyViewHolder>() {

    /**
     * The adapter's own copy of the shown replies; setData refills it instead of keeping the
     * caller's list.
     */
    private val replies = mutableListOf<Reply>()
    private var onItemLongClickListener: ((Reply, Int) -> Unit)? = null
    private var onAvatarClickListener: ((Reply) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReplyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(itemLayoutId, parent, false)
        return ReplyViewHolder(view)
    }

    /**
     * The long-press handler captures the reply and the position it was bound at, and returns true
     * so the press counts as handled.
     */
    override fun onBindViewHolder(holder: ReplyViewHolder, position: Int) {
        val reply = replies[position]
        holder.bind(reply)
        holder.itemView.setOnLongClickListener {
            onItemLongClickListener?.invoke(reply, position)
            true
        }
    }

    override fun getItemCount() = replies.size

    /**
     * Every item is replaced and notifyDataSetChanged redraws all rows, so an empty list clears
     * the view.
     */
    fun setData(newReplies: List<Reply>) {
        replies.clear()
        replies.addAll(newReplies)
        notifyDataSetChanged()
    }

    fun setOnItemLongClickListener(listener: (Reply, Int) -> Unit) {
        onItemLongClickListener = listener
    }

    fun setOnAvatarClickListener(listener: (Reply) -> Unit) {
        onAvatarClickListener = listener
    }

    inner class ReplyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivAvatar: ImageView = itemView.findViewById(R.id.iv_reply_avatar)
        private val tvUsername: TextView = itemView.findViewById(R.id.tv_reply_username)
        /**
         * Nullable so that a layout without this view can be used; bind then leaves the tag alone
         * through the safe call.
         */
        private val tvAuthorTag: TextView? = itemView.findViewById(R.id.tv_reply_author_tag)
        private val tvContent: TextView = itemView.findViewById(R.id.tv_reply_content)
        private val tvTime: TextView = itemView.findViewById(R.id.tv_reply_time)
        private val tvCity: TextView = itemView.findViewById(R.id.tv_reply_city)
        private val ivLikeRed: ImageView = itemView.findViewById(R.id.iv_reply_like_red)
        private val tvLikeCount: TextView = itemView.findViewById(R.id.tv_reply_like_count)

        fun bind(reply: Reply) {
            // Glide shows the placeholder while the image loads and also when the URL fails to
            // load.
            Glide.with(ivAvatar)
                .load(reply.profileUrl)
                .placeholder(R.drawable.ic_avatar_placeholder)
                .error(R.drawable.ic_avatar_placeholder)
                .into(ivAvatar)
            // The listener is set again on every bind, so a recycled holder reports the reply it
            // currently shows.
            ivAvatar.setOnClickListener { onAvatarClickListener?.invoke(reply) }
            tvUsername.text = reply.nickName
            // 楼主标识
            tvAuthorTag?.visibility =
                if (postAuthorId != null && reply.userId.toString() == postAuthorId) View.VISIBLE else View.GONE
            tvContent.text = reply.replyContent
            tvTime.text = reply.replyTime
            // An empty city string shows the fallback text instead of a blank.
            tvCity.text = reply.replyCity.ifEmpty { "IP未知" }
            // The like flag arrives as a string; only "1" or "true" counts as liked, so "0",
            // "false" or any other value hides the red heart.
            val isLiked = reply.isreplyLike == "1" || reply.isreplyLike == "true"
            ivLikeRed.visibility = if (isLiked) View.VISIBLE else View.GONE
            tvLikeCount.text = reply.likeCount.toString()
        }
    }
}
