/*
 * Binds one received answer in the pet Q&A conversation list. onBind picks a branch from the first
 * content item and the message's receiving and status flags, renders markdown spans into a
 * MarkdownView, and shows or hides the quote header and the action bar. Taps on copy, like,
 * dislike and the three reason options go to the hosting fragment. The reason panel is opened or
 * closed by height animations, driven by a per-content feedbackShowState flag. Every listener is
 * set once in init and reads the holder's current message when it fires, so the same listeners
 * serve every rebind.
 */
package com.quanoto.pet.module.community.qa.viewholder

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.quanoto.pet.R
import com.quanoto.pet.deps.service.model.chats.MessageStatus
import com.quanoto.pet.deps.service.model.chats.ContentUI
import com.quanoto.pet.deps.service.model.chats.EvaluateType
import com.quanoto.pet.deps.service.model.chats.isReceiving
import com.quanoto.pet.deps.service.model.chats.mdSpanContent
import com.quanoto.pet.deps.service.model.chats.rawContent
import com.quanoto.pet.deps.service.model.chats.rawErrorMsg
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.gone
import com.quanoto.pet.infra.common.kts.isVisible
import com.quanoto.pet.infra.common.kts.setTint
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.infra.markdown.DescExtras
import com.quanoto.pet.infra.markdown.MarkdownView
import com.quanoto.pet.infra.markdown.OnCodeCopyListener
import com.quanoto.pet.infra.markdown.data.RichVideo
import com.quanoto.pet.infra.markdown.data.RichImageBox
import com.quanoto.pet.infra.markdown.medias.base.OnBoxItemClickListener
import com.quanoto.pet.module.community.qa.PetQaConversationFragment
import com.quanoto.pet.module.conversation.base.BaseConversationFragment
import com.quanoto.pet.module.conversation.base.viewholder.common.BaseReceiveMessageViewHolder

/**
 * Item view is inflated by createView before the base constructor runs, so every findViewById
 * below finds views from item_pet_qa_receive_text.
 */
