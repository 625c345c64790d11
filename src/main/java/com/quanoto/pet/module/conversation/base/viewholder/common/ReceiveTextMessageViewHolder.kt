/*
 * Renders an incoming text reply as Markdown, switching between streaming, finished and failed
 * states on each bind. The init block wires the MarkdownView callbacks (code copy, touch, click,
 * images, image boxes, videos) to the hosting fragment once per holder, and starts with the loader
 * shown and the text hidden. onBind chooses a state from the first content's type, isReceiving and
 * status. refreshMarkDownView then renders the spanned content and walks the resulting view tree
 * so that each TextView gets long-click and copy handling. Taps honour selectMode, toggling
 * selection instead of opening content.
 */
package com.quanoto.pet.module.conversation.base.viewholder.common

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.quanoto.pet.R
import com.quanoto.pet.deps.service.model.chats.MessageStatus
import com.quanoto.pet.deps.service.model.chats.isReceiving
import com.quanoto.pet.deps.service.model.chats.mdSpanContent
import com.quanoto.pet.deps.service.model.chats.rawContent
import com.quanoto.pet.deps.service.model.chats.rawErrorMsg
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.gone
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.infra.markdown.DescExtras
import com.quanoto.pet.infra.markdown.MarkdownView
import com.quanoto.pet.infra.markdown.OnCodeCopyListener
import com.quanoto.pet.infra.markdown.data.RichImageBox
import com.quanoto.pet.infra.markdown.data.RichVideo
import com.quanoto.pet.infra.markdown.medias.base.OnBoxItemClickListener
import com.quanoto.pet.module.community.qa.PetQaConversationFragment
import com.quanoto.pet.module.conversation.base.BaseConversationFragment

