/*
 * Receives the new video width and height a player reports.
 */
package com.quanoto.pet.deps.player.callback

import com.quanoto.pet.deps.player.IPlayer

interface OnVideoSizeChangedListener {
    fun onVideoSizeChanged(player: IPlayer, width: Int, height: Int)
}
