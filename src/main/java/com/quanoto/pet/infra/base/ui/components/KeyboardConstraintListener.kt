package com.quanoto.pet.infra.base.ui.components

/**
 * show is true when the keyboard rises. keyboardSize is the root height minus the visible bottom,
 * and it can be small or zero when the keyboard is hidden.
 */
interface KeyboardConstraintListener {

    /**
     * 键盘状态发生了变化
     *
     * @param show 是否弹起
     */
    fun onKeyboardStateChange(show: Boolean, keyboardSize: Int)
}
