/*
 * Pairs a Surface with the SurfaceTexture it was built from.
 */
package com.quanoto.pet.deps.player.view

import android.graphics.SurfaceTexture
import android.view.Surface

class SurfaceObject() {

    var surface: Surface? = null
    var surfaceTexture: SurfaceTexture? = null

}
