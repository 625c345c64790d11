/*
 * Keeps a reduced-size bitmap of another view tree and stretches it over this view. setupWith
 * hooks a pre-draw listener onto the root, so before each frame of that tree updateBlur redraws
 * the root into the cached bitmap and invalidates this view. onDraw then paints that bitmap over
 * this view's bounds. Detaching from the window removes the listener.
 */
package com.quanoto.pet.deps.blurview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

/**
 * 毛玻璃背景：把 setupWith 传入的根布局按 1/SCALE 缩小绘制后再放大铺满自身，得到模糊效果。
 * 根布局每次重绘前刷新一次。
 */
class BlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var rootView: ViewGroup? = null
    private var frameClearDrawable: Drawable? = null
    private var blurred: Bitmap? = null
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val dst = Rect()
    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        updateBlur()
        true
    }

    init {
        // Without this FrameLayout skips onDraw, and the bitmap would never be painted.
        setWillNotDraw(false)
    }

    fun setupWith(root: ViewGroup): BlurView {
        rootView?.viewTreeObserver?.removeOnPreDrawListener(preDrawListener)
        rootView = root
        root.viewTreeObserver.addOnPreDrawListener(preDrawListener)
        updateBlur()
        return this
    }

    fun setFrameClearDrawable(drawable: Drawable?): BlurView {
        frameClearDrawable = drawable
        updateBlur()
        return this
    }

    private fun updateBlur() {
        val root = rootView ?: return
        // Before layout the root's size is 0, so nothing is drawn; the pre-draw listener retries
        // on a later frame.
        if (root.width <= 0 || root.height <= 0) return
        // A 1080 by 1920 root gives a 135 by 240 bitmap; a root narrower than 8 px still gets
        // width 1.
        val w = (root.width / SCALE).coerceAtLeast(1)
        val h = (root.height / SCALE).coerceAtLeast(1)
        // The bitmap is reused while the root size stays the same and replaced when it changes.
        val bitmap = blurred?.takeIf { it.width == w && it.height == h }
            ?: Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also { blurred = it }
        val canvas = Canvas(bitmap)
        canvas.save()
        canvas.scale(1f / SCALE, 1f / SCALE)
        frameClearDrawable?.let {
            it.setBounds(0, 0, root.width, root.height)
            it.draw(canvas)
        }
        root.draw(canvas)
        canvas.restore()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        blurred?.let {
            dst.set(0, 0, width, height)
            // A null source rect takes the whole bitmap; stretching it back up with bitmap
            // filtering is what softens the picture.
            canvas.drawBitmap(it, null, dst, paint)
        }
        super.onDraw(canvas)
    }

    override fun onDetachedFromWindow() {
        // Otherwise the root's observer would keep calling updateBlur and keep holding this view.
        rootView?.viewTreeObserver?.removeOnPreDrawListener(preDrawListener)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val SCALE = 8
    }
}
