/*
 * Sets a TextView's text to a prompt followed by an icon, where the gap and the icon form a
 * clickable, recoloured, non-underlined target that forwards taps to the given listener.
 */
package com.quanoto.pet.infra.common.kts

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView

fun TextView.setSpannablePrompt(
    prompt: String,
    drawableResId: Int,
    clickListener: View.OnClickListener,
    textColorResId: Int
) {
    // 在提示文本末尾添加两个空格
    val spannablePrompt = "$prompt  "
    // For example, prompt "Hi" becomes "Hi  " of length 4: the icon takes range 3..4 and the click
    // span takes 2..4.
    val spannableString = SpannableString(spannablePrompt)

    // The !! throws if the resource gives no drawable; ImageSpan sizes itself from these bounds.
    val drawable = context.getDrawable(drawableResId)!!
    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    // 图标替换最后一个空格
    spannableString.setSpan(
        ImageSpan(drawable),
        spannablePrompt.length - 1,
        spannablePrompt.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            clickListener.onClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            // This replaces the default link colour from the theme with the given colour resource.
            ds.color = context.getColor(textColorResId)
        }
    }
    // 点击范围覆盖末尾的两个字符
    spannableString.setSpan(
        clickableSpan,
        spannablePrompt.length - 2,
        spannablePrompt.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    text = spannableString
    // Without this movement method, the ClickableSpan never receives taps.
    movementMethod = LinkMovementMethod.getInstance()
}
