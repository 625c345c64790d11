package com.quanoto.pet.infra.common.utils

import android.text.InputFilter

/**
 * 输入框过滤规则
 */
object InputFilterUtils {

    /**
     * 去掉输入中的空格和换行
     */
    fun noSpaceAndNewline(): InputFilter = InputFilter { source, start, end, _, _, _ ->
        val text = source.subSequence(start, end).toString()
        val kept = text.replace(" ", "").replace("\n", "").replace("\r", "")
        if (kept.length == text.length) null else kept
    }

    /**
     * 限制最大字符数
     */
    fun maxLength(max: Int): InputFilter = InputFilter.LengthFilter(max)
}
