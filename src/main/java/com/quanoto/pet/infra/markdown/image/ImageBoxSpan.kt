/*
 * Image span whose description comes from ready DescExtras, stored as is with no cached type
 * lookup, then logged.
 */
package com.quanoto.pet.infra.markdown.image

import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.infra.markdown.DescExtras

open class ImageBoxSpan : ImageSpan() {

    fun setDesc(desc: DescExtras) {
        extras = desc
        KLLog.d("senior", extras.toString())
    }

}
