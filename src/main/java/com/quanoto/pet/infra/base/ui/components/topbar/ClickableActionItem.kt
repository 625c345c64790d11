package com.quanoto.pet.infra.base.ui.components.topbar

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/**
 * 可点击的顶部bar右部icon是否选中的状态
 *
 */
class ClickableActionItem (
    icon: Int = 0,
    name: String = "",
    val iconCheckedColor: Color,
    val iconUnChecked: Int = 0,
    var checkStatus: MutableState<Boolean> = mutableStateOf(false),
    marginEnd: Int = 24,
    enableStatus: MutableState<Boolean> = mutableStateOf(true),
    onClickWithPos: (Float, Float) -> Unit = { _, _ -> },
    onClick: () -> Unit = {}
): ActionItem(icon, name, marginEnd, enableStatus, onClick, onClickWithPos)
