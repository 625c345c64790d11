package com.quanoto.pet.deps.player

/**
 * Scale modes as plain Int codes from 0 to 3, with no enum checking.
 */
object PlayerScaleType {

    //fitXY
    const val PLAYER_SCALE_TYPE_FIT_XY = 0

    //fit_center
    const val PLAYER_SCALE_TYPE_FIT_CENTER = 1

    //Center crop
    const val PLAYER_SCALE_TYPE_CENTER_CROP = 2

    //center inside
    const val PLAYER_SCALE_TYPE_CENTER_INSIDE = 3

}
