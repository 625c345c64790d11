/*
 * Re-exports three pattern constants from TimeUtils as compile-time constants under this object,
 * with the same values.
 */
package com.quanoto.pet.common

import com.quanoto.pet.infra.common.utils.TimeUtils

/** 日期格式常量。 */
object TimeConstant {
    const val YMD_PATTERN = TimeUtils.YMD_PATTERN
    const val YMD_PATTERN_CN = TimeUtils.YMD_PATTERN_CN
    const val YMD_PATTERN_EN = TimeUtils.YMD_PATTERN_EN
}
