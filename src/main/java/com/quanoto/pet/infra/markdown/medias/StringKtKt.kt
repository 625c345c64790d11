/*
 * Replaces each match of the shared pattern with placeholder text chosen by the type that
 * DescExtras parses from the text before the match's first "]". Image and video matches get inline
 * placeholders, imageBox and videoBox matches get a prompt to view the collection, and any other
 * match is removed.
 */
package com.quanoto.pet.infra.markdown.medias

import com.quanoto.pet.infra.common.kts.pattern
import com.quanoto.pet.infra.markdown.DescExtras

fun String.replaceRichMedias(): String {
    return try {
        pattern.replace(this) { matchs ->
            val desc =
                matchs.value.split("]")[0]
            val descLength = desc.length
            if (desc.isNotEmpty() && descLength >= 2) {
                // Skips the first two characters of the description; a description of exactly two
                // characters leaves an empty extras string.
                val extras = desc.substring(2)
                val descExtras = DescExtras.fromString(extras)
                if ("image" == descExtras.type) {
                    return@replace "「此处是图片」"
                } else if ("imageBox" == descExtras.type) {
                    return@replace "点击查看「图片」合集"
                } else if ("video" == descExtras.type) {
                    return@replace "「此处是视频」"
                } else if ("videoBox" == descExtras.type) {
                    return@replace "点击查看「视频」合集"
                }
            }
            ""
        }
    } catch (e: Exception) {
        // If anything throws, the input string is returned unchanged.
        this
    }
}
