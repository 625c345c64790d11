/*
 * Integer codes for message direction; no constant has the value 2.
 */
package com.quanoto.pet.deps.service.model.chats

object MessageDirection {

    const val Send=0
    const val Receive=1

    //本地接受消息
    const val LocalReceive=3

    const val UnKnown=1000

}
