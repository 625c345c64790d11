package com.quanoto.pet.infra.base.ui.components.topbar

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * 简单的顶部bar的右部的图标，并且添加点击事件
 *
 */
open class ActionItem (
    val icon: Int = 0,
    var name: String = "",
    var marginEnd: Int = 24,
    var enableStatus: MutableState<Boolean> = mutableStateOf(true),
    val onClick: () -> Unit = {},
    val onClickWithPos: (Float, Float) -> Unit = { _, _ -> }

)
