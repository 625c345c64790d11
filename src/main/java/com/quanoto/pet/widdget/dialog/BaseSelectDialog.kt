/*
 * Keeps one selection callback with its type erased and passes values to it through an unchecked
 * cast, so the T used when triggering must match the T used when registering, because erasure
 * keeps the cast from checking it.
 */
package com.quanoto.pet.widdget.dialog

import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBinding

/**
 *
 * 选择类型的dialog, 选择后会有对应的回调。
 */
@StabilityInferred(parameters = 0)
abstract class BaseSelectDialog<VB : ViewBinding> : BaseDialog<VB>() {


    private var selectCallback: (DialogBaseSelectCallback<*>)? = null

    @Suppress("UNCHECKED_CAST")
    fun <T> setSelectCallback(callback: DialogBaseSelectCallback<T>) {
        this.selectCallback = callback
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> triggerSelectCallback(value: T) {
        (selectCallback as? DialogBaseSelectCallback<T>)?.onSelected(value)
    }
}
