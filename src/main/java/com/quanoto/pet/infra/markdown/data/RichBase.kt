/*
 * Base for rich content items, each giving a type string and a key ID. The shared md5 helper
 * hashes the text's UTF-8 bytes into lowercase hex.
 */
package com.quanoto.pet.infra.markdown.data

import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

abstract class RichBase {

    companion object {

        const val TYPE_IMAGE_BOX = "imageBox"
        const val TYPE_VIDEO_BOX = "videoBox"
        const val TYPE_IMAGE = "image"
        const val TYPE_VIDEO = "video"

        @Throws(IOException::class, NoSuchAlgorithmException::class)
        fun md5(text: String): String {
            val messageDigest = MessageDigest.getInstance("MD5")
            // Each of the 16 digest bytes becomes two hex digits, giving 32 characters, and a
            // negative byte such as -1 formats as ff.
            val result = messageDigest.digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
            return result
        }

    }

    abstract fun getType(): String

    @Throws(IOException::class, NoSuchAlgorithmException::class)
    abstract fun getKeyID(): String

}
