/*
 * Turns a click on its stored text into an action chosen by the text's form: an in-app web page
 * for a URL, the dialer for a tel: link or a bare phone number, or the mail composer for a mailto:
 * link. Text matching none of these does nothing when clicked, and the span is drawn in a fixed
 * color with no underline.
 */
package com.quanoto.pet.infra.base.ui.components.span

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.quanoto.pet.infra.base.ui.R
import com.quanoto.pet.infra.base.ui.webview.ui.CommonWebActivity
import com.quanoto.pet.infra.common.utils.RegexUtils

/**
 * 无下划线可点击文本，用于消除默认点击事件后样式
 */
class NoLineClickSpan(private val mContext: Context, private val text: String) :
    ClickableSpan() {

    override fun onClick(widget: View) {
        // The URL check runs first, so text it accepts never reaches the dial or mail branches.
        if (RegexUtils.checkURL(text)) {
            CommonWebActivity.start(mContext, text)
        } else if (text.startsWith("tel:")) {
            val intent = Intent(Intent.ACTION_DIAL, text.toUri())
            try {
                // If no app handles the intent, the exception is caught and only printed, so the
                // click has no visible effect.
                mContext.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        } else if (RegexUtils.isMobileExact(text) || RegexUtils.checkPhone(text)) {
            // A bare number has no scheme, so "tel:" is added first; for example, "12345" becomes
            // "tel:12345" for ACTION_DIAL.
            val intent = Intent(Intent.ACTION_DIAL, "tel:$text".toUri())
            try {
                mContext.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        } else if (text.startsWith("mailto:")) {
            val intent = Intent(Intent.ACTION_SENDTO, text.toUri())
            try {
                mContext.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // The superclass call sets the default link styling first, so the two lines after it
        // override that color and underline.
        super.updateDrawState(ds)
        ds.color = ContextCompat.getColor(mContext, R.color.color_8668F9) //超链接颜色
        ds.setUnderlineText(false) //无下划线
    }
}
