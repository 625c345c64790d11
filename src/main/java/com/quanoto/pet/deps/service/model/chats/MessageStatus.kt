/*
 * Integer codes for a message's state: receiving, normal or error.
 */
package com.quanoto.pet.deps.service.model.chats

object MessageStatus {

    const val Receiving=1
    const val Normal=2

    const val Error=3

}
