/*
 * Glide target that keeps the given width for the view and sets the view's height from the
 * bitmap's aspect ratio. While loading, the view is given a height equal to viewWidth. onFinshed
 * runs only after a non-null bitmap has been applied.
 */
package com.quanoto.pet.infra.glide.transformation

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.request.target.ImageViewTarget

class ResizeWidthImageViewTarget constructor(
    imageView: ImageView,
    val viewWidth: Int,
    val onFinshed: () -> Unit = {}
) : ImageViewTarget<Bitmap>(imageView) {

    override fun onLoadStarted(placeholder: Drawable?) {
        with(view.layoutParams) {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            // While loading, the view is given a height equal to viewWidth.
            height = viewWidth
        }
        super.onLoadStarted(placeholder)
    }

    public override fun setResource(resource: Bitmap?) {
        view.setImageBitmap(resource)
        // A null bitmap clears the image but leaves the loading height and does not call
        // onFinshed.
        resource ?: return
        val width = resource.width
        val height = resource.height
        view.layoutParams.height = calculateImageHeight(width, height, viewWidth)
        onFinshed.invoke()
    }


    // Keeps the bitmap's aspect ratio for the given view width
    private fun calculateImageHeight(width: Int, height: Int, viewWidth: Int): Int {
        // Worked example: viewWidth 1080 and an 800x600 bitmap give 1080 / 1.333, so the height is
        // 810.
        return (viewWidth / (width.toFloat() / height)).toInt()
    }
}
