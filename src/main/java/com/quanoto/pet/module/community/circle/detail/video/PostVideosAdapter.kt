/*
 * Displays a vertically scrolling list of post videos, one full item per post: author, follow
 * state, review-status tip, a description with tappable topic tags, and like, comment, favourite
 * and share counts. Binding runs through onBindViewHolder, which fills the views and calls
 * VideoViewHolder.bind to store the post and its video URL. Each holder owns one ExoPlayer from
 * PostVideoPlayerManager. onViewRecycled releases it, and bind makes a new one. The holder's
 * update methods edit the stored post in place and refresh only their own views, and only when the
 * result's id matches that post.
 */
package com.quanoto.pet.module.community.circle.detail.video

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView

import com.quanoto.pet.R
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.databinding.ItemPostVideoPlayBinding
import com.quanoto.pet.deps.service.model.response.CommunityPostCollectResult
import com.quanoto.pet.deps.service.model.response.CommunityPostLikeResult
import com.quanoto.pet.deps.service.model.response.FocusUserResult
import com.quanoto.pet.deps.service.model.response.PetCirclePostDetail
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter
import com.quanoto.pet.infra.base.ui.adapter.KLVBViewHolder
import com.quanoto.pet.infra.base.ui.components.ExpandableTextView
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.gone
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.infra.glide.ImageLoadUtil
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.module.community.circle.topic_post.PostListByTopicActivity
import com.quanoto.pet.module.user.home.UserHomePageActivity

/**
 * Adapter for PetCirclePostDetail items; the Chinese labels are set as literals, which is why the
 * text lint warning is suppressed for the whole class.
 */
