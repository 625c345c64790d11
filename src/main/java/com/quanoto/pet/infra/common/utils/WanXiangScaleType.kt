/*
 * Scaling modes, each paired with the integer code held in value.
 */
package com.quanoto.pet.infra.common.utils

enum class WanXiangScaleType(val value: Int) {
    /// 截取中心区域进行填充
    WanXiangScaleTypeAspectFill(1),
    /// 按宽高比例等比缩放，会有黑边
    WanXiangScaleTypeAspectFit(2),
    /// 对短边进行缩放，长边中心对称输出
    WanXiangScaleTypeCenterOutSize(3)
}
