/*
 * Wraps a VideoView in a FrameLayout so it can be placed in layouts as a plain view. Each
 * constructor creates the VideoView and adds it as a full-size child. Every IPlaySurfaceView call,
 * and player attach and detach, passes straight to that child, which holds all the state.
 */
package com.quanoto.pet.deps.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.Surface
import android.view.ViewGroup
import android.widget.FrameLayout

import com.quanoto.pet.deps.player.IPlaySurfaceView
import com.quanoto.pet.deps.player.IPlayer
import com.quanoto.pet.deps.player.IPlayerController
import com.quanoto.pet.deps.player.ISurfaceViewCallback

class PlayerSurfaceView : FrameLayout, IPlaySurfaceView {

    /**
     * The only child. It is assigned before init() in every constructor, because init() adds it to
     * the layout.
     */
    private val videoView: VideoView

    constructor(context: Context) : super(context) {
        // Uses getContext() after super(), so the child shares this view's context.
        videoView = VideoView(getContext())
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        videoView = VideoView(getContext())
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        videoView = VideoView(getContext())
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        videoView = VideoView(getContext())
        init()
    }

    override fun addCallback(callback: ISurfaceViewCallback) {
        videoView.addCallback(callback)
    }

    /**
     * Not part of IPlaySurfaceView, so callers must hold this concrete type to attach or detach a
     * player.
     */
    fun attachPlayer(player: IPlayer) {
        videoView.attachPlayer(player)
    }

    fun detachPlayer() {
        videoView.detachPlayer()
    }

    override fun getSurface(): Surface? {
        return videoView.getSurface()
    }

    override fun getXYAxis(): Int {
        return videoView.getXYAxis()
    }

    override fun isSurfaceReady(): Boolean {
        return videoView.isSurfaceReady()
    }

    override fun removeCallback(callback: ISurfaceViewCallback) {
        videoView.removeCallback(callback)
    }

    override fun setFixedSize(width: Int, height: Int) {
        videoView.setFixedSize(width, height)
    }

    override fun setPlayerController(controller: IPlayerController) {
        videoView.setPlayerController(controller)
    }

    override fun setXYAxis(value: Int) {
        videoView.setXYAxis(value)
    }

    /**
     * Runs once per constructor, so the child is added exactly once. MATCH_PARENT in both
     * dimensions makes it fill the frame.
     */
    private fun init() {
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(videoView, layoutParams)
    }
}
