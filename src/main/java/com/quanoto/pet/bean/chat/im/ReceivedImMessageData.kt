/*
 * Holds a received IM reply: a status code and message, plus an optional payload and bizCode, both
 * null when absent.
 */
package com.quanoto.pet.bean.chat.im

data class ReceivedImMessageData(val code: Int,
                                 val message: String,
                                 val data: ReceivedImMessage? = null,
                                 val bizCode: Int? = null)
