/*
 * Integer codes for the connected, failed and closed socket states.
 */
package com.quanoto.pet.ui.module.chat

object WsSockState {
    val CONNECT = 1
    val FAIL = 2
    val CLOSE = 3
}
