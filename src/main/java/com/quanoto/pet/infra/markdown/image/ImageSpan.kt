/*
 * Text builder that carries an image url and its DescExtras; a url containing ReplaceFlag marks a
 * placeholder, and the rest of it keys a type that is looked up in MarkdownCache and copied into
 * extras. Setting url and calling setDesc(String), in either order, leaves that type on the final
 * extras.
 */
package com.quanoto.pet.infra.markdown.image

import android.text.SpannableStringBuilder
import com.quanoto.pet.infra.markdown.DescExtras
import com.quanoto.pet.infra.markdown.medias.MarkdownCache

open class ImageSpan : SpannableStringBuilder() {

    var url: String = ""
        set(value) {
            field = value
            if (url.contains(ReplaceFlag)) {
                // The key is everything after the first ReplaceFlag.length characters, so the flag
                // is expected at the start; a null lookup leaves the type as it was.
                val type = MarkdownCache.get.getTypeMap(url.substring(ReplaceFlag.length))
                type?.let {
                    extras.type = it
                }
            }
        }

    val isPlaceholder: Boolean
        get() = url.contains(ReplaceFlag)

    val descExtras: DescExtras
        get() = extras

    var extras: DescExtras = DescExtras(1)

    override fun get(index: Int): Char {
        return super.get(index)
    }

    override val length: Int
        get() = super.length

    fun setDesc(desc: String) {
        val extra = DescExtras.fromString(desc)
        if (url.contains(ReplaceFlag)) {
            val type = MarkdownCache.get.getTypeMap(url.substring(ReplaceFlag.length))
            type?.let {
                extra.type = it
            }
        }
        extras = extra
    }

    companion object {
        const val ReplaceFlag = "@replace="
    }

}
