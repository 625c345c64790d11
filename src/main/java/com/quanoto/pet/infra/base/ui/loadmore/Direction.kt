/*
 * Integer constants for directions, with UP as 1 and DOWN as 2.
 */
package com.quanoto.pet.infra.base.ui.loadmore

annotation class Direction {
    companion object {
        const val UP = 1 //上
        const val DOWN = 2 //下
    }
}
