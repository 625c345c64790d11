/*
 * Glide target that shows a bitmap in an ImageView and resizes the view's layout params to fit the
 * bitmap within min and max bounds. onLoadStarted first sets a default size for the placeholder.
 * setResource then scales the image along its longer side and limits the other side.
 */
package com.quanoto.pet.infra.glide.transformation

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.ImageViewTarget

class ResizeImageViewTarget(imageView: ImageView,
                            private val maxWidth: Int,
                            private val minWidth: Int,
                            private val maxHeight: Int,
                            private val minHeight: Int,
                            private val defaultWidth: Int,
                            private val defaultHeight: Int) : ImageViewTarget<Bitmap>(imageView) {

    override fun onLoadStarted(placeholder: Drawable?) {
        val params = view.layoutParams
        params.width = defaultWidth
        params.height = defaultHeight
        // The default size is set before the placeholder is shown, so the placeholder appears at
        // that size.
        super.onLoadStarted(placeholder)
    }

    public override fun setResource(resource: Bitmap?) {
        view.setImageBitmap(resource)


        // On a null bitmap the image is cleared, but the layout size is left as set in
        // onLoadStarted.
        if (resource == null) {
            return
        }
        val width = resource.width
        val height = resource.height

        val scale: Float
        var imageWidth: Float
        var imageHeight: Float
        // Landscape or square: the width is scaled into [minWidth, maxWidth]. For example, with
        // max 600x400, 1200x900 scales by 0.5 to 600x450. Because the height exceeds 400, it then
        // shrinks to about 533x400.
        if (width >= height) {
            if (width < maxWidth) {
                if (width < minWidth) {
                    scale = minWidth.toFloat() / width
                } else {
                    scale = 1f
                }
            } else {
                scale = maxWidth.toFloat() / width
            }

            imageWidth = width * scale
            imageHeight = height * scale

            if (imageHeight > maxHeight) {
                imageWidth = imageWidth * (maxHeight / imageHeight)
                imageHeight = maxHeight.toFloat()
            }
        } else {
            // Portrait: the same steps with the roles swapped, fitting the height first and then
            // limiting the width.
            if (height < maxHeight) {
                if (height < minHeight) {
                    scale = minHeight.toFloat() / height
                } else {
                    scale = 1f
                }
            } else {
                scale = maxHeight.toFloat() / height
            }

            imageWidth = width * scale
            imageHeight = height * scale

            if (imageWidth > maxWidth) {
                imageHeight = imageHeight * (maxWidth / imageWidth)
                imageWidth = maxWidth.toFloat()
            }
        }

        // These lower bounds apply after the ratio has been set, so raising one side can change
        // the ratio.
        if (imageWidth < minWidth) {
            imageWidth = minWidth.toFloat()
        }

        if (imageHeight < minHeight) {
            imageHeight = minHeight.toFloat()
        }


        val params = view.layoutParams
        // The float sizes are truncated toward zero, so 533.3 becomes 533.
        params.width = imageWidth.toInt()
        params.height = imageHeight.toInt()
    }


}
