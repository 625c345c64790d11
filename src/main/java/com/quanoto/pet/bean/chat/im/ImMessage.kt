/*
 * Outgoing message identity; data holds the upload result, null until assigned after construction.
 */
package com.quanoto.pet.bean.chat.im

import com.quanoto.pet.third.oss.OssUploadResult

data class ImMessage(
    val userId: String,
    val petId: String,
    val token: String
) {
    var data: OssUploadResult? = null
}
