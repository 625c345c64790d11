/*
 * Extends LinkMovementMethod so that touch and link handling can be switched off. While enabled,
 * each finger-up event is stored on the TextView under a tag key, so other code can see where the
 * tap landed. One shared instance is exposed through the companion.
 */
package com.quanoto.pet.infra.markdown.view

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

import com.quanoto.pet.infra.markdown.R

class CustomLinkMovementMethod : LinkMovementMethod() {

    private var isTextSelectable = true

    override fun onTouchEvent(
        widget: TextView?,
        buffer: Spannable?,
        event: MotionEvent?
    ): Boolean {

        // While disabled, every touch is reported as consumed, so neither link clicks nor the
        // superclass handling run.
        if (!isTextSelectable) {
            return true
        }

        event?.let {
            if (it.action == MotionEvent.ACTION_UP) {
                // Stored before super runs, so a ClickableSpan fired by this same ACTION_UP can
                // already read the event from the tag.
                widget?.setTag(R.id.markwon_text_event, it)
            }
        }

        return super.onTouchEvent(widget, buffer, event)
    }

    fun setTextSelectable(isTextSelectable: Boolean) {
        this.isTextSelectable = isTextSelectable
    }

    companion object {

        /**
         * Created lazily without synchronization. Its one isTextSelectable flag is shared by every
         * TextView using the instance, so setTextSelectable affects them all.
         */
        private var sInstance: CustomLinkMovementMethod? = null

        val instance: CustomLinkMovementMethod
            get() {
                if (sInstance == null) {
                    sInstance = CustomLinkMovementMethod()
                }
                return sInstance!!
            }
    }
}
