/*
 * A Glide target that puts a loaded Bitmap into ivVideoCover of a sent-video row's binding.
 */
package com.quanoto.pet.ui.module.chat

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quanoto.pet.databinding.ItemChatUserVideoSendBinding

class VideoCoverTarget(val binding: ItemChatUserVideoSendBinding) : CustomTarget<Bitmap>() {
    /**
     * Nothing is done on clear, so the bitmap already set stays on the view.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        binding.ivVideoCover.setImageBitmap(resource)
    }
}
