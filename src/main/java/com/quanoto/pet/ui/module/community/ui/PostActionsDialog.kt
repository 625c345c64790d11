/*
 * Shows a bottom-anchored dialog offering a report action and a cancel action, each running its
 * callback and then closing. The companion show builds and displays an instance; onCreate inflates
 * the layout, makes the window full width at the bottom with a transparent background and an
 * enter/exit animation, then wires both rows.
 */
package com.quanoto.pet.ui.module.community.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.quanoto.pet.R

@StabilityInferred(parameters = 1)
class PostActionsDialog(
    context: Context,
    private val onReportClick: () -> Unit,
    private val onCancelClick: () -> Unit
) : Dialog(context, R.style.BottomDialogStyle) {

    companion object {
        /**
         * Both callbacks default to no-ops, so callers may pass only the one they need.
         */
        fun show(
            context: Context,
            onReportClick: () -> Unit = {},
            onCancelClick: () -> Unit = {}
        ) {
            val dialog = PostActionsDialog(context, onReportClick, onCancelClick)
            dialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_post_actions, null)
        setContentView(view)

        // The window may be null, in which case sizing, gravity and animation are skipped.
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawableResource(android.R.color.transparent)
            attributes.windowAnimations = R.style.BottomDialogAnimation
        }

        // The callback runs before dismiss, while the dialog is still showing.
        view.findViewById<LinearLayout>(R.id.ll_report).setOnClickListener {
            onReportClick()
            dismiss()
        }

        view.findViewById<LinearLayout>(R.id.ll_cancel).setOnClickListener {
            onCancelClick()
            dismiss()
        }

        // Tapping outside closes the dialog without calling onCancelClick, which only the cancel
        // row triggers.
        setCanceledOnTouchOutside(true)
    }
}
