/*
 * Builds a player from a flag: true, the default, yields a SystemPlayer, and false throws
 * IllegalArgumentException.
 */
package com.quanoto.pet.deps.player

import com.quanoto.pet.deps.player.system.SystemPlayer

object PlayerFactory {
    fun createPlayer(type: Boolean = true): IPlayer {
        return when (type) {
            true -> SystemPlayer()
            else -> throw IllegalArgumentException("Unknown player type")
        }
    }
}
