package com.quanoto.pet.deps.player.view

/**
 * A render target that a player draws into, with rotation, video size and XY axis mode settings.
 */
interface IRender {

    /**
     * set render callback
     */
    fun setRenderCallback(callback: IRenderCallback)

    /**
     * rotation in degrees
     */
    fun setDegree(degree: Int)

    /**
     * set video size.
     * @param videoWidth the origin video width
     * @param videoHeight the origin video height
     */
    fun setVideoSize(videoWidth: Int, videoHeight: Int)

    /**
     * set the XY axis mode of the render window
     */
    fun setXYAxis(xy: Int)

    /**
     * Returns the mode set by setXYAxis, so it can be carried over to a replacement render.
     */
    fun getXYAxis(): Int
}
