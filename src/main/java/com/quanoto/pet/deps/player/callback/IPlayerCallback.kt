/*
 * Receives error, progress and completion events, which VideoEvent fans out to every registered
 * callback.
 */
package com.quanoto.pet.deps.player.callback

import com.quanoto.pet.deps.player.IPlayer

interface IPlayerCallback {

    fun onError(player: IPlayer, errorCode: Int, message: String)

    fun onProgressChange(player: IPlayer, current: Int, total: Int)

    fun onCompletion(player: IPlayer)
}
