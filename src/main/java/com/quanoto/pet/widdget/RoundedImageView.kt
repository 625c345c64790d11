package com.quanoto.pet.widdget

import android.content.Context
import android.util.AttributeSet

/**
 * 页面布局里用的圆角图片，与 infra 的 RoundedImageView 同一实现（riv_* 属性）。
 */
class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : com.quanoto.pet.infra.base.ui.components.roundedimageview.RoundedImageView(context, attrs, defStyleAttr)
