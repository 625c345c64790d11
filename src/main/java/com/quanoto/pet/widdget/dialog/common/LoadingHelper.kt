/*
 * Holds one loading dialog in a process-wide slot: show builds and shows a new dialog only when
 * none is showing, and hide dismisses it and empties the slot.
 */
package com.quanoto.pet.widdget.dialog.common

import android.content.Context

/**
 * 通用loading加载
 */
object LoadingHelper {
    private var dialog: GlobalLoadingDialog? = null

    fun show(context: Context, message: String = "加载中...") {
        // While a dialog is showing, a second call is ignored, message included.
        if (dialog == null || dialog?.isShowing == false) {
            dialog = GlobalLoadingDialog(context)
            dialog?.setMessage(message)
            try {
                dialog?.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun hide() {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        dialog = null
    }
}
