package com.quanoto.pet.infra.common.utils

import com.blankj.utilcode.util.RegexUtils as UtilRegex

/** 文本识别：网址、手机号、固定电话。 */
object RegexUtils {
    @JvmStatic fun checkURL(text: CharSequence?): Boolean = UtilRegex.isURL(text)
    @JvmStatic fun isMobileExact(text: CharSequence?): Boolean = UtilRegex.isMobileExact(text)
    @JvmStatic fun checkPhone(text: CharSequence?): Boolean = UtilRegex.isTel(text)
}
