/*
 * Describes a video drawing surface for a player, with readiness checks, lifecycle callbacks and a
 * fixed video size.
 */
package com.quanoto.pet.deps.player

import android.view.Surface

interface IPlaySurfaceView {

    fun setPlayerController(controller: IPlayerController)

    fun setXYAxis(xYAxis: Int)

    fun getXYAxis(): Int

    fun getSurface(): Surface?

    fun isSurfaceReady(): Boolean

    fun addCallback(cb: ISurfaceViewCallback)

    fun removeCallback(cb: ISurfaceViewCallback)

    fun setFixedSize(videoWidth: Int, videoHeight: Int)
}
