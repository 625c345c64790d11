/*
 * Request pairing user, pet and token with an optional SchemeDataSend payload set through data.
 */
package com.quanoto.pet.bean.chat.im

class VideoSchemeMsg(val userId: String, val petId: String, val token: String) {
    var data: SchemeDataSend? = null
}
