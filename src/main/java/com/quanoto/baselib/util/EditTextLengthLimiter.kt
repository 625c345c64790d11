/*
 * Measures text length with CJK ideographs counted as 2 and every other character as 1, for the
 * length limiter that imports isWideChar.
 */
package com.quanoto.baselib.util

//判断字符是中文字或其他双字节字符
object EditTextLengthLimiter {
   fun getWeightedLength(s: String): Int {
    val length = s.length
    var weightedLength = 0
    // Walks UTF-16 chars one by one, so a surrogate pair adds 1 for each half.
    for (i in 0 until length) {
        val char = s[i]
        // Example: "ab中" gives 1 + 1 + 2 = 4.
        weightedLength += if (char.isWideChar()) 2 else 1
    }
    return weightedLength
}
    //扩展函数
    fun Char.isWideChar(): Boolean {
//汉字
    return this in '\u4E00'..'\u9FFF' ||
//扩展A
            this in '\u3400'..'\u4DBF' ||
//扩展B
            this.code in 0x20000..0x2A6DF ||
//扩展C
            this.code in 0x2A700..0x2B73F ||
//扩展D
            this.code in 0x2B740..0x2B81F ||
//扩展E
            this.code in 0x2B820..0x2CEAF ||
//兼容汉字
            this in '\uF900'..'\uFAFF' ||
//补充
            this.code in 0x2F800..0x2FA1F
}
}
