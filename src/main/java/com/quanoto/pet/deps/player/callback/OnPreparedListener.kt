/*
 * Receives notice that a player has finished preparing its source.
 */
package com.quanoto.pet.deps.player.callback

import com.quanoto.pet.deps.player.IPlayer

interface OnPreparedListener {
    fun onPrepared(player: IPlayer)
}
