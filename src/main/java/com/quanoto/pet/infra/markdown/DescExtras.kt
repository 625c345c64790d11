/*
 * Parses an ampersand-separated string into scene, ratio, link, topic, description, type and key
 * id. Any input that cannot be parsed comes back as scene 1 with the raw text as its description.
 */
package com.quanoto.pet.infra.markdown

import java.net.URLDecoder

data class DescExtras(
    val scene: Int,
    val jumpUrl: String? = "",
    val desc: String? = "",
    val topic: String? = "",
    val ratio: Float? = 0f,
    var type: String = "image",
    val keyId: String? = ""
) {
    companion object {
        fun fromString(text: String?): DescExtras {
            text?.split("&")?.let {
                // At least 5 fields are needed. Fields 2 to 4 are URL-decoded, and "2&1.5&&&hi"
                // gives scene 2, ratio 1.5 and desc "hi". A bad number or bad escape throws and
                // falls through to the fallback.
                if (it.size >= 5) {
                    try {
                        return DescExtras(
                            scene = it[0].toInt(),
                            ratio = it[1].toFloat(),
                            jumpUrl = if (it[2].isNotEmpty()) URLDecoder.decode(it[2], "UTF-8") else "",
                            topic = if (it[3].isNotEmpty()) URLDecoder.decode(it[3], "UTF-8") else "",
                            desc = if (it[4].isNotEmpty()) URLDecoder.decode(it[4], "UTF-8") else "",
                            type = if (it.size >= 7) {
                                // Type and keyId are read only with 7 or more fields; with exactly
                                // 6, field 5 is ignored and type stays "image".
                                if (it[5].isNotEmpty()) URLDecoder.decode(it[5], "UTF-8") else ""
                            } else {
                                "image"
                            },
                            keyId = if (it.size >= 7) {
                                // keyId is taken as is, without URL decoding.
                                it[6].ifEmpty { "" }
                            } else {
                                ""
                            }
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Fallback for null input, too few fields or a parse error; ratio -1 marks that no
            // ratio was parsed.
            return DescExtras(scene = 1, ratio = -1f, topic = "", jumpUrl = "", desc = text)
        }
    }
}
