/*
 * Callback that hands a dialog's chosen item of type T back.
 */
package com.quanoto.pet.widdget.dialog

interface DialogBaseSelectCallback<T> {
    fun onSelected(item: T)
}
