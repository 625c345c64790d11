/*
 * Callback pair a dialog uses to report cancel or confirm.
 */
package com.quanoto.pet.widdget.dialog

interface DialogBaseCallback {
    fun onCancel()
    fun onConfirmed()
}
