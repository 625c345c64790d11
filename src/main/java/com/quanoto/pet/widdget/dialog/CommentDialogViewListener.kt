/*
 * Callback for binding a dialog's view, with an optional dismiss hook.
 */
package com.quanoto.pet.widdget.dialog

import android.content.DialogInterface
import android.view.View

interface CommentDialogViewListener {

    fun bindView(view: View?)

    fun onDismiss(dialog: DialogInterface) {}
}
