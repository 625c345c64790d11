/*
 * Receives notice that a player has finished a seek.
 */
package com.quanoto.pet.deps.player.callback

import com.quanoto.pet.deps.player.IPlayer

interface OnSeekCompleteListener {
    fun onSeekComplete(player: IPlayer)
}
