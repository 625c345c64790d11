/*
 * Video item whose key ID hashes its type followed by every field, joined without separators.
 */
package com.quanoto.pet.infra.markdown.data

import java.io.IOException
import java.security.NoSuchAlgorithmException

data class RichVideo(
    val videoUrl: String,
    val playUrl: String? = "",
    val videoDuration: Long? = 0L,
    val likeNum: String? = "0",
    val exportId: String? = "",
    val feedNonceId: String? = "",
    val publishTime: String? = "",
    val title: String? = "",
    val name: String? = "",
    val icon: String? = "",
    val authIconUrl: String? = "",
    val scene: Int? = 2
): RichBase() {
    override fun getType(): String {
        return TYPE_VIDEO
    }

    @Throws(IOException::class, NoSuchAlgorithmException::class)
    override fun getKeyID(): String {
        // Null fields add the text "null". With only videoUrl "v" set, the hashed text is
        // "videov002", from duration 0, likeNum "0" and scene 2.
        val text = getType() + videoUrl + playUrl + "${videoDuration}" + likeNum + exportId + feedNonceId+ publishTime + title + name + icon + authIconUrl + "${scene}"
        return md5(text)
    }
}
