/*
 * Stop request for a user and pet, with an optional StopMsgExData payload attached through data.
 */
package com.quanoto.pet.bean.chat.im

class StopMsg(val userId: String, val petId: String, val token: String) {
    var data: StopMsgExData? = null
}
