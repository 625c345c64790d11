/*
 * Receives surface creation, destruction and resize events with target dimensions.
 */
package com.quanoto.pet.deps.player

interface ISurfaceViewCallback {
    fun onSurfaceCreated()

    fun onSurfaceDestroyed()

    fun onSurfaceChanged(targetWidth: Int, targetHeight: Int)
}
