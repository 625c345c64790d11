/*
 * Applies the result of loading another page of replies under one comment. On failure it only
 * clears the loading flag and redraws that comment's row. On success it appends the new replies to
 * the comment's list and advances its page number and shown count. If that row is visible and
 * already has a reply adapter, the nested list is updated in place; otherwise the whole row is
 * redrawn.
 */
package com.quanoto.pet.module.community.circle.detail.video

import androidx.recyclerview.widget.RecyclerView
import com.quanoto.pet.databinding.ItemPostCommentBinding
import com.quanoto.pet.deps.service.model.response.PostComment
import com.quanoto.pet.deps.service.model.response.PostCommentReply
import com.quanoto.pet.module.community.circle.detail.PostCommentAndReplyAdapter
import com.quanoto.pet.module.community.circle.detail.PostReplyAdapter

class PostReplyLoadMoreCallback(private val item: PostComment,private val fragment: PostVideoDetailFragment) :PostCommentAndReplyAdapter.ReplyLoadMoreCallBack {
    /**
     * 加载更多的失败回调
     */
    override fun loadMoreFail() {
        item.loadingMore = false
        // The row is found by comment id at callback time, not from a stored position.
        val position: Int = fragment.postCommentsAdapter.getPosition(item.commentId)
        fragment.postCommentsAdapter.notifyItemChanged(position)
    }

    /**
     * 加载更多的成功回调
     * @param hasNext 是否有下一页
     * @param postReplies 下一页
     */
    override fun loadMoreResult(hasNext: Boolean, postReplies: List<PostCommentReply>?) {

        //有没有下一页
        item.hasNext = hasNext
        //当前item加载更多结束
        item.loadingMore = false
        //获取当前的回复列表的返回值
        var pre: Int = 0
        // pre is the reply count before appending and becomes the start of the inserted range. For
        // example, 3 shown replies plus a page of 5 gives an insertion at index 3 of 5 items and a
        // showedReplyCount of 8.
        item.commentReplyOutputs?.let {
            pre = it.size
        }
        if (postReplies != null && postReplies.isNotEmpty()) {
            if (item.commentReplyOutputs == null || item.commentReplyOutputs!!.isEmpty()) {
                item.commentReplyOutputs = java.util.ArrayList<PostCommentReply>()
            }
            // The list is replaced by a new combined list instead of being changed in place. The
            // page number only advances when a non-empty page arrives.
            item.commentReplyOutputs = item.commentReplyOutputs!! + postReplies
            item.replyPageNum++
            item.showedReplyCount = item.commentReplyOutputs?.size ?: 0
        }
        val position: Int =
            fragment.postCommentsAdapter.getPosition(item.commentId)
        val findViewHolderForAdapterPosition: RecyclerView.ViewHolder? =
            fragment.mRcyComment?.findViewHolderForAdapterPosition(position)
        // Only a visible comment row with an existing reply adapter is patched in place; every
        // other case redraws the whole row.
        if (findViewHolderForAdapterPosition is PostCommentAndReplyAdapter.PostCommentViewHolder) {
            if (findViewHolderForAdapterPosition.binding.rvReplys.adapter != null) {
                val itemBinding: ItemPostCommentBinding = findViewHolderForAdapterPosition.binding
                (itemBinding.rvReplys.adapter as PostReplyAdapter).notifyItemRangeInserted(
                    pre,
                    if (postReplies == null) 0 else postReplies.size
                )
                fragment.postCommentsAdapter.updateLoadMoreView(
                    item,
                    findViewHolderForAdapterPosition.binding
                )
            } else {
                fragment.postCommentsAdapter.notifyItemChanged(position)
            }
        } else {
            fragment.postCommentsAdapter.notifyItemChanged(position)
        }
    }

}
