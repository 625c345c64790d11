package com.quanoto.pet.widdget

import android.content.Context
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

/**
 * 协议文本视图
 */
class AgreementTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * 重写 onTouchEvent 方法
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches on plain text return false so the parent view can handle them. Only a press or a
        // release on a link is passed on for normal handling.
        if (text is Spanned) {
            val spanned = text as Spanned
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_UP) {
                val x = event.x
                val y = event.y
                val offset = getOffsetForPosition1(x, y)
                val spans = spanned.getSpans(offset, offset, ClickableSpan::class.java)
                if (spans.isNotEmpty()) {
                    return super.onTouchEvent(event)
                }
            }
        }
        return false
    }

    /**
     * 根据坐标获取文本偏移量
     */
    private fun getOffsetForPosition1(x: Float, y: Float): Int {
        // Before the text is laid out, there is no layout to map coordinates to text, so offset 0
        // is used.
        if (layout == null) return 0
        val line = layout.getLineForVertical(y.toInt())
        return layout.getOffsetForHorizontal(line, x.toFloat())
    }
}
