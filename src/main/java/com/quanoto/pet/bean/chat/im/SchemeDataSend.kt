/*
 * Mutable payload naming a scheme to send, filled in by setting its three fields.
 */
package com.quanoto.pet.bean.chat.im

class SchemeDataSend {
    var sendType = ""
    var clientMessageId = ""
    var schemeId = ""
}
