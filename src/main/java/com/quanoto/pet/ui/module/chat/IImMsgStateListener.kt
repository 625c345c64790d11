/*
 * Declares one callback taking a MessageItem and an OssUploadResult that defaults to null.
 */
package com.quanoto.pet.ui.module.chat

import com.quanoto.pet.bean.chat.MessageItem
import com.quanoto.pet.third.oss.OssUploadResult

interface IImMsgStateListener {

    fun onSendImMsg(item: MessageItem, result: OssUploadResult? = null)

}
