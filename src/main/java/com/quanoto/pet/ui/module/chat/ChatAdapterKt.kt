@file:JvmName("ChatAdapterKt")

package com.quanoto.pet.ui.module.chat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.util.Executors
import com.quanoto.pet.R
import com.quanoto.pet.infra.log.KLLog

/**
 * Loads the video frame at time 0 as a Bitmap into iv, with a placeholder shown while it loads.
 */
fun loadFrameImageByVideo(context: Context, videoUrl: String,iv: ImageView){
    KLLog.d("更新item:---------TYPE_RECEIVE_VIDEO videoUrl: --- $videoUrl")
    Glide.c(context)
        .c(context)
        .b() // 将加载的资源转换到 Bitmap
        .P(videoUrl)
        .a(
            RequestOptions()
                .v(VideoDecoder.d, 0L) // 帧在 0 时间位置显示
                .o(iv.width, iv.height)
                .p(R.drawable.bg_image_placeholder)
        ).L(iv)
}

/**
 * Loads an image into iv through a custom target that only sets the bitmap; the view size is not
 * changed.
 */
fun loadImage(context: Context,imagePath: String,iv: ImageView){
    val requestBuilder = Glide.c(context)
        .c(context)
        .b()
        .P(imagePath)
        .p(R.drawable.ic_img_bg_default)
    requestBuilder.M(object : CustomTarget<Bitmap>(){
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            iv.setImageBitmap(resource)
        }

        // Left empty, so a cleared load leaves the last bitmap on the view.
        override fun onLoadCleared(placeholder: Drawable?) {

        }
    }, null,requestBuilder, Executors.a)
}