@SuppressLint("SetTextI18n")
class PostVideosAdapter :
    KLBaseAdapter<PetCirclePostDetail, PostVideosAdapter.VideoViewHolder>() {

    /**
     * Appends each topic as "#name" after the content and makes every tag coloured and tappable.
     * Example: content "Hi" with topics cat and dog gives "Hi #cat #dog", and the tags span 3–7
     * and 8–12.
     */
    private fun buildContentWithTopics(detail: PetCirclePostDetail): SpannableString {
        val content = detail.content.orEmpty()
        val topicOutputs = detail.topicOutputs.orEmpty()
        val topicText = topicOutputs.joinToString(" ") { topic ->
            "#" + topic.topicName
        }
        // A single space joins content and tags only when both exist; otherwise whichever is
        // non-empty is used alone, or an empty string if neither is.
        val displayText = if (content.isNotEmpty() && topicText.isNotEmpty()) {
            content + " " + topicText
        } else {
            content.ifEmpty { topicText }
        }
        val spannable = SpannableString(displayText)
        if (topicOutputs.isEmpty()) return spannable
        val topicColor = ContextCompat.getColor(context, R.color.color_8668F9)
        // Topic tags start after the content and its separating space
        var cursor = if (content.isNotEmpty()) content.length + 1 else 0
        topicOutputs.forEach { topic ->
            val tag = "#" + topic.topicName
            // Searching from the cursor rather than from 0 keeps a tag from matching the same text
            // inside the content or an earlier tag.
            val start = displayText.indexOf(tag, cursor)
            // A tag that cannot be found is skipped without moving the cursor.
            if (start == -1) return@forEach
            val end = start + tag.length
            spannable.setSpan(
                ForegroundColorSpan(topicColor),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        PostListByTopicActivity.start(context, topic.topicId, topic.topicName)
                    }

                    // The default link styling is overridden here: the topic colour is kept and
                    // the underline is removed.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = topicColor
                        ds.isUnderlineText = false
                    }
                },
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Skips the space that joinToString put between tags, so the next search begins at the
            // next tag.
            cursor = end + 1
        }
        return spannable
    }

    /**
     * Opens the author's home page for detail.userId, using the context of the adapter that is
     * passed in.
     */
    private fun openUserHomePage(
        v: PostVideosAdapter,
        detail: PetCirclePostDetail,
        clickView: View
    ) {
        UserHomePageActivity.start(v.context, detail.userId)
    }

    /**
     * Runs after the delay set in setDescContent. It tries a two-line fold first. If the text is
     * too short to fold, it shows the full span with no line limit and a wrap-content height.
     */
    private fun applyDescContent(textView: ExpandableTextView, v: PostVideosAdapter, detail: PetCirclePostDetail) {
        textView.setMFoldedLines(2)
        val span = v.buildContentWithTopics(detail)
        textView.setExpandableText(span)
        if (textView.canFold) {
            // Folds only if the view is still expanded, so a rebind does not toggle a view that is
            // already folded.
            if (!textView.isFolded) textView.fold()
        } else {
            textView.setMFoldedLines(1)
            textView.maxLines = Int.MAX_VALUE
            textView.text = span
            textView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    private fun setDescContent(textView: ExpandableTextView, detail: PetCirclePostDetail) {
        // Visibility depends on the content alone: a post that has topics but no content hides the
        // whole description.
        if (detail.content.isEmpty()) {
            textView.gone()
        } else {
            // Delayed so the view has been measured before folding is decided
            textView.postDelayed({ applyDescContent(textView, this, detail) }, 20L)
            textView.visible()
        }
    }

    /**
     * State 0 means not followed; any other value shows the followed label and selects the view,
     * so its selected-state styling applies.
     */
    private fun updateFollowState(textView: TextView, state: Int = 0) {
        if (state == 0) {
            textView.text = "关注"
            textView.isSelected = false
        } else {
            textView.text = "已关注"
            textView.isSelected = true
        }
    }

    /**
     * Linear scan that returns the index of the first post with this communityId, or -1 when there
     * is no match.
     */
    fun getPosition(communityId: String): Int {
        items.forEachIndexed { index, videoItem ->
            if (videoItem.communityId == communityId) {
                return index
            }
        }
        return -1
    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): VideoViewHolder {
        val binding =
            ItemPostVideoPlayBinding.inflate(LayoutInflater.from(context), parent, false)
        return VideoViewHolder(binding)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: VideoViewHolder, position: Int, item: PetCirclePostDetail?) {
        KLLog.d("PostCommentAndReplyAdapter:-------------onBindViewHolder Reply>>" + position)
        item?.run {
            val binding = holder.binding
            // Called first so the holder has a player and the current video URL before any
            // playback call.
            holder.bind(this)
            ImageLoadUtil.loadImage(context, this.coverUrl, binding.ivPlayerCover, R.drawable.ic_img_bg_default)
            ImageLoadUtil.loadImage(context, this.profileUrl, binding.civAvatar, R.drawable.ic_img_bg_default)
            binding.tvUserName.text = this.nickName

            // The post counts as the viewer's own when its userId equals the logged-in user's id.
            // Own posts hide the follow button.
            if (this.userId == AccountManager.getUserInfo()?.userId) {
                // The tip is hidden first, so any status other than 2, 3 or 5 leaves it hidden.
                binding.tvFollowState.gone()
                binding.tvPostStatusTips.gone()
                when(this.status){
                    2 -> {
                        binding.tvPostStatusTips.text = "您发布的内容审核正在审核中，仅您自己可见"
                        binding.tvPostStatusTips.visible()
                    }
                    3 -> {
                        binding.tvPostStatusTips.text = "您发布的内容审核未通过，仅您自己可见"
                        binding.tvPostStatusTips.visible()
                    }
                    5 ->{
                        binding.tvPostStatusTips.text = "您发布的内容因违反平台规定，已被下架"
                        binding.tvPostStatusTips.visible()
                    }
                }
            } else {
                updateFollowState(binding.tvFollowState, this.isUserFocus)
                binding.tvFollowState.visible()
                binding.tvPostStatusTips.gone()
            }

            setDescContent(binding.tvVideoDesc, this)

            binding.tvPraiseNum.text = this.likeCount.toString()
            // Only a value of 1 marks the post as liked; the favourite icon below follows the same
            // rule.
            binding.ivPraise.isSelected = this.isCommunityLike == 1

            binding.tvCommentNum.text = this.commentCount.toString()

            binding.tvFavoriteNum.text = this.collectCount.toString()
            binding.ivFavorite.isSelected = this.isCommunityCollect == 1

            binding.tvShareNum.text = this.shareCount.toString()

            binding.civAvatar.clickNoRepeat { view ->
                openUserHomePage(this@PostVideosAdapter, this, view)
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // 回收的holder释放自己的播放器, 再绑定时重建
        (holder as? VideoViewHolder)?.releasePlayer()
    }

    /**
     * Holds the player and the post it currently shows. The update methods below use that post to
     * ignore results meant for other items.
     */
    inner class VideoViewHolder(binding: ItemPostVideoPlayBinding) :
        KLVBViewHolder<ItemPostVideoPlayBinding>(binding) {

        private var exoPlayer: ExoPlayer? = null
        /**
         * Video URL taken from the attachments at bind time; it is null when the post has no
         * type-2 attachment.
         */
        private var currentVideoUrl: String? = null
        private var item: PetCirclePostDetail? = null

        init {
            // Each holder creates its own player when it is made, keeps it while it stays out of
            // the pool, and releases it when recycled; bind builds a new one after that.
            exoPlayer =
                PostVideoPlayerManager.getInstance(itemView.context).createPlayer()
            binding.playView.player = exoPlayer
            binding.playView.useController = false
            binding.playView.isClickable = false
            binding.playView.isFocusable = false
        }

        /**
         * Rebuilds the player only when releasePlayer has cleared it since the holder was created.
         */
        fun bind(videoItem: PetCirclePostDetail) {
            item = videoItem
            if (exoPlayer == null) {
                exoPlayer = PostVideoPlayerManager.getInstance(itemView.context).createPlayer()
                binding.playView.player = exoPlayer
            }
            // Attachment type 2 holds the video
            currentVideoUrl = videoItem.attachment.find { it.attachmentsType ==2 }?.attachmentsUrl
        }

        fun releasePlayer() {
            // Setting the field to null afterwards tells bind to create a fresh player and stops
            // later calls from touching the released one.
            exoPlayer?.release()
            exoPlayer = null
        }

        /**
         * Showing the spinner also hides the play icon; hiding the spinner leaves the icon
         * unchanged.
         */
        fun loadingVisible(visible: Boolean) {
            binding.videoPlayProgress.run { if (visible) visible() else gone() }
            if (visible) {
                binding.ivPlayPause.gone()
            }
        }

        fun playIconVisible(visible: Boolean) {
            binding.ivPlayPause.run { if (visible) visible() else gone() }
        }

        fun startPlayback() {
            KLLog.d("Player:---------startPlayback    currentVideoUrl>>" + currentVideoUrl)
            // Without a video URL, or when the player has been released, nothing is played.
            val url = currentVideoUrl ?: return
            exoPlayer?.let { player ->
                PostVideoPlayerManager.getInstance(itemView.context)
                    .switchMediaItem(player, url)
            }
        }

        fun pausePlayback() {
            // Clears playWhenReady before stopping, so the player does not start again on its own
            // if it is prepared later.
            exoPlayer?.playWhenReady = false
            exoPlayer?.stop()
        }

        fun updateLikeState(likeResult: CommunityPostLikeResult) {
            if (likeResult.communityId != item?.communityId) return
            binding.run {
                item?.let { reply ->
                    reply.isCommunityLike = likeResult.isCommunityLike
                    ivPraise.isSelected = likeResult.isCommunityLike == 1
                    // The count moves by one in the direction of the new state: 10 likes with a
                    // result of 1 gives 11, and a result of 0 gives 9.
                    reply.likeCount += if (reply.isCommunityLike == 1) 1 else -1
                    tvPraiseNum.text = reply.likeCount.toString()
                }
            }
        }

        fun updateFavoriteState(collectResult: CommunityPostCollectResult) {
            if (collectResult.communityId != item?.communityId) return
            binding.run {
                ivFavorite.isSelected = collectResult.isCommunityCollect == 1
                item?.let { reply ->
                    reply.isCommunityCollect = collectResult.isCommunityCollect
                    // Same ±1 rule as likes: 4 favourites with a result of 0 gives 3.
                    reply.collectCount += if (collectResult.isCommunityCollect == 1) 1 else -1
                    tvFavoriteNum.text = reply.collectCount.toString()
                }
            }
        }

        /**
         * Unlike likes and favourites, the comment count is replaced with the given value rather
         * than adjusted.
         */
        fun updateCommentCount(communityId: String, commentCount: Int) {
            if (communityId != item?.communityId) return
            binding.run {
                item?.let { reply ->
                    reply.commentCount = commentCount
                    tvCommentNum.text = reply.commentCount.toString()
                }
            }
        }

        fun updateFollowState(focusResult: FocusUserResult) {
            // Matches on the author instead of the post, so every visible holder showing that
            // user's posts refreshes its follow label.
            if (focusResult.userId != item?.userId) return
            binding.run {
                item?.let { reply ->
                    reply.isUserFocus = focusResult.isUserFocus
                    if (reply.isUserFocus == 0){
                        tvFollowState.text = "关注"
                        tvFollowState.isSelected = false
                    }else{
                        tvFollowState.text = "已关注"
                        tvFollowState.isSelected = true
                    }
                }
            }
        }

        /**
         * Adds exactly one share per call for the matching post.
         */
        fun addShareCount(communityId: String) {
            if (communityId != item?.communityId) return
            binding.run {
                item?.let { reply ->
                    reply.shareCount += 1
                    tvShareNum.text = reply.shareCount.toString()
                }
            }
        }
    }
}
