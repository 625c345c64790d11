package com.quanoto.pet.bean.chat.im

/**
 * Stop payload whose sendType defaults to ImMsgType.STOP, with a nullable clientMessageId.
 */
data class StopMsgExData(var sendType: String = ImMsgType.STOP, var clientMessageId: String? = "")
