package io.noties.markwon.image

import android.content.Context

/**
 * Markdown 图片的异步 drawable (ImageSpanFactory 用): 由 loader 加载, 尺寸交给 imageSizeResolver.
 */
class SeniorDrawable(
    val context: Context,
    destination: String,
    loader: AsyncDrawableLoader,
    imageSizeResolver: ImageSizeResolver,
    imageSize: ImageSize?
) : AsyncDrawable(destination, loader, imageSizeResolver, imageSize)
