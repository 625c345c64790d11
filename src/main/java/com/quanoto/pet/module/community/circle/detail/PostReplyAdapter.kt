/*
 * Binds each PostCommentReply into a reply row with avatar, nickname, an author tag, content,
 * relative time, province and like state, and forwards taps to a CommentOrReplyClickListener.
 * postAuthorId comes from the constructor or either setter and is read at bind time, so changing
 * it affects rows bound afterwards. When a reply names a replied-to user, the content's first line
 * is indented past that user's name once layout is known. setContentAndLinkStyle then overlays
 * each URLSpan in the content with a NoLineClickSpan.
 */
package com.quanoto.pet.module.community.circle.detail

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.LeadingMarginSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.quanoto.pet.R
import com.quanoto.pet.databinding.ItemPostReplyBinding
import com.quanoto.pet.deps.service.model.response.PostCommentReply
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter
import com.quanoto.pet.infra.base.ui.adapter.KLVBViewHolder
import com.quanoto.pet.infra.base.ui.components.span.NoLineClickSpan
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.gone
import com.quanoto.pet.infra.common.kts.invisible
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.infra.common.utils.TimeUtils
import com.quanoto.pet.infra.glide.ImageLoadUtil
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.module.user.home.UserHomePageActivity

class PostReplyAdapter @JvmOverloads constructor(postAuthorId: String? = null) : KLBaseAdapter<PostCommentReply, KLVBViewHolder<ItemPostReplyBinding>>() {

    /**
     * Stays null until setCommentOrReplyClickListener is called. Until then, taps do nothing and
     * long presses go unconsumed.
     */
    private var mCommentOrReplyClickListener: PostCommentAndReplyAdapter.CommentOrReplyClickListener? = null


    private var postAuthorId = postAuthorId

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): KLVBViewHolder<ItemPostReplyBinding> {
        val binding = ItemPostReplyBinding.inflate(LayoutInflater.from(context), parent, false)
        return KLVBViewHolder(binding)
    }

    // 设置监听接口
    fun setCommentOrReplyClickListener(postAuthorId: String?, mCommentOrReplyClickListener: PostCommentAndReplyAdapter.CommentOrReplyClickListener?) :PostReplyAdapter {
        // Replaces both the author id and the listener, either of which may be null, and returns
        // this so calls can be chained.
        this.postAuthorId = postAuthorId
        this.mCommentOrReplyClickListener = mCommentOrReplyClickListener
        return this
    }

    fun setPostAuthorId(authorId: String) : PostReplyAdapter {
        this.postAuthorId = authorId
        return this
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: KLVBViewHolder<ItemPostReplyBinding>,
        position: Int,
        item: PostCommentReply?
    ) {
        KLLog.d("PostCommentAndReplyAdapter:-------------onBindViewHolder Reply>>${position}")

        val data = item ?: return
        holder.binding.run {
            // 加载用户头像
            ImageLoadUtil.loadImage(context = context,
                res = data.replyProfileUrl,
                imageView = ivAvatar,
                placeHolderResId = R.drawable.ic_img_bg_default)

            // 用户名
            tvUserName.text = data.replyNickName
            //作者标签
            val mAuthorTag = tvAuthorTag
            // The null check keeps a reply whose replyUserId is also null from being tagged as the
            // author's.
            if (postAuthorId != null && data.replyUserId == postAuthorId) {
                mAuthorTag.visible()
            } else {
                mAuthorTag.gone()
            }

            // 回复内容
            if (!data.beReplyUserId.isNullOrEmpty()) {
                val authorTag = if (postAuthorId != null && data.beReplyUserId == postAuthorId) "(作者)" else ""
                tvBeReplyName.text = "${data.beReplyNickName}${authorTag}："
                tvBeReplyName.visible()
                tvReplyTo.visible()
                // tvBeReplyName.right is only known after layout, so the indented content is built
                // in a posted runnable rather than inline.
                tvBeReplyName.post {
                    // 首行缩进，给被回复人名称留出位置
                    val content = SpannableString(data.replyContent)
                    // LeadingMarginSpan.Standard(first, 0) indents only the first line by the
                    // name's right edge, so that line starts beside the name while later lines use
                    // the full width.
                    content.setSpan(LeadingMarginSpan.Standard(tvBeReplyName.right, 0), 0, data.replyContent.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    setContentAndLinkStyle(tvReplyContent, content)
                }
            } else {
                tvBeReplyName.gone()
                tvReplyTo.gone()
                // With no replied-to user, the content is shown without any indent.
                setContentAndLinkStyle(tvReplyContent, data.replyContent)
            }

            // 时间
            try {
                // If replyTime cannot be parsed with defaultFormat, the catch falls back to
                // showing the raw replyTime string.
                val friendlyTime = TimeUtils.getFriendlyTimeSpanByNow(data.replyTime,TimeUtils.defaultFormat)
                tvTime.text = friendlyTime
            } catch (e: Exception) {
                tvTime.text = data.replyTime
            }

            // 地址
            tvAddress.text =  " · ${if(data.replyProvince.isNullOrEmpty())"未知" else data.replyProvince}"

            // 点赞状态
            ivLikeState.isSelected = data.isReplyLike == 1

            // 点赞数
            if(data.likeCount>0){
                tvLikeCount.text = data.likeCount.toString()
                tvLikeCount.visible()
            }else{
                tvLikeCount.invisible()
            }

            ivAvatar.clickNoRepeat{
                UserHomePageActivity.start(context, data.replyUserId)
            }
            // 点击点赞
            llLike.clickNoRepeat {
                // Passes the bind-time position together with the reply, so the listener can
                // locate and update this row.
                mCommentOrReplyClickListener?.onClickReplyPrise(position, data)
            }

            root.clickNoRepeat{
                mCommentOrReplyClickListener?.onClickReply(position, data)
            }

            /** 长按回复 */
            root.setOnLongClickListener{
                // Returning false without a listener leaves the long press unconsumed. Returning
                // true consumes it, so no click fires after the long press.
                val listener = mCommentOrReplyClickListener ?: return@setOnLongClickListener false
                listener.onLongClickReply(position, data)
                return@setOnLongClickListener true
            }
        }
    }

    fun getPosition(commentId: Int): Int {
        // Returns the index of the first reply with this commentId, or -1 when none matches.
        items.forEachIndexed { index, comment ->
            if (comment.commentId == commentId) {
                return index
            }
        }
        return -1
    }

    // 设置评论内容和链接样式
    private fun setContentAndLinkStyle(votvContentTextView: TextView, content: CharSequence) {
        votvContentTextView.text = content

        // Reads the text back from the view and restyles links only when the stored text is
        // Spannable; any other text stays exactly as it was set.
        val text = votvContentTextView.text
        if (text is Spannable) {
            val spannable = text
            val links = spannable.getSpans(0, spannable.length, URLSpan::class.java)

            // The builder copies the existing spans, including the leading margin, so the indent
            // survives the link restyling.
            val ssb = SpannableStringBuilder(text)

            for (link in links) {
                val url = link.url
                val clickSpan = NoLineClickSpan(context, url) // 无下划线样式
                // Each NoLineClickSpan covers the same range as its URLSpan. The URLSpan itself is
                // not removed from the builder.
                ssb.setSpan(clickSpan, spannable.getSpanStart(link), spannable.getSpanEnd(link), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }

            votvContentTextView.text = ssb
        }
    }
}
