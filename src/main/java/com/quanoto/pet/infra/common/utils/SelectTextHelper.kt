package com.quanoto.pet.infra.common.utils

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import java.text.BreakIterator

/**
 * TextView 文本长按选择：长按选中触摸处的词（或全部文本），高亮选中内容并通过 [OnSelectListener] 回调
 */
class SelectTextHelper private constructor(private val builder: Builder) {

    interface OnSelectListener {
        fun onClick(v: View)
        fun onLongClick(v: View)
        fun onTextSelected(content: CharSequence)

        /**
         * 返回 true 表示消费该触摸事件
         */
        fun onTouchEvent(event: MotionEvent): Boolean = false
    }

    class Builder(val textView: TextView) {
        var cursorHandleColor = Color.BLUE
        var cursorHandleSizeInDp = 24f
        var selectAll = true
        var scrollShow = true
        var magnifierShow = true

        fun setCursorHandleColor(color: Int) = apply { cursorHandleColor = color }
        fun setCursorHandleSizeInDp(size: Float) = apply { cursorHandleSizeInDp = size }
        fun setSelectAll(selectAll: Boolean) = apply { this.selectAll = selectAll }
        fun setScrollShow(scrollShow: Boolean) = apply { this.scrollShow = scrollShow }
        fun setMagnifierShow(magnifierShow: Boolean) = apply { this.magnifierShow = magnifierShow }
        fun build(): SelectTextHelper = SelectTextHelper(this)
    }

    private var textView: TextView = builder.textView
    private var listener: OnSelectListener? = null
    private var touchX = 0
    private var touchY = 0
    private var selectionSpan: BackgroundColorSpan? = null
    var selectedText: CharSequence = ""
        private set

    init {
        bind(textView)
    }

    fun setSelectListener(listener: OnSelectListener?) {
        this.listener = listener
    }

    /**
     * 重新绑定到（复用后的）TextView
     */
    fun reBindTextView(textView: TextView) {
        reset()
        this.textView = textView
        bind(textView)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bind(textView: TextView) {
        textView.setOnTouchListener { _, event ->
            touchX = event.x.toInt()
            touchY = event.y.toInt()
            listener?.onTouchEvent(event) ?: false
        }
        textView.setOnClickListener { v ->
            if (selectionSpan != null) reset()
            listener?.onClick(v)
        }
        textView.setOnLongClickListener { v ->
            select()
            listener?.onLongClick(v)
            true
        }
    }

    private fun select() {
        val text = textView.text ?: return
        if (text.isEmpty()) return
        var start = 0
        var end = text.length
        if (!builder.selectAll) {
            val offset = offsetForPosition(touchX, touchY).coerceIn(0, text.length - 1)
            val iterator = BreakIterator.getWordInstance()
            iterator.setText(text.toString())
            start = iterator.preceding(offset + 1).takeIf { it != BreakIterator.DONE } ?: 0
            end = iterator.following(offset).takeIf { it != BreakIterator.DONE } ?: text.length
            if (start >= end) {
                start = 0
                end = text.length
            }
        }
        showSelection(start, end)
    }

    private fun offsetForPosition(x: Int, y: Int): Int {
        val layout = textView.layout ?: return 0
        val line = layout.getLineForVertical(y - textView.totalPaddingTop + textView.scrollY)
        return layout.getOffsetForHorizontal(line, (x - textView.totalPaddingLeft + textView.scrollX).toFloat())
    }

    private fun showSelection(start: Int, end: Int) {
        removeSpan()
        val text = textView.text
        val spannable = text as? Spannable ?: SpannableString(text).also {
            textView.setText(it, TextView.BufferType.SPANNABLE)
        }
        val color = Color.argb(
            0x55, Color.red(builder.cursorHandleColor),
            Color.green(builder.cursorHandleColor), Color.blue(builder.cursorHandleColor)
        )
        val span = BackgroundColorSpan(color)
        (textView.text as? Spannable ?: spannable).setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        selectionSpan = span
        selectedText = text.subSequence(start, end)
        listener?.onTextSelected(selectedText)
    }

    private fun removeSpan() {
        selectionSpan?.let { span ->
            (textView.text as? Spannable)?.removeSpan(span)
        }
        selectionSpan = null
    }

    /**
     * 取消选中
     */
    fun reset() {
        if (selectionSpan == null) return
        removeSpan()
        selectedText = ""
    }

    /**
     * 解除与 TextView 的绑定
     */
    fun destroy() {
        removeSpan()
        selectedText = ""
        textView.setOnTouchListener(null)
        textView.setOnLongClickListener(null)
    }
}