class PetQaReceiveTextViewHolder(
    context: Context,
    parent: ViewGroup,
    fragment: BaseConversationFragment
) : BaseReceiveMessageViewHolder(createView(parent), parent, fragment) {
    val llQuote: LinearLayout = itemView.findViewById(R.id.ll_quote)
    val tvQuoteTips: TextView = itemView.findViewById(R.id.tv_quote_tips)
    val receiveText: MarkdownView = itemView.findViewById(R.id.mv_receive_text)
    val llMore: LinearLayout = itemView.findViewById(R.id.ll_more)
    val ivCopy = itemView.findViewById<ImageView>(R.id.iv_copy)
    val ivLike = itemView.findViewById<ImageView>(R.id.iv_like)
    val ivDislike = itemView.findViewById<ImageView>(R.id.iv_dislike)
    /**
     * Panel holding the three reason options; expand and collapse animate its height, and
     * feedbackOptionChange chooses between them.
     */
    val llFeedbackOption: LinearLayout = itemView.findViewById(R.id.ll_feedback_option)
    val tvFeedbacOption1 = itemView.findViewById<TextView>(R.id.tv_feedback_option1)
    val tvFeedbacOption2 = itemView.findViewById<TextView>(R.id.tv_feedback_option2)
    val tvFeedbacOption3 = itemView.findViewById<TextView>(R.id.tv_feedback_option3)
    private val loadingText: MutableState<String> = mutableStateOf("")

    /**
     * Listeners are attached once per holder. The handlers take the holder itself, so they read
     * whatever message is bound at the moment of the click rather than the one bound at creation.
     */
    init {
        receiveText.setOnCodeCopyListener(object : OnCodeCopyListener {
            override fun onCopy(code: String) {
                fragment.copyCodeToClipboard(code)
            }
        })
        // Runs before the click listener for each touch; handleTouch returns false so the click
        // and long-click handling still runs.
        receiveText.setOnTouchListener { view, event -> handleTouch(this, fragment, view, event) }
        receiveText.setOnClickListener { view -> handleItemClick(this, fragment, view) }
        receiveText.setOnImageClick { imagePath, descExtra -> handleImageClick(this, fragment, imagePath, descExtra) }
        receiveText.setOnImageBoxClick(object : OnBoxItemClickListener<RichImageBox> {
            override fun onItemClick(position: Int, isTouch: Boolean, data: List<RichImageBox>) {
                fragment.onImageBoxClick(
                    receiveText,
                    position,
                    isTouch,
                    data
                )
            }
        })
        receiveText.setOnVideoBoxClick(object : OnBoxItemClickListener<RichVideo> {
            override fun onItemClick(position: Int, isTouch: Boolean, data: List<RichVideo>) {
                fragment.onVideoBoxClick(position, isTouch, data)
            }
        })
        receiveText.setOnVideoClick { position, richVideo -> handleVideoClick(fragment, position, richVideo) }
        receiveText.setLoadingTip(fragment.imageLoadingTip())
        receiveText.setFailTip(fragment.imageLoadingFailTip())
        // The count is a random integer from 30 to 59, for example 0.5 gives 30 + 15 = 45. It is
        // chosen once per holder, so a recycled holder shows the same number for every message it
        // binds.
        tvQuoteTips.text = String.format(
            context.getString(R.string.ai_result_quote_data_sources_count),
            (30 + Math.random() * 30).toInt()
        )
        // Starts hidden; onBind makes the text visible only in the branches that render content or
        // an error.
        receiveText.gone()
    }

    /**
     * Animates the view's height from its measured content height down to 0 over 300 ms, then
     * hides it. Any invalid state or exception falls back to GONE without animation.
     */
    private fun collapse(v: View) {
        if (!isViewValidForAnimation(v)) {
            safelySetViewVisibility(v, View.GONE)
            return
        }

        try {
            // Forced visible so the measure below reports the real content height instead of a
            // gone view's.
            if (v.visibility != View.VISIBLE) {
                v.visibility = View.VISIBLE
            }

            // Measures at the parent's width with an unbounded height, which gives the content
            // height that the animation starts from.
            v.measure(
                View.MeasureSpec.makeMeasureSpec((v.parent as View).width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // Height the animation starts from, for example 180 px stepping down to 0.
            val currentHeight = v.measuredHeight

            // Nothing to shrink, so the view is hidden at once and its height reset to
            // WRAP_CONTENT for the next expand.
            if (currentHeight <= 0) {
                safelySetViewVisibility(v, View.GONE)
                val layoutParams = v.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                return
            }

            // A view with no laid-out height has nothing on screen to animate, so it is hidden
            // directly.
            if (v.height == 0) {
                safelySetViewVisibility(v, View.GONE)
                return
            }

            val animator = ValueAnimator.ofInt(currentHeight, 0)

            animator.addUpdateListener { animation ->
                if (!isViewValidForAnimation(v)) {
                    return@addUpdateListener
                }

                val value = animation.animatedValue as Int
                // At the last frame the height goes back to WRAP_CONTENT while the view is hidden,
                // so a later expand measures the natural height again instead of 0.
                if (value == 0) {
                    val layoutParams = v.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    safelySetViewVisibility(v, View.GONE)
                } else {
                    val layoutParams = v.layoutParams
                    layoutParams.height = value
                    v.requestLayout()
                }
            }

            animator.addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {}

                override fun onAnimationEnd(animation: android.animation.Animator) {
                    if (!isViewValidForAnimation(v)) {
                        safelySetViewVisibility(v, View.GONE)
                        return
                    }
                }

                // A cancelled collapse still ends hidden with WRAP_CONTENT height, the same end
                // state as a finished one.
                override fun onAnimationCancel(animation: android.animation.Animator) {
                    if (isViewValidForAnimation(v)) {
                        val layoutParams = v.layoutParams
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        safelySetViewVisibility(v, View.GONE)
                    }
                }

                override fun onAnimationRepeat(animation: android.animation.Animator) {

                }
            })

            if (isViewValidForAnimation(v)) {
                animator.duration = 300L
                animator.interpolator = DecelerateInterpolator()
                animator.start()
            }
        } catch (e: Exception) {
            safelySetViewVisibility(v, View.GONE)
        }
    }

    /**
     * Grows the view from its current laid-out height to its measured content height over 300 ms.
     * When finished or cancelled it leaves WRAP_CONTENT height so later content changes resize it
     * normally.
     */
    private fun expand(v: View) {
        if (!isViewValidForAnimation(v)) {
            return
        }

        try {
            // Captured before the visibility change below, because that change hides whether the
            // panel started hidden.
            val wasGone = v.visibility == View.GONE

            v.visibility = View.VISIBLE

            v.measure(
                View.MeasureSpec.makeMeasureSpec((v.parent as View).width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val targetHeight = v.measuredHeight

            if (targetHeight <= 0) {
                val layoutParams = v.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                v.requestLayout()
                return
            }

            // A previously gone view gets a zero layout height so it does not flash at full size
            // before the first animation frame.
            if (wasGone) {
                val layoutParams = v.layoutParams
                layoutParams.height = 0
            }

            // Already at the target size: only the WRAP_CONTENT height is restored and no animator
            // is started.
            if (v.height == targetHeight) {
                val layoutParams = v.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                return
            }

            // For example from 0 to 120 px, with a decelerating curve so most growth happens
            // early.
            val animator = ValueAnimator.ofInt(v.height, targetHeight)

            animator.addUpdateListener { animation ->
                if (!isViewValidForAnimation(v)) {
                    return@addUpdateListener
                }

                val value = animation.animatedValue as Int
                // The final value switches to WRAP_CONTENT instead of keeping a fixed pixel
                // height.
                if (value == targetHeight) {
                    val layoutParams = v.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    val layoutParams = v.layoutParams
                    layoutParams.height = value
                }
                v.requestLayout()
            }

            animator.addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {
                    if (isViewValidForAnimation(v)) {
                        v.visibility = View.VISIBLE
                    }
                }

                override fun onAnimationEnd(animation: android.animation.Animator) {
                    if (isViewValidForAnimation(v)) {
                        val layoutParams = v.layoutParams
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        v.visibility = View.VISIBLE
                        v.requestLayout()
                    }
                }

                override fun onAnimationCancel(animation: android.animation.Animator) {
                    if (isViewValidForAnimation(v)) {
                        val layoutParams = v.layoutParams
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        v.visibility = View.VISIBLE
                        v.requestLayout()
                    }
                }

                override fun onAnimationRepeat(animation: android.animation.Animator) {

                }
            })

            if (isViewValidForAnimation(v)) {
                animator.duration = 300L
                animator.interpolator = DecelerateInterpolator()
                animator.start()
            }
        } catch (e: Exception) {
            // 异常时直接设置为可见状态
            try {
                v.visibility = View.VISIBLE
                val layoutParams = v.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                v.requestLayout()
            } catch (ignore: Exception) {

            }
        }
    }

    /**
     * Detached views cannot pass isViewValidForAnimation, so they get a direct visibility change
     * instead of an animation. Hiding only animates when the panel is currently visible.
     */
    private fun feedbackOptionChange(isShow: Boolean = false) {
        if (llFeedbackOption.isAttachedToWindow) {
            if (isShow) {
                expand(llFeedbackOption)
            } else {
                if (llFeedbackOption.visibility == View.VISIBLE) {
                    collapse(llFeedbackOption)
                }
            }
        } else {
            llFeedbackOption.visibility = if (isShow) View.VISIBLE else View.GONE
        }

        // Clears the one-shot request on the bound content item so a later updateEvaluateUI does
        // not replay the open or close.
        message.contents[message.nodeIndex].feedbackShowState = -1
    }

    /**
     * Walks the rendered view tree depth-first. Each TextView at any depth gets a tag built from
     * the message index and its own hash code, the shared long-click handler, and handleCopySep.
     * It runs after every render because rendering can create new child views.
     */
    private fun findViewAttach(view: ViewGroup) {
        var i = 0
        val childCount = view.childCount
        while (i < childCount) {
            val childAt = view.getChildAt(i)
            if (childAt is TextView) {
                val v: TextView = childAt
                v.tag = message.index.toString() + " +child" + ":" + v.hashCode()
                v.setOnLongClickListener { longClicked -> handleItemLongClick(this, longClicked) }
                handleCopySep(v)
            }
            if (childAt is ViewGroup) {
                findViewAttach(childAt)
            }
            i++
        }
    }

    /**
     * A view counts as animatable only while attached to a window with a parent and a context; any
     * exception while checking counts as not valid.
     */
    private fun isViewValidForAnimation(view: View): Boolean {
        return try {
            view.isAttachedToWindow && view.parent != null && view.context != null
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Refreshes the like and dislike tints first, then installs the click handlers on the action
     * bar and the reason options. It is called only for normal, non-receiving messages.
     */
    private fun moreListener() {
        updateEvaluateUI()
        ivCopy.clickNoRepeat { copyCode(it) }
        ivLike.clickNoRepeat { evaluateUpClick(it) }
        ivDislike.clickNoRepeat { evaluateDownClick(it) }
        tvFeedbacOption1.clickNoRepeat { evaluateReason1(it) }
        tvFeedbacOption2.clickNoRepeat { evaluateReason2(it) }
        tvFeedbacOption3.clickNoRepeat { evaluateReason3(it) }
    }

    /**
     * The content argument decides only between an empty render and a span render; the spans
     * themselves come from message.contents.mdSpanContent(), not from this string.
     */
    private fun refreshMarkDownView(content: String) {
        if (content.isEmpty()) {
            receiveText.renderEmpty()
        } else {
            val map = mutableMapOf<String, Any>()
            KLLog.d("refreshMarkDownView2:------raw>>\n${content}")
            KLLog.d(
                "refreshMarkDownView2:------mdSpanContent>>\n${
                    message.contents.mdSpanContent().toJson()
                }"
            )
            receiveText.renderSpanned(
                message.contents.mdSpanContent(),
                !message.isReceiving(),
                message.index,
                fragment.viewModel.convObjectId,
                null,
                message.isReceiving()
            )
        }
        // Also runs after an empty render, so views left in the MarkdownView get their long-click
        // handler too.
        findViewAttach(receiveText)
    }

    /**
     * GONE is always applied, even to a detached view, while other visibilities need a view that
     * passes isViewValidForAnimation. Exceptions are swallowed so animation callbacks never throw.
     */
    private fun safelySetViewVisibility(view: View, visibility: Int) {
        try {
            if (isViewValidForAnimation(view) || visibility == View.GONE) {
                view.visibility = visibility
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Only the pet Q&A fragment gets its own avatar drawable; any other host keeps the base
     * avatar.
     */
    override fun customAvatarHeadRes(): Any? {
        return if (fragment is PetQaConversationFragment) {
            R.drawable.ic_pet_qa_avatar
        } else {
            super.customAvatarHeadRes()
        }
    }

    /**
     * Highlights the like or dislike icon that matches the current evaluation and turns the other
     * to the plain colour. feedbackShowState 1 opens the reason panel and 0 closes it, and either
     * is reset to -1 after use. With -1, a panel still visible is closed, so it stays open only
     * for the bind that requested it.
     */
    private fun updateEvaluateUI() {
        // Guard for an empty contents list before indexing by nodeIndex.
        if (message.contents.isNotEmpty()) {
            val contentUI = message.contents[message.nodeIndex]
            ivLike.setTint(if (contentUI.evaluate == EvaluateType.LIKE) R.color.color_A254FF else R.color.color_816D9E)
            ivDislike.setTint(if (contentUI.evaluate == EvaluateType.DISLIKE) R.color.color_A254FF else R.color.color_816D9E)
            if (contentUI.feedbackShowState == 0) {
                feedbackOptionChange(false)
                contentUI.feedbackShowState = -1
            } else if (contentUI.feedbackShowState == 1) {
                feedbackOptionChange(true)
                contentUI.feedbackShowState = -1
            } else if (llFeedbackOption.isVisible) {
                feedbackOptionChange(false)
            }
        }
    }

    /**
     * The text view is made visible only in the branches that render or show an error.
     */
    override fun onBind() {
        val text = message.contents.rawContent()

        val contentUI = message.contents.firstOrNull() as? ContentUI
        // A continue_step item that is not receiving matches this branch and shows its text with
        // the action bar hidden.
        if (contentUI?.type == "continue_step" || message.isReceiving()) {
            // While the answer is still streaming and has no text yet, the markdown view stays
            // hidden; once text arrives the quote header appears and the partial answer is
            // rendered.
            if (contentUI != null && message.isReceiving()) {
                if (text.isEmpty()) {
                    receiveText.gone()
                    loadingText.value = contentUI.text
                } else {
                    llQuote.visible()
                    receiveText.visible()
                    loadingText.value = contentUI.text
                    refreshMarkDownView(text)
                }
            } else if (!message.isReceiving()) {
                receiveText.visible()
                refreshMarkDownView(text)
            }
            // Copy and rating actions stay hidden until the message is neither receiving nor a
            // continue_step item.
            llMore.gone()
        } else {
            receiveText.visible()
            // Only Normal and Error statuses change the content; any other status just makes the
            // text view visible.
            if (message.status == MessageStatus.Normal) {
                KLLog.p("refresh Item:------message>>\n${message.toJson()}")
                refreshMarkDownView(text)
                llMore.visible()
                moreListener()
            } else if (message.status == MessageStatus.Error) {
                KLLog.p("refresh Item:------error message>>\n${message.toJson()}")
                // The first content item's own error message wins; the aggregated raw error text
                // is used only when that is null.
                val error = contentUI?.errorMsg ?: message.contents.rawErrorMsg()
                receiveText.setText(error)
                llQuote.gone()
                llMore.gone()
            }
        }
    }

    /**
     * Copies the whole raw answer text, not a single code block; code blocks are copied through
     * the listener set in init.
     */
    private fun copyCode(it: View) {
        fragment.copyCodeToClipboard(message.contents.rawContent())
    }

    /**
     * Tapping like on an answer that is already liked clears the rating locally and redraws the
     * icons without contacting the fragment. Any other state asks the Q&A fragment to record a
     * LIKE. Hosts of other fragment types ignore the tap.
     */
    private fun evaluateUpClick(it: View) {
        val contentUI = message.contents[message.nodeIndex]
        if (contentUI.evaluate == EvaluateType.LIKE) {
            contentUI.evaluate = EvaluateType.NORMAL
            updateEvaluateUI()
        } else {
            if (fragment is PetQaConversationFragment) {
                (fragment as PetQaConversationFragment).onQAEvaluate(message, EvaluateType.LIKE)
            }
        }
    }

    /**
     * Mirrors evaluateUpClick for DISLIKE: a second tap clears the rating locally, otherwise the
     * Q&A fragment is asked to record the dislike.
     */
    private fun evaluateDownClick(it: View) {
        val contentUI = message.contents[message.nodeIndex]
        if (contentUI.evaluate == EvaluateType.DISLIKE) {
            contentUI.evaluate = EvaluateType.NORMAL
            updateEvaluateUI()
        } else {
            if (fragment is PetQaConversationFragment) {
                (fragment as PetQaConversationFragment).onQAEvaluate(message, EvaluateType.DISLIKE)
            }
        }
    }

    /**
     * The reason sent is the option's displayed text, so the label and the submitted value are the
     * same string.
     */
    private fun evaluateReason1(it: View) {
        if (fragment is PetQaConversationFragment) {
            (fragment as PetQaConversationFragment).petQAEvaluateReason(message, tvFeedbacOption1.text.toString())
        }
    }

    private fun evaluateReason2(it: View) {
        if (fragment is PetQaConversationFragment) {
            (fragment as PetQaConversationFragment).petQAEvaluateReason(message, tvFeedbacOption2.text.toString())
        }
    }

    private fun evaluateReason3(it: View) {
        if (fragment is PetQaConversationFragment) {
            (fragment as PetQaConversationFragment).petQAEvaluateReason(message, tvFeedbacOption3.text.toString())
        }
    }

    companion object {
        /**
         * attachToRoot is false so the parent can attach the item view itself; the parent is
         * passed only for layout parameters.
         */
        fun createView(parent: ViewGroup): View {
            return LayoutInflater.from(parent.context)
                .inflate(R.layout.item_pet_qa_receive_text, parent, false)
        }

        /**
         * item长按事件
         */
        fun handleItemLongClick(holder: PetQaReceiveTextViewHolder, it: View): Boolean {
            return holder.onItemLongClick(it, holder.message)
        }

        /**
         * In selection mode a tap toggles this message's selection at the holder's adapter
         * position instead of opening the item.
         */
        private fun handleItemClick(
            holder: PetQaReceiveTextViewHolder,
            fragment: BaseConversationFragment,
            it: View
        ) {
            if (holder.message.selectMode) {
                fragment.toggleSelectMessage(holder.message, holder.adapterPosition)
            } else {
                fragment.onItemClick(holder.message)
            }
        }

        /**
         * touch事件 代表开始触碰屏幕
         */
        private fun handleTouch(
            holder: PetQaReceiveTextViewHolder,
            fragment: BaseConversationFragment,
            touch: View,
            event: MotionEvent
        ): Boolean {
            // Only the first touch of a gesture is stored on the holder and closes the keyboard;
            // moves and releases are ignored.
            if (event.action == MotionEvent.ACTION_DOWN) {
                holder.curMotionEvent = event
                fragment.hideKeyboard()
            }
            return false
        }

        /**
         * Like handleItemClick, selection mode turns an image tap into a selection toggle.
         * Otherwise the image path and the jump URL and topic from its extras go to the fragment,
         * with the markdown view as the source view.
         */
        private fun handleImageClick(
            holder: PetQaReceiveTextViewHolder,
            fragment: BaseConversationFragment,
            imagePath: String,
            descExtra: DescExtras,
        ) {
            if (holder.message.selectMode) {
                fragment.toggleSelectMessage(holder.message, holder.adapterPosition)
            } else {
                fragment.onImageClick(
                    imagePath,
                    holder.receiveText,
                    false,
                    descExtra.jumpUrl,
                    descExtra.topic
                )
            }
        }

        /**
         * No selection-mode check here, so a video tap always reaches the fragment.
         */
        private fun handleVideoClick(
            fragment: BaseConversationFragment,
            position: Int,
            richVideo: RichVideo
        ) {
            fragment.onVideoClick(position, richVideo)
        }
    }
}
