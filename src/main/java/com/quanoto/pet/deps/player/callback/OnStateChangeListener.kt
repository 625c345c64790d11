/*
 * Receives each state transition as old and new PlayState values.
 */
package com.quanoto.pet.deps.player.callback

import com.quanoto.pet.deps.player.IPlayer

interface OnStateChangeListener {
    fun onStateChanged(player: IPlayer, oldState: Int, newState: Int)
}
