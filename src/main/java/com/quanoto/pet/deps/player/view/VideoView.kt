/*
 * Hosts a RenderTextureView centred in a full-size FrameLayout and hands its output to a player as
 * a Surface. Texture events from the render view come back here, where a Surface is built for each
 * new SurfaceTexture and readiness is tracked before the single ISurfaceViewCallback is told.
 * Video size and scaling mode are forwarded to the render view, followed by a layout request.
 * Touches toggle an optional IPlayerController, which also receives player attach and detach.
 */
package com.quanoto.pet.deps.player.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.SurfaceTexture
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.widget.FrameLayout

import com.quanoto.pet.deps.player.IPlaySurfaceView
import com.quanoto.pet.deps.player.IPlayer
import com.quanoto.pet.deps.player.IPlayerController
import com.quanoto.pet.deps.player.ISurfaceViewCallback
import com.quanoto.pet.infra.common.kts.AppScope

import kotlinx.coroutines.launch

class VideoView : FrameLayout, IPlaySurfaceView, IRenderCallback {

    /**
     * True between onRenderCreated and onRenderDestroyed; getSurface returns null outside that
     * window.
     */
    private var isSurfaceReady: Boolean = false
    private var render: IRender
    /**
     * Not cleared on destroy, so a later create with the same texture keeps the existing Surface.
     */
    private var surfaceObject: SurfaceObject = SurfaceObject()
    private var callback: ISurfaceViewCallback? = null
    private var playerController: IPlayerController? = null


    constructor (context: Context) : super(context) {
        render = RenderTextureView(context)
        render.setRenderCallback(this)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        // Separate params for the child centre the render view, so a measured size larger or
        // smaller than this view stays centred.
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        layoutParams.gravity = Gravity.CENTER
        addView(render as View, layoutParams)
    }

    override fun addCallback(callback: ISurfaceViewCallback) {
        this.callback = callback
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Every touch event passed in toggles the controller before normal handling.
        toggleController()
        return super.onTouchEvent(event)
    }

    private fun toggleController() {
        // Does nothing until setPlayerController has been called.
        val controller = playerController ?: return
        if (controller.isShowing()) {
            controller.hide()
        } else {
            controller.show()
        }
    }

    fun attachPlayer(player: IPlayer) {
        // Without a controller the player is not attached anywhere; this view never stores it.
        playerController?.attachPlayer(player)
    }

    fun detachPlayer() {
        playerController?.detachPlayer()
    }

    override fun getSurface(): Surface? {
        return if (isSurfaceReady) surfaceObject.surface else null

    }

    override fun getXYAxis(): Int {
        return render.getXYAxis()
    }

    override fun isSurfaceReady(): Boolean {
        return isSurfaceReady
    }

    override fun onRenderChanged(
        surface: Any?,
        width: Int,
        height: Int,
    ) {
        callback?.onSurfaceChanged(width, height)
    }

    override fun onRenderCreated(surface: Any?) {
        isSurfaceReady = true

        val surfaceTexture: SurfaceTexture? = surface as? SurfaceTexture
        // A new Surface and onSurfaceCreated happen only for a texture that differs from the
        // stored one; a repeat of the same texture only marks the surface ready again.
        if (surfaceObject.surfaceTexture != surfaceTexture) {
            surfaceObject.surfaceTexture = surfaceTexture
            surfaceObject.surface = Surface(surfaceTexture)
            callback?.onSurfaceCreated()
        }
    }

    override fun onRenderDestroyed(surface: Any?) {
        isSurfaceReady = false

        callback?.onSurfaceDestroyed()

    }

    override fun removeCallback(callback: ISurfaceViewCallback) {
        // Clears the stored callback whatever argument is passed.
        this.callback = null
    }

    override fun setFixedSize(
        width: Int,
        height: Int,
    ) {
        // Non-positive sizes are ignored, keeping the previous size.
        if (width > 0 && height > 0) {
            render.setVideoSize(width, height)
            // On the main thread requestLayout runs directly; from other threads it is launched as
            // a coroutine in AppScope.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                (render as View).requestLayout()
            } else {
                AppScope.launch {
                    (render as View).requestLayout()
                }
            }
        }
    }

    override fun setPlayerController(controller: IPlayerController) {
        this.playerController = controller
    }

    override fun setXYAxis(type: Int) {
        // The layout request makes RenderTextureView measure again with the new mode.
        render.setXYAxis(type)
        (render as View).requestLayout()
    }
}
