/*
 * Defines a showable controller to which a player and a view are attached.
 */
package com.quanoto.pet.deps.player

import android.view.View

interface IPlayerController {
    fun show()

    fun hide()

    fun isShowing(): Boolean

    fun attachPlayer(player: IPlayer)

    fun attachView(view: View)

    fun detachPlayer()
}
