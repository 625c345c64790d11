/*
 * Two compile-time string constants for the receiver values user and pet.
 */
package com.quanoto.pet.bean.chat.im

object ImMsgReceiver {
    const val user = "user"
    const val pet = "pet"
}
