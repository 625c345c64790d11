/*
 * Image box item whose key ID is the MD5 of its type and fields joined without separators. For
 * example, url "a" with the defaults hashes "imageBoxa10.0".
 */
package com.quanoto.pet.infra.markdown.data

import java.io.IOException
import java.security.NoSuchAlgorithmException

data class RichImageBox(
    val url: String,
    val jumpUrl: String = "",
    val scene: Int = 1,
    val ratio: Float = 0f
): RichBase() {
    override fun getType(): String {
        return TYPE_IMAGE_BOX
    }

    @Throws(IOException::class, NoSuchAlgorithmException::class)
    override fun getKeyID(): String {
        val text = getType() + url + jumpUrl + scene + ratio
        return md5(text)
    }
}
