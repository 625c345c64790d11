/*
 * Base for chat message ViewHolders: onBind(messages) takes the message at the adapter position
 * and runs a fixed chain of open hooks that ends in the abstract onBind. Clicks and long presses
 * go to the fragment, and in select mode a click toggles selection instead. Text selection is
 * handed to a lazily created BaseMessageSelectTextHelper, and on recycle that helper is cleaned up
 * and every MarkdownView in the item is emptied. Top-level helpers give the loading drawable and
 * set Compose content on ComposeView items.
 */
package com.quanoto.pet.module.conversation.base.viewholder.common

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.quanoto.pet.R
import com.quanoto.pet.deps.service.model.chats.ContentUI
import com.quanoto.pet.deps.service.model.chats.MessageUI
import com.quanoto.pet.infra.base.ui.adapter.KLViewHolder
import com.quanoto.pet.infra.markdown.MarkdownView
import com.quanoto.pet.module.conversation.base.BaseConversationFragment
import com.quanoto.pet.module.conversation.base.BaseMessageSelectTextHelper

@DrawableRes
fun getLoadingRes(version: Int?): Int{
    return R.drawable.ic_qa_message_loading
}

private const val ICON_TYPE_DEFAULT = 0     // 默认折叠
private const val ICON_TYPE_LINK = 1        // 链接
private const val ICON_TYPE_CODE = 2        // 代码
private const val ICON_TYPE_DRAWING = 3     // 绘图
private const val ICON_TYPE_SEARCH = 4      // 搜索
private const val ICON_TYPE_CALL = 5        // 正在同福店小二联系
private const val ICON_TYPE_FUNCTION = 6    // 功能

/**
 *  仅当itemView为ComposeView时设置compose内容
 */
fun BaseMessageViewHolder.setContent(content: @Composable () -> Unit) {
    (view as? ComposeView)?.setContent {
        content()
    }
}

/**
 * @purpose 聊天内容的基类
 */