open class ReceiveTextMessageViewHolder(context: Context, parent: ViewGroup, fragment: BaseConversationFragment) :
    BaseReceiveMessageViewHolder(createView(parent), parent, fragment) {
    val receiveText = itemView.findViewById<MarkdownView>(R.id.mv_receive_text)
    val loading = itemView.findViewById<View>(R.id.chats_message_send_pag)
    val llMore = itemView.findViewById<LinearLayout>(R.id.ll_more)
    val ivCopy = itemView.findViewById<ImageView>(R.id.iv_copy)

    init {
        receiveText.setOnCodeCopyListener(object : OnCodeCopyListener {
            override fun onCopy(code: String) {
                fragment.copyCodeToClipboard(code)
            }
        })
        // Returns false, so the MarkdownView still gets the event for its click and long-click
        // handling; this only records ACTION_DOWN and hides the keyboard.
        receiveText.setOnTouchListener { _, event ->
            return@setOnTouchListener onReceiveTextTouch(fragment, event)
        }
        receiveText.setOnClickListener {
            onMessageItemClick(fragment)
        }
        receiveText.setOnImageClick { url, extras ->
            onMarkdownImageClick(fragment, url, extras)
        }
        receiveText.setOnImageBoxClick(object : OnBoxItemClickListener<RichImageBox> {
            override fun onItemClick(position: Int, itemViewType: Boolean, data: List<RichImageBox>) {
                fragment.onImageBoxClick(receiveText, position, itemViewType, data)
            }
        })
        receiveText.setOnVideoBoxClick(object : OnBoxItemClickListener<RichVideo> {
            override fun onItemClick(position: Int, itemViewType: Boolean, data: List<RichVideo>) {
                fragment.onVideoBoxClick(position, itemViewType, data)
            }
        })
        receiveText.setOnVideoClick { index, richVideo ->
            onRichVideoClick(fragment, index, richVideo)
        }
        // Placeholder and failure texts for images inside the Markdown come from the fragment.
        receiveText.setLoadingTip(fragment.imageLoadingTip())
        receiveText.setFailTip(fragment.imageLoadingFailTip())
        // Most onBind branches hide the loader again; it keeps its state only when a receiving
        // message has no first content.
        loading.visible()
        receiveText.gone()
    }

    /**
     * Compose state that onBind fills with the first content's text while a message is still
     * receiving.
     */
    private val loadingText: MutableState<String> = mutableStateOf("")

    /**
     * Depth-first walk over the rendered view tree. Every TextView at any depth is tagged, given a
     * long-click listener and passed to handleCopySep. Nested ViewGroups are recursed into.
     */
    private fun findViewAttach(itemview: ViewGroup) {
        val count = itemview.childCount
        for (it in 0 until count) {
            val childView = itemview.getChildAt(it)
            if (childView is TextView) {
                // For message index 3 the tag reads "3 +child:" followed by the view's hash code.
                childView.tag = "${message.index} +child:${childView.hashCode()}"
                childView.setOnLongClickListener {
                    onAttachedViewLongClick(this, it)
                }
                handleCopySep(childView)
            }
            if (childView is ViewGroup) {
                findViewAttach(childView)
            }
        }
    }

    /**
     * Reports the long press against the currently bound message, with the pressed view; the
     * Boolean result decides whether the long click is consumed.
     */
    private fun onAttachedViewLongClick(holder: ReceiveTextMessageViewHolder,v: View): Boolean {
        return onItemLongClick(v, message)
    }


    /**
     * content only decides empty versus non-empty; the rendered text comes from mdSpanContent of
     * all contents. end becomes true once the message stops receiving.
     */
    private fun refreshMarkDownView(content: String) {
        if (content.isEmpty()) {
            receiveText.renderEmpty()
        } else {
            val extras = mutableMapOf<String, Any>()
            // debug text; it is built but not logged
            "refreshMarkDownView2:------${message.contents.toJson()}"
            receiveText.renderSpanned(
                message.contents.mdSpanContent(),
                end = !message.isReceiving(),
                messageIndex = message.index,
                agentID = fragment.viewModel.convObjectId,
                extra = null
            )
        }
        // Runs after both the empty and the non-empty render, so TextViews created by this render
        // also get handlers.
        findViewAttach(receiveText)
    }

    override fun customAvatarHeadRes(): Any? {
        if (fragment is PetQaConversationFragment) {
            return R.drawable.ic_pet_qa_avatar
        }
        return super.customAvatarHeadRes()
    }

    /**
     * Example: a receiving message with raw content "" hides both the loader and the text. With
     * "Hel" it shows the text, rendered with end false. A finished message with Normal status is
     * rendered and shows the copy bar.
     */
    override fun onBind() {
        val content = message.contents.rawContent()
        val firstContent = message.contents.firstOrNull()
        // A continue_step first content takes this branch even after receiving ends; it is then
        // rendered as final but never shows the more bar.
        if (firstContent?.type == "continue_step" || message.isReceiving()) {
            if (firstContent != null && message.isReceiving()) {
                if (content.isEmpty()) {
                    loading.gone()
                    receiveText.gone()
                    loadingText.value = firstContent.text
                } else {
                    loading.gone()
                    receiveText.visible()
                    loadingText.value = firstContent.text
                    refreshMarkDownView(content)
                }
            } else if (!message.isReceiving()) {
                loading.gone()
                receiveText.visible()
                refreshMarkDownView(content)
            }
            // The copy bar is therefore shown only for finished Normal messages that are not
            // continue_step.
            llMore.gone()
        } else {
            loading.gone()
            receiveText.visible()
            // status 2: sent successfully, status 3: failed
            if (message.status == MessageStatus.Normal) {
                refreshMarkDownView(content)
                llMore.visible()
                // Re-registered on every bind, and it reads rawContent when clicked, so it copies
                // whatever contents the holder has then.
                ivCopy.clickNoRepeat {
                    fragment.copyCodeToClipboard(message.contents.rawContent())
                }
            } else if (message.status == MessageStatus.Error){
                // Prefers the first content's errorMsg and falls back to rawErrorMsg over all
                // contents; setText replaces any rendered Markdown. Any other status changes
                // neither the text nor the more bar.
                val failText = firstContent?.errorMsg ?: message.contents.rawErrorMsg()
                receiveText.setText(failText)
                llMore.gone()
            }
        }
    }

    companion object {
        fun createView(parent: ViewGroup): View {
            val layout = LayoutInflater.from(parent.context).inflate(
                R.layout.item_chats_message_receive_text,
                parent,
                false
            )
            return layout
        }
    }

    private fun onReceiveTextTouch(fragment: BaseConversationFragment, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // curMotionEvent keeps only the latest press, overwriting the previous one.
            curMotionEvent = event
            fragment.hideKeyboard()
        }
        return false
    }

    private fun onRichVideoClick(fragment: BaseConversationFragment, index: Int, video: RichVideo) {
        fragment.onVideoClick(index, video)
    }

    private fun onMessageItemClick(fragment: BaseConversationFragment) {
        // In selection mode a tap toggles this message at its adapter position instead of opening
        // it.
        if (message.selectMode) {
            fragment.toggleSelectMessage(message, adapterPosition)
        } else {
            fragment.onItemClick(message)
        }
    }

    private fun onMarkdownImageClick(fragment: BaseConversationFragment,url: String, extra: DescExtras) {
        // Same selection rule for images; otherwise the fragment gets the url, this view, false,
        // and the jumpUrl and topic from the Markdown extras.
        if (message.selectMode) {
            fragment.toggleSelectMessage(message, adapterPosition)
        } else {
            fragment.onImageClick(url, receiveText, false, extra.jumpUrl, extra.topic)
        }
    }
}
