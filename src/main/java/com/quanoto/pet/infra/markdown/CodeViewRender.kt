/*
 * Frame container that, when showCopyButton is true, pins a 24dp circular copy icon to its top end
 * corner with 8dp margins and calls onClick on each tap. With showCopyButton false it adds
 * nothing, and onClick is never used.
 */
package com.quanoto.pet.infra.markdown

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.quanoto.pet.infra.common.utils.dp2px

@SuppressLint("ViewConstructor")
class CodeViewRender(showCopyButton: Boolean = false, private val context: Context, onClick: () -> Unit) : FrameLayout(context) {
    init {
        if (showCopyButton) {
            val imageView = ImageView(context)
            val lp = LayoutParams(24.dp2px(), 24.dp2px()).apply {
                // END follows layout direction, so the icon sits at the right in left-to-right
                // layouts and at the left in right-to-left ones.
                gravity = Gravity.END or Gravity.TOP
                marginEnd = 8.dp2px()
                topMargin = 8.dp2px()
            }
            imageView.layoutParams = lp
            imageView.setImageResource(R.drawable.ic_copy)
            // 4dp padding inside the 24dp box leaves 16dp for the icon over the circle background.
            imageView.setPadding(4.dp2px(), 4.dp2px(), 4.dp2px(), 4.dp2px())
            imageView.setBackgroundResource(R.drawable.bg_circle_fill_background)
            imageView.setOnClickListener { onClick() }
            addView(imageView)
        }
    }
}
