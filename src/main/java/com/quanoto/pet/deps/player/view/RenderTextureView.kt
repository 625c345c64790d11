/*
 * Sizes a TextureView to a video's aspect ratio and relays its SurfaceTexture lifecycle to one
 * IRenderCallback. setVideoSize and setXYAxis only store values, so a layout request must follow
 * for onMeasure to apply them. Until both video dimensions are non-zero, measuring falls back to
 * TextureView's default. Texture creation, resizes, every frame update and destruction are
 * forwarded to the callback, and are skipped while none is set.
 */
package com.quanoto.pet.deps.player.view

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout

class RenderTextureView : TextureView, IRender, TextureView.SurfaceTextureListener {

    /**
     * Zero means unknown, which turns off aspect-ratio sizing in onMeasure.
     */
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    private var mRenderCallback: IRenderCallback? = null
    /**
     * Scaling mode: 2 fills the space and lets the overflow extend past it; 1, 3 and any other
     * value fit the whole video inside.
     */
    private var type: Int = 0

    constructor (context: Context) : super(context) {
        init()
    }

    constructor (context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    private fun init() {
        // Registers itself so the texture callbacks below reach mRenderCallback.
        surfaceTextureListener = this
    }

    override fun getXYAxis(): Int {
        return type
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (videoWidth != 0 && videoHeight != 0) {
            // Starts from the size the parent offers; for exact and at-most specs getDefaultSize
            // returns the spec size.
            var width = View.getDefaultSize(this.width, widthMeasureSpec)
            var height = View.getDefaultSize(this.height, heightMeasureSpec)
            (layoutParams as FrameLayout.LayoutParams).topMargin = 0
            (layoutParams as FrameLayout.LayoutParams).bottomMargin = 0
            // 2：按比例铺满（超出部分裁剪），其他：按比例完整显示
            when (type) {
                1 -> {
                    // Cross products compare ratios without fractions. A 1920x1080 video in
                    // 1080x1920 gives 3686400 vs 1166400, so height becomes 1080*1080/1920 = 607
                    // (integer division truncates 607.5) and width stays 1080.
                    if (videoWidth * height < width * videoHeight) {
                        width = videoWidth * height / videoHeight
                    } else {
                        height = videoHeight * width / videoWidth
                    }
                }

                2 -> {
                    // Enlarges the side that would leave bars: the same video becomes
                    // 1920*1920/1080 = 3413 wide and 1920 high. Equal ratios leave both sizes as
                    // offered.
                    if (videoWidth * height > width * videoHeight) {
                        width = videoWidth * height / videoHeight
                    } else if (videoWidth * height < width * videoHeight) {
                        height = videoHeight * width / videoWidth
                    }
                }

                3 -> {
                    // Shrinks height when the video is relatively wider and width when it is
                    // narrower, so the result fits inside the offered space.
                    if (videoWidth * height > width * videoHeight) {
                        height = videoHeight * width / videoWidth
                    } else if (videoWidth * height < width * videoHeight) {
                        width = videoWidth * height / videoHeight
                    }
                }

                else -> {
                    // Same fitting rule as mode 3, used for 0 and any unlisted value.
                    if (videoWidth * height > width * videoHeight) {
                        height = videoHeight * width / videoWidth
                    } else if (videoWidth * height < width * videoHeight) {
                        width = videoWidth * height / videoHeight
                    }
                }
            }
            setMeasuredDimension(width, height)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onSurfaceTextureAvailable(
        surface: SurfaceTexture,
        width: Int,
        height: Int,
    ) {
        mRenderCallback?.onRenderCreated(surface)
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        mRenderCallback?.onRenderDestroyed(surface)
        // Returning true lets TextureView release the SurfaceTexture itself, so no rendering
        // should happen on it after the callback returns.
        return true
    }

    override fun onSurfaceTextureSizeChanged(
        surface: SurfaceTexture,
        width: Int,
        height: Int,
    ) {
        mRenderCallback?.onRenderChanged(
            surface,
            width,
            height
        )
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        // Runs for each new frame and reports the current view size through the same path as a
        // real resize, so the receiver gets frequent calls with unchanged sizes.
        mRenderCallback?.onRenderChanged(
            surface,
            getWidth(),
            getHeight()
        )
    }


    override fun setDegree(degree: Int) {
        // Turns the drawn view around its pivot; the size computed in onMeasure does not account
        // for the angle.
        rotation = degree.toFloat()

    }

    override fun setRenderCallback(callback: IRenderCallback) {
        mRenderCallback = callback
    }

    override fun setVideoSize(
        videoWidth: Int,
        videoHeight: Int,
    ) {
        // Stores only; VideoView.setFixedSize follows this with requestLayout.
        this.videoWidth = videoWidth
        this.videoHeight = videoHeight
    }

    override fun setXYAxis(type: Int) {
        this.type = type
    }
}
