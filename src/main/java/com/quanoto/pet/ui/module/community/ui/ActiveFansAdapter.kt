/*
 * Shows a list of interaction messages (follows, likes, collects or comments), one row per
 * ActiveFan, with an avatar, a nickname and a time-prefixed action line chosen by tabType.
 * onCreateViewHolder inflates the row and adds a comment TextView when the layout has none.
 * onBindViewHolder then fills the row, showing a shortened comment only on the COMMENT tab.
 * DiffCallback lets ListAdapter compute row updates when a new list is submitted.
 */
package com.quanoto.pet.ui.module.community.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quanoto.pet.R
import com.quanoto.pet.module.user.home.UserHomePageActivity
import com.quanoto.pet.ui.module.community.model.ActiveFan

class ActiveFansAdapter(var tabType: InteractionMessageActivity.TabType) :
    ListAdapter<ActiveFan, ActiveFansAdapter.VH>(DiffCallback()) {

    class VH(view: View) : RecyclerView.ViewHolder(view) {
        val ivAvatar: ImageView = view.findViewById(R.id.iv_avatar)
        val tvNickname: TextView = view.findViewById(R.id.tv_nickname)
        val tvDesc: TextView = view.findViewById(R.id.tv_desc)
        /**
         * Nullable because the lookup can miss; onCreateViewHolder adds the view before building
         * VH so that this lookup finds it.
         */
        val tvCommentContent: TextView? = view.findViewById(R.id.tv_comment_content)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_interaction_message, parent, false)
        
        // Add the comment text view to the root LinearLayout when the layout lacks one
        if (view.findViewById<View>(R.id.tv_comment_content) == null) {
             // The added view goes at the end of the root, which is cast to LinearLayout, so any
             // other root type fails here.
             val tvComment = TextView(parent.context)
             tvComment.id = R.id.tv_comment_content
             val params = LinearLayout.LayoutParams(
                 LinearLayout.LayoutParams.WRAP_CONTENT,
                 LinearLayout.LayoutParams.WRAP_CONTENT
             )
             tvComment.layoutParams = params
             tvComment.setTextColor(0xFF666666.toInt()) // gray
             tvComment.textSize = 13f
             (view as LinearLayout).addView(tvComment)
        }
        
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position)
        Glide.with(holder.itemView).load(item.profileUrl ?: "").into(holder.ivAvatar)
        holder.tvNickname.text = item.nickName ?: ""
        
        // createTime is put before the action text; a null time leaves only a leading space.
        val descText = when(tabType) {
            InteractionMessageActivity.TabType.FOLLOW -> "${item.createTime ?: ""} 关注了你"
            InteractionMessageActivity.TabType.LIKE -> "${item.createTime ?: ""} 点赞了你的帖子"
            InteractionMessageActivity.TabType.COLLECT -> "${item.createTime ?: ""} 收藏了你的作品"
            InteractionMessageActivity.TabType.COMMENT -> "${item.createTime ?: ""} 评论了你的作品"
        }
        holder.tvDesc.text = descText
        
        // Handle comment content
        if (tabType == InteractionMessageActivity.TabType.COMMENT) {
            holder.tvCommentContent?.visibility = View.VISIBLE
            var content = item.introduce ?: ""
            // A 20-character comment becomes its first 15 characters plus "...", 18 in all; a
            // 15-character comment is kept whole.
            if (content.length > 15) {
                content = content.substring(0, 15) + "..."
            }
            holder.tvCommentContent?.text = content
        } else {
            // Hiding is needed because recycled holders may still show text from an earlier
            // COMMENT bind.
            holder.tvCommentContent?.visibility = View.GONE
        }

        // The listener is set again on each bind so it uses the current item; a null userId makes
        // the click do nothing.
        holder.itemView.setOnClickListener {
            item.userId?.let { uid ->
                UserHomePageActivity.start(holder.itemView.context, uid)
            }
        }
    }



    class DiffCallback : DiffUtil.ItemCallback<ActiveFan>() {
        /**
         * Identity uses userId plus createTime, so one user with several timestamps gives several
         * distinct rows.
         */
        override fun areItemsTheSame(oldItem: ActiveFan, newItem: ActiveFan): Boolean =
            (oldItem.userId == newItem.userId) && (oldItem.createTime == newItem.createTime)

        override fun areContentsTheSame(oldItem: ActiveFan, newItem: ActiveFan): Boolean =
            oldItem == newItem
    }
}
