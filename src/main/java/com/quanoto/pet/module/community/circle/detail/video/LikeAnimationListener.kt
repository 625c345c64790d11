/*
 * Removes the given image view from its parent when its animation ends, so the view exists only
 * for one run. If the parent is not a ViewGroup, nothing happens.
 */
package com.quanoto.pet.module.community.circle.detail.video

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import android.widget.ImageView

class LikeAnimationListener(private val imageView: ImageView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val viewGroup = imageView.parent as? ViewGroup
        viewGroup?.removeView(imageView)
    }
}
