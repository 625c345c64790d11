/*
 * Applies a page of loaded replies to a comment and refreshes its row in the comment list. On
 * success the replies are appended, the page number advances and the shown count is synced, then
 * the row is updated in place through its nested reply adapter or rebound as a whole. On failure
 * only the loading flag is cleared before the row is rebound.
 */
package com.quanoto.pet.module.community.circle.detail.image

import com.quanoto.pet.deps.service.model.response.PostComment
import com.quanoto.pet.deps.service.model.response.PostCommentReply
import com.quanoto.pet.module.community.circle.detail.PostCommentAndReplyAdapter
import com.quanoto.pet.module.community.circle.detail.PostReplyAdapter

/**
 * 回复加载更多的回调实现
 */
internal class PostReplyLoadMoreCallback(
    private val item: PostComment,
    private val fragment: PostImageDetailFragment
) : PostCommentAndReplyAdapter.ReplyLoadMoreCallBack {
    override fun loadMoreResult(hasNext: Boolean, replys: List<PostCommentReply>?) {
        item.hasNext = hasNext
        item.loadingMore = false
        // Size before appending, used as the insert start: 3 existing replies plus 2 new ones
        // gives notifyItemRangeInserted(3, 2).
        val offset = item.commentReplyOutputs?.size ?: 0
        if (!replys.isNullOrEmpty()) {
            if (item.commentReplyOutputs.isNullOrEmpty()) {
                item.commentReplyOutputs = mutableListOf()
            }
            // A new combined list is assigned instead of changing the old one.
            item.commentReplyOutputs = item.commentReplyOutputs.orEmpty() + replys
            item.replyPageNum++
            item.showedReplyCount = item.commentReplyOutputs?.size ?: 0
        }
        val position = fragment.postCommentsAdapter.getPosition(item.commentId)
        val holder = fragment.binding.rvComments
            .findViewHolderForAdapterPosition(position)
        // When the row is not laid out or its reply list has no adapter yet, the whole row is
        // rebound instead.
        if (holder !is PostCommentAndReplyAdapter.PostCommentViewHolder || holder.binding.rvReplys.adapter == null) {
            fragment.postCommentsAdapter.notifyItemChanged(position)
            return
        }
        val adapter = holder.binding.rvReplys.adapter as PostReplyAdapter
        adapter.notifyItemRangeInserted(offset, replys?.size ?: 0)
        fragment.postCommentsAdapter.updateLoadMoreView(item, holder.binding)
    }

    override fun loadMoreFail() {
        item.loadingMore = false
        val position = fragment.postCommentsAdapter.getPosition(item.commentId)
        fragment.postCommentsAdapter.notifyItemChanged(position)
    }
}
