/*
 * Shows a post's comments in a RecyclerView, where each comment row holds a nested
 * PostReplyAdapter for its replies. A full bind fills the avatar, name, author tag, linked
 * content, time, province and like state, and builds a fresh reply list. Partial updates go
 * through notifyItemChanged with a result object as payload, sent by updateCommentLikeState,
 * updateReplyLikeState, checkAndInsertReply and deleteCommentOrReply after getPosition finds the
 * row by commentId. The payload branch changes the PostComment in place and patches only the views
 * it affects. The click listener and postAuthorId are read at bind time, so rows bound before they
 * are set keep the old values until they are rebound.
 */
package com.quanoto.pet.module.community.circle.detail

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.quanoto.pet.R
import com.quanoto.pet.databinding.ItemPostCommentBinding
import com.quanoto.pet.deps.service.model.response.PostComment
import com.quanoto.pet.deps.service.model.response.PostCommentLikeResult
import com.quanoto.pet.deps.service.model.response.PostCommentOrReplyDeleteResult
import com.quanoto.pet.deps.service.model.response.PostCommentReply
import com.quanoto.pet.deps.service.model.response.PostReplyLikeResult
import com.quanoto.pet.deps.service.model.response.PostReplySuccessResult
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter
import com.quanoto.pet.infra.base.ui.adapter.KLVBViewHolder
import com.quanoto.pet.infra.base.ui.components.span.NoLineClickSpan
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.gone
import com.quanoto.pet.infra.common.kts.invisible
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.infra.common.utils.TimeUtils
import com.quanoto.pet.infra.glide.ImageLoadUtil
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.module.user.home.UserHomePageActivity

/**
 * postAuthorId may stay null, and then no row shows the author tag.
 */
