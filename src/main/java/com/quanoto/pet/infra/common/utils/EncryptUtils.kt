package com.quanoto.pet.infra.common.utils

import java.security.MessageDigest

/** 摘要工具。 */
object EncryptUtils {
    /** MD5 十六进制大写串；null 按空串算。 */
    @JvmStatic
    fun encryptMD5ToString(data: String?): String =
        MessageDigest.getInstance("MD5").digest((data ?: "").toByteArray())
            .joinToString("") { "%02X".format(it) }
}
