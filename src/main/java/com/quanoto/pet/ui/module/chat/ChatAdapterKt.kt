/*
 * Helpers that load images into chat views with Glide. One decodes the frame at time zero of a
 * video URL as a bitmap, sized to the view. The other loads an image path through a CustomTarget
 * kept in the view's tag, so the next call on the same view can cancel the earlier load first.
 */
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
import com.quanoto.pet.R
import com.quanoto.pet.infra.log.KLLog

fun loadFrameImageByVideo(context: Context, videoUrl: String,iv: ImageView){
    KLLog.d("更新item:---------TYPE_RECEIVE_VIDEO videoUrl: --- $videoUrl")
    Glide.with(context)
        .asBitmap() // 将加载的资源转换到 Bitmap
        .load(videoUrl)
        .apply(
            RequestOptions()
                .set(VideoDecoder.TARGET_FRAME, 0L) // 帧在 0 时间位置显示
                .override(iv.width, iv.height)
                .placeholder(R.drawable.bg_image_placeholder)
        ).into(iv)
}

fun loadImage(context: Context,imagePath: String,iv: ImageView){
    val requestBuilder = Glide.with(context)
        .asBitmap()
        .load(imagePath)
        .placeholder(R.drawable.ic_img_bg_default)
    (iv.tag as? CustomTarget<*>)?.let { Glide.with(context).clear(it) }
    val target = object : CustomTarget<Bitmap>(){
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            iv.setImageBitmap(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {

        }
    }
    iv.tag = target
    requestBuilder.into(target)
}
