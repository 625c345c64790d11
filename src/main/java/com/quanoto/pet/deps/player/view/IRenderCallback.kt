/*
 * Callbacks for a render target's creation, change and destruction, with the surface passed
 * untyped.
 */
package com.quanoto.pet.deps.player.view

interface IRenderCallback {
    fun onRenderCreated(surface: Any?)
    fun onRenderChanged(surface: Any?, format: Int, width: Int)
    fun onRenderDestroyed(surface: Any?)
}
