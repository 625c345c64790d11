/*
 * Integer status codes for a message's processing steps; values start at 11 and skip 12.
 */
package com.quanoto.pet.bean.chat

object MsgStatus {
    const val TXT_INIT = 11
    const val IMAGE_UPLOAD_SUCCESS = 13//图片上传成功
    const val IMAGE_UPLOAD_FAIL = 14//图片上传失败
    const val MSG_SEND_FAIL = 15//消息发送失败
    const val PARSE_FAIL = 16//解码失败
    const val MSG_PROCESS_FINISH = 17//处理完成
    const val MSG_STOP = 18//停止处理流程
}