class PostCommentAndReplyAdapter constructor(
    private var postAuthorId: String? = null
) : KLBaseAdapter<PostComment, PostCommentAndReplyAdapter.PostCommentViewHolder>() {
    /**
     * Passed into every PostReplyAdapter this class creates, so reply rows send their clicks to
     * the same listener as comment rows.
     */
    private var mCommentOrReplyClickListener: CommentOrReplyClickListener? = null

    /**
     * Returns the adapter for chaining; rows already bound keep their tag state until their next
     * bind.
     */
    fun setPostAuthorId(authorId: String): PostCommentAndReplyAdapter {
        this.postAuthorId = authorId
        return this
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): PostCommentViewHolder {
        val binding = ItemPostCommentBinding.inflate(LayoutInflater.from(context), parent, false)
        return PostCommentViewHolder(binding)
    }

    /**
     * The result goes as a payload so only the like icon and count change instead of a full
     * rebind; nothing happens if no loaded comment has that commentId.
     */
    fun updateCommentLikeState(likeResult: PostCommentLikeResult) {
        val position = getPosition(likeResult.commentId)
        if (position >= 0) {
            notifyItemChanged(position, likeResult)
        }
    }

    /**
     * The row is found by the reply's parent commentId, and the payload branch then finds the
     * reply itself by replyId.
     */
    fun updateReplyLikeState(likeResult: PostReplyLikeResult) {
        val position = getPosition(likeResult.commentId)
        if (position >= 0) {
            notifyItemChanged(position, likeResult)
        }
    }

    /**
     * Linear scan that returns the index of the first comment with a matching id, or -1 when none
     * matches.
     */
    fun getPosition(commentId: Int):Int{
        items.forEachIndexed { index, comment ->
            if (comment.commentId == commentId) {
                return index
            }
        }
        return -1
    }

    override fun onBindViewHolder(
        holder: PostCommentViewHolder,
        position: Int,
        item: PostComment?,
        payloads: List<Any>
    ) {
        // With no payloads this falls back to the full bind; otherwise RecyclerView may have
        // merged several payloads, and each is applied in order.
        if (payloads.isEmpty()) {
            this.onBindViewHolder(holder, position, item)
        } else {
            payloads.forEach { data ->
                if (data is PostCommentLikeResult) {
                    item?.also { comment ->
                        val binding = holder.binding
                        comment.isCommentLike = data.isCommentLike
                        // The count moves relative to its stored value, for example 3 becomes 4
                        // when isCommentLike is 1 and 2 when it is 0.
                        comment.likeCount = comment.likeCount + if (data.isCommentLike == 1) 1 else -1
                        binding.ivLikeState.isSelected = comment.isCommentLike == 1
                        // invisible rather than gone keeps the count's space in the layout, so the
                        // like icon does not shift.
                        if (comment.likeCount > 0) {
                            binding.tvLikeCount.text = comment.likeCount.toString()
                            binding.tvLikeCount.visible()
                        } else {
                            binding.tvLikeCount.invisible()
                        }
                        KLLog.d("PostCommentAndReplyAdapter:-------------CommentLike >>$position    isReplyLike:${data.isCommentLike==1}")
                    }
                } else if (data is PostReplyLikeResult) {
                    item?.also { comment ->
                        val binding = holder.binding
                        // Stays -1 when the comment has no replies or none matches replyId, and
                        // then the reply is left unchanged.
                        val childPosition = if (comment.commentReplyOutputs.isNullOrEmpty()) -1
                        else comment.commentReplyOutputs!!.indexOfFirst {
                            it.replyId == data.replyId
                        }
                        if (childPosition >= 0){
                            // The reply is changed in place and the nested adapter refreshes the
                            // same index, which relies on its list order matching
                            // commentReplyOutputs.
                            val reply = comment.commentReplyOutputs!![childPosition]
                            reply.isReplyLike = data.isReplyLike
                            reply.likeCount = reply.likeCount + if (data.isReplyLike == 1) 1 else -1
                            (binding.rvReplys.adapter as? PostReplyAdapter)?.notifyItemChanged(childPosition)

                            KLLog.d("PostCommentAndReplyAdapter:-------------ReplyLike >>$childPosition    isReplyLike:${data.isReplyLike==1}")
                        }
                    }
                } else if (data is PostReplySuccessResult) {
                    item?.also { comment ->
                        val replyRecycler = holder.binding.rvReplys
                        // Makes sure the list exists so the later indexOfFirst with !! on it
                        // cannot throw.
                        if (comment.commentReplyOutputs == null){
                            comment.commentReplyOutputs = ArrayList()
                        }
                        var childPosition = -1
                        var adapter = replyRecycler.adapter  as? PostReplyAdapter
                        // An empty replyId means the new reply answers the comment itself, so it
                        // goes to the top of the reply list.
                        if (data.replyId.isNullOrEmpty()){
                            KLLog.d("PostCommentAndReplyAdapter:-------------checkAndInsertReply 针对评论的回复 >>$position")

                            // Creates an adapter with the current listener and author id when none
                            // is attached yet, then inserts at index 0 as in the other branch.
                            if (adapter == null){
                                adapter = PostReplyAdapter()
                                adapter.setCommentOrReplyClickListener(postAuthorId, mCommentOrReplyClickListener)
                                replyRecycler.adapter = adapter
                                //针对评论的回复
                                adapter.add(0, data.commentReply)
                            }else{
                                //针对评论的回复
                                adapter.add(0, data.commentReply)
                            }
                            // Shown because the list is hidden while the comment had no replies or
                            // was collapsed.
                            replyRecycler.visible()
                        }else{
                            //针对回复的回复
                            childPosition = comment.commentReplyOutputs!!.indexOfFirst { reply ->
                                reply.replyId == data.replyId
                            }
                            // A reply to a reply goes directly below its target, so a target at
                            // index 2 puts the new one at 3; an unknown target puts it at the top,
                            // and with no adapter attached nothing is inserted.
                            if (childPosition>=0){
                                adapter?.add(childPosition+1, data.commentReply)
                            }else{
                                adapter?.add(0, data.commentReply)
                            }
                            KLLog.d("PostCommentAndReplyAdapter:-------------checkAndInsertReply 针对回复的回复 >> ${" position:$position  childPosition:$childPosition"}")

                        }
                    }

                }else if (data is PostCommentOrReplyDeleteResult) {
                    item?.also { comment ->
                        val binding = holder.binding
                        // deletePosition is -1 when no reply matches, and then filterIndexed keeps
                        // every entry.
                        val deletePosition = comment.commentReplyOutputs!!.indexOfFirst { reply ->
                            reply.replyId == data.replyId
                        }
                        comment.commentReplyOutputs = comment.commentReplyOutputs!!.filterIndexed { i, _ -> i != deletePosition }

                        (binding.rvReplys.adapter as? PostReplyAdapter)?.takeIf { deletePosition < it.itemCount }?.removeAt(deletePosition)
                        // Hides the reply list once its last entry is gone.
                        if (comment.commentReplyOutputs.isNullOrEmpty()){
                            binding.rvReplys.gone()
                        }else{
                            binding.rvReplys.visible()
                        }
                        // Example: replyCount 5 with 3 loaded becomes replyCount 4 and
                        // showedReplyCount 2, so the footer then offers the remaining 2.
                        comment.replyCount = comment.replyCount-1    //移除一个回复后，comment回复总数-1
                        comment.showedReplyCount = comment.commentReplyOutputs?.size ?: 0
                        updateLoadMoreView(comment, binding)
                        KLLog.d("PostCommentAndReplyAdapter:-------------reply_delete deletePosition >>$deletePosition")
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: PostCommentViewHolder,
        position: Int,
        item: PostComment?
    ) {
        KLLog.d("PostCommentAndReplyAdapter:-------------onBindViewHolder>>$position")
        // A null item leaves the holder showing whatever it held before.
        item?.also { comment ->
            val binding = holder.binding
            ImageLoadUtil.loadImage(
                context,
                comment.profileUrl,
                binding.ivAvatar,
                R.drawable.ic_img_bg_default
            )
            binding.tvUserName.text = comment.nickName
            val tvAuthorTag = binding.tvAuthorTag
            // The tag shows only when an author id is set and equals this comment's userId.
            if (null != postAuthorId && comment.userId == postAuthorId){
                tvAuthorTag.visible()
            }else{
                tvAuthorTag.gone()
            }
            val tvContent = binding.tvContent
            setContentAndLinkStyle(tvContent, comment.commentContent)

            // If formatting the time throws for any reason, the raw commentTime string is shown.
            try {
                val friendlyDate =
                    TimeUtils.getFriendlyTimeSpanByNow(comment.commentTime, TimeUtils.defaultFormat)
                binding.tvTime.text = friendlyDate
            } catch (e: Exception) {
                binding.tvTime.text = comment.commentTime
            }

            // A fixed placeholder replaces a null or empty province.
            binding.tvAddress.text =
                " · ${if (comment.commentProvince.isNullOrEmpty()) "未知" else comment.commentProvince}"
            binding.ivLikeState.isSelected = comment.isCommentLike == 1
            if (comment.likeCount > 0) {
                binding.tvLikeCount.text = comment.likeCount.toString()
                binding.tvLikeCount.visible()
            } else {
                binding.tvLikeCount.invisible()
            }

            // Every full bind swaps in a fresh reply adapter, so earlier nested state is dropped
            // and the current listener and author id are used.
            val replyAdapter = PostReplyAdapter()
            replyAdapter.setCommentOrReplyClickListener(postAuthorId, mCommentOrReplyClickListener)
            binding.rvReplys.adapter = replyAdapter
            if (comment.commentReplyOutputs.isNullOrEmpty()) {
                binding.rvReplys.gone()
                binding.clLoadMore.gone()
            } else {
                // Replies whose commentId is zero or negative get the parent's commentId, so each
                // carries the id of the comment it belongs to.
                comment.commentReplyOutputs?.forEach { reply ->
                    if (reply.commentId <= 0){  //设置commentId不能为默认值
                        reply.commentId = comment.commentId
                    }
                }
                // Expanded rows show every loaded reply and count them as shown; collapsed rows
                // hide the list but still update the footer so the expand text shows how many
                // remain.
                if (comment.expandReply) {
                    replyAdapter.submitList(comment.commentReplyOutputs)
                    binding.rvReplys.visible()
                    comment.showedReplyCount = comment.commentReplyOutputs?.size?:0
                    updateLoadMoreView(comment, binding)
                } else {
                    binding.rvReplys.gone()
                    updateLoadMoreView(comment, binding)
                }
            }
            binding.ivAvatar.clickNoRepeat {
                UserHomePageActivity.start(context, comment.userId)
            }
            binding.llLike.clickNoRepeat {
                mCommentOrReplyClickListener?.onClickCommentPrise(position, comment)
            }
            binding.root.clickNoRepeat {
                mCommentOrReplyClickListener?.onClickComment(position, comment)
            }
            // Returns true to consume the long press only when a listener is present; otherwise
            // the event goes on to other handlers.
            binding.root.setOnLongClickListener {
                if (mCommentOrReplyClickListener != null) {
                    mCommentOrReplyClickListener!!.onLongClickComment(position, comment)
                    true
                } else {
                    false
                }
            }
            binding.tvExpandNum.clickNoRepeat {
                // Reads the holder's current position at click time rather than the bound
                // position, which may be stale after inserts or removals; a negative value means
                // the row is gone, so the click is ignored.
                val currentPosition = holder.bindingAdapterPosition
                if (currentPosition < 0) return@clickNoRepeat
                // The first tap expands replies that are already loaded through a full rebind; if
                // every reply is shown it only refreshes the footer; otherwise it asks the
                // listener for more unless a load is still running, in which case it shows a
                // toast.
                if (!comment.expandReply && !comment.commentReplyOutputs.isNullOrEmpty()) {
                    comment.expandReply = true
                    notifyItemChanged(currentPosition)
                } else if (comment.showedReplyCount >= comment.replyCount) {
                    updateLoadMoreView(comment, binding)
                } else {
                    if (!comment.loadingMore) {
                        mCommentOrReplyClickListener?.onClickMoreChild(
                            currentPosition,
                            comment,
                            binding.llyExpandFold,
                            binding.loadingMore
                        )
                    }else{
                        showToast("正在加载更多")
                    }
                }
            }
        }
    }

    /**
     * The footer is visible only while hasNext is true, with the remaining count as replyCount
     * minus showedReplyCount; for example 10 minus 3 shows 7. A count of zero or less clears
     * hasNext for good and hides the footer. While loadingMore is set, the expand row is made
     * invisible and the progress bar is shown.
     */
    @SuppressLint("SetTextI18n")
    fun updateLoadMoreView(item: PostComment, binding: ItemPostCommentBinding) {
        if (item.hasNext) { //是否还有更多数据
            val remainCount = item.replyCount - item.showedReplyCount  //replyCount：回复总数  showedReplyCount：已显示的回复数
            binding.tvExpandNum.text = "展开${remainCount}条回复"
            if (remainCount <= 0) {
                item.hasNext = false
                binding.clLoadMore.gone()
                return
            }
            if (item.loadingMore) {
                binding.llyExpandFold.invisible()
                binding.loadingMore.visible()
            }else{
                if ((item.commentReplyOutputs?.size ?:0) >= item.replyCount){
                    binding.clLoadMore.gone()
                }else{
                    binding.tvExpandNum.visible()
                }
                binding.llyExpandFold.visible()
                binding.loadingMore.gone()
            }
            binding.clLoadMore.visible()
        } else {
            binding.clLoadMore.gone()
        }
    }


    /**
     * Keeps the inflated ItemPostCommentBinding so bind code can reach each view.
     */
    inner class PostCommentViewHolder constructor(binding: ItemPostCommentBinding) :
        KLVBViewHolder<ItemPostCommentBinding>(binding)

    /**
     * Returns the adapter for chaining; set it before rows bind so their nested reply adapters
     * receive it.
     */
    fun setCommentOrReplyClickListener(clickListener: CommentOrReplyClickListener) = apply {
        this@PostCommentAndReplyAdapter.mCommentOrReplyClickListener = clickListener
    }

    /**
     * After setting the text, if the TextView holds a Spannable, the text is copied and a
     * NoLineClickSpan with the same url is laid over each URLSpan's range; if the text is not
     * Spannable, it is shown as set.
     */
    private fun setContentAndLinkStyle(textView: TextView, contentAndHref: CharSequence) {
        textView.setText(contentAndHref)
        if (textView.text is Spannable) {
            val spannableBuilder = textView.text as Spannable
            val spans = spannableBuilder.getSpans(
                0, spannableBuilder.length,
                URLSpan::class.java
            )
            val style = SpannableStringBuilder(textView.text)
            for (urlSpan in spans) {
                val noLine = NoLineClickSpan(context, urlSpan.url)
                style.setSpan(
                    noLine, spannableBuilder.getSpanStart(urlSpan),
                    spannableBuilder.getSpanEnd(urlSpan),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            textView.text = style
        }
    }

    /**
     * Only locates the comment row; the reply is inserted in the payload branch, and nothing
     * happens if the comment is not loaded.
     */
    fun checkAndInsertReply(replySuccessResult: PostReplySuccessResult){
        getPosition(replySuccessResult.commentId).also {
            if (it>=0){
                notifyItemChanged(it, replySuccessResult)
            }
        }
    }

    /**
     * With a replyId, the payload is sent only if that reply is in the comment's loaded list,
     * which must not be null because of !!; without one, the whole comment row is removed.
     */
    fun deleteCommentOrReply(deleteResult: PostCommentOrReplyDeleteResult){
        getPosition(deleteResult.commentId).also {
            if (it>=0){
                val comment = items[it]
                if (!deleteResult.replyId.isNullOrEmpty()) {
                    val childPosition = comment.commentReplyOutputs!!.indexOfFirst { reply ->
                        reply.replyId == deleteResult.replyId
                    }
                    if (childPosition >= 0){
                        notifyItemChanged(it, deleteResult)
                    }
                }else{
                    removeAt(it)
                }
            }
        }
    }

    /**
     * Every method has an empty default body, so implementers override only the events they
     * handle.
     */
    interface CommentOrReplyClickListener {

        fun onClickCommentPrise(position: Int, comment: PostComment) {}

        fun onClickMoreChild(
            position: Int,
            item: PostComment,
            llyExpandFold: LinearLayout,
            loadingImageView: ProgressBar
        ) {}

        fun onClickFold(position: Int) {}

        fun onClickComment(position: Int, comment: PostComment) {}

        fun onLongClickComment(position: Int, comment: PostComment) {}


        fun onClickReplyPrise(position: Int, reply: PostCommentReply) {}

        fun onClickReply(position: Int, reply: PostCommentReply) {}

        fun onLongClickReply(position: Int, reply: PostCommentReply) {}
    }

    /**
     * Implementers must supply loadMoreFail, while loadMoreResult defaults to doing nothing.
     */
    interface ReplyLoadMoreCallBack {

        fun loadMoreFail()

        fun loadMoreResult(hasMore: Boolean, list: List<PostCommentReply>?) {}
    }
}