@SuppressLint("ClickableViewAccessibility")
abstract class BaseMessageViewHolder constructor(
    view: View,
    val fragment: BaseConversationFragment,
) : KLViewHolder(view) {
    /**
     * Holds the last ACTION_DOWN event recorded by the touch listener and passes it to the
     * fragment on long press; it is null until the first touch.
     */
    open var curMotionEvent: MotionEvent? = null

    /**
     * Only onBind(messages) sets this, so a click that arrives before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var message: MessageUI<out ContentUI>
    lateinit var messages: List<MessageUI<out ContentUI>>

    fun nextMessage(): MessageUI<ContentUI>? {
        // Neighbours are read from the list stored at bind by adapterPosition; for example,
        // position 4 in a 5-item list gives null.
        if (adapterPosition + 1 < messages.size) {
            return messages[adapterPosition + 1] as MessageUI<ContentUI>
        }
        return null
    }

    fun prevMessage(): MessageUI<ContentUI>? {
        // Position 0, or NO_POSITION (-1), gives null.
        if (adapterPosition - 1 >= 0) {
            return messages[adapterPosition - 1] as MessageUI<ContentUI>
        }
        return null
    }
    /**
     * Lazy, so the helper is created only when a selection method is first called.
     */
    private val selectTextHelper: BaseMessageSelectTextHelper by lazy {
        BaseMessageSelectTextHelper(this)
    }

    init {
        // 整个itemView的点击：选择模式下切换选中，否则交给fragment处理
        itemView.setOnClickListener {
            // The keyboard is hidden before either branch runs.
            fragment.hideKeyboard()
            if (message.selectMode) {
                fragment.toggleSelectMessage(message, adapterPosition)
            } else {
                fragment.onItemClick(message)
            }
        }
        // 记录按下时的触摸事件，长按时传给fragment
        itemView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                curMotionEvent = event
                fragment.hideKeyboard()
            }
            // Returning false leaves the event unconsumed, so the click and long-click listeners
            // still fire.
            false
        }
    }

    fun onBind(messages: List<MessageUI<out ContentUI>>) {
        // adapterPosition is -1 while the holder has no position; returning early keeps message
        // and messages as they were.
        if (adapterPosition < 0 || adapterPosition >= messages.size) {
            return
        }
        this.messages = messages
        message = messages[adapterPosition]
        // The order is fixed: reset state, drop text selection, selection, header, menu, time,
        // split line, then the subclass onBind last, so its view changes come after all the hooks.
        initViewState()
        removeCopy()
        onBindSelected()
        onHeaderBind()
        onMenuBind()
        onTimeBind()
        onSplitLineBind()
        onBind()
    }

    /**
     * 初始化视图状态，如显示主title 隐藏副title 显示选择按钮等
     */
    @CallSuper
    open fun initViewState() {

    }

    /**
     * 调用于[onBind]之前，用来初始化视图状态
     */
    open fun onBindSelected() {

    }

    /**
     * 调用于[onTimeBind]之前，用来初始化视图状态
     */
    open fun onHeaderBind() {

    }

    /**
     * 本地消息菜单
     */
    open fun onMenuBind() {

    }

    /**
     * 时间绑定
     */
    open fun onTimeBind() {

    }

    /**
     * 底部日期分隔线
     */
    open fun onSplitLineBind() {

    }
    abstract fun onBind()

    open fun onItemLongClick(v: View, message: MessageUI<out ContentUI>): Boolean {
        fragment.hideKeyboard()

        // While the view model is generating, the long press is consumed and nothing else happens.
        if (fragment.viewModel.isGenerating) {
            return true
        }

        when (message.type) {
            // Message types 0 and 1 consume the press without reaching the fragment; every other
            // type is forwarded with the stored down event.
            0, 1 -> {
                return true
            }

            else -> {
                fragment.onItemLongClick(message, v, curMotionEvent)
            }
        }

        // It always returns true, so the view never falls back to its default long-click handling.
        return true
    }

    /**
     * 这里是专门用于TextView可选文本点击触发事件的
     */
    open fun onSelectTextViewOnClick(v: View) {
        // Same routing as the itemView click, for selectable TextViews that take the click
        // themselves.
        if (message.selectMode) {
            fragment.toggleSelectMessage(message, adapterPosition)
        } else {
            fragment.onItemClick(message)
        }
    }

    /**
     * This runs on every bind, so selection bound for the last message is removed before the new
     * message's hooks run.
     */
    fun BaseMessageViewHolder.removeCopy() {
        // 去掉TextView文本长按选择功能
        removeSelectable()
    }

    /**
     * 删除TextView文本选择功能
     */
    fun removeSelectable() {
        selectTextHelper.removeSelectable()
    }

    /**
     * 重置文本是否可选择
     */
    open fun resetSelectableText() {
        selectTextHelper.resetSelectableText()
    }

    /**
     * 绑定TextView文本选择功能,文本控件长按后可进行文本的选择
     */
    fun bindSelectableTextView(textView: TextView, tag: String = (textView.tag as String?) ?: "") {
        selectTextHelper.bindSelectableTextView(textView, tag)
    }

    fun enableSelectableTextView(textView: TextView, tag: String = textView.tag as String? ?: "") {
        selectTextHelper.enableSelectableTextView(textView,tag)
    }

    fun BaseMessageViewHolder.handleCopySep(textView: TextView){
        // Enabling comes before binding, and both go through the same helper.
        enableSelectableTextView(textView)
        bindSelectableTextView(textView)
    }

    /**
     * 生命周期在viewHolder生命周期内
     */
    open fun onRecycled(holder: BaseMessageViewHolder) {
        // The helper is cleaned up first, then the item tree is walked; any exception from the
        // walk is printed and swallowed so recycling goes on.
        selectTextHelper.onRecycled()
        try {
            //每次rv回收item的时候，去找markdown类型的view，进行情况回收
            holder.itemView.apply {
                initMarkdownView(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initMarkdownView(view: View) {
        // A MarkdownView is emptied and its children are not visited; any other ViewGroup is
        // searched depth first.
        if (view is MarkdownView) {
            view.renderEmpty()
            return
        }

        if (view is ViewGroup) {
            for (index in 0 until view.childCount) {
                view.getChildAt(index).apply {
                    initMarkdownView(this)
                }
            }
        }
    }


}
