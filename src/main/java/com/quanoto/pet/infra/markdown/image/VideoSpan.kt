/*
 * ImageSpan that also takes ready DescExtras, stored as is without a cached type lookup, then
 * logged.
 */
package com.quanoto.pet.infra.markdown.image

import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.infra.markdown.DescExtras

class VideoSpan : ImageSpan() {

    fun setDesc(desc: DescExtras) {
        extras = desc
        KLLog.d("senior", extras.toString())
    }

}
