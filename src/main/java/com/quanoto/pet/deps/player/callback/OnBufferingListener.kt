/*
 * Receives buffering start, percentage updates and end for a player.
 */
package com.quanoto.pet.deps.player.callback

import com.quanoto.pet.deps.player.IPlayer

interface OnBufferingListener {
    fun onBufferingStart(player: IPlayer)

    fun onBufferingUpdate(player: IPlayer, percent: Int)

    fun onBufferingEnd(player: IPlayer)
}
