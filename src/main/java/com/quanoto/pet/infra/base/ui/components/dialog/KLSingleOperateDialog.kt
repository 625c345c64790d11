/*
 * Builds a Compose-drawn dialog with one action button. The Builder collects a title, a message,
 * one button item, a cancel callback, an outside-touch flag and extra content, and build() passes
 * the builder to the dialog. The dialog's init reads the cancel settings at once, then hands
 * itself and the builder to HYSingleOperateDialogScreen to draw.
 */
package com.quanoto.pet.infra.base.ui.components.dialog

import android.content.Context
import androidx.activity.ComponentDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView

/**
 * 自定义弹窗
 * 只带一个操作按钮
 *
 */
class KLSingleOperateDialog constructor(val builder: Builder) : ComponentDialog(builder.context) {
    /**
     * The cancel callback and outside-touch flag are read here, during construction, so they must
     * be set on the builder before build(); changing them afterwards has no effect on this dialog.
     */
    init {
        val view = ComposeView(context)
        setContentView(view)
        // The cancel listener is installed only when a callback was given, and it runs on any
        // cancel, such as a back press or an outside tap when that is allowed.
        builder.onCancelBack?.let {
            setOnCancelListener { _ -> it() }
        }
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside)

        // A transparent window background means only what the composable draws is visible.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        view.setContent {
            HYSingleOperateDialogScreen(this, builder)
        }
    }

    class Builder(val context: Context) {
        var title: String? = null
        var message: String? = null
        /**
         * Holds the single button; null means no button was added.
         */
        var item: HYSingleDialogItem? = null
        var onCancelBack : (() -> Unit)? = null
        /**
         * Defaults to true, so tapping outside cancels the dialog unless this is turned off.
         */
        var canceledOnTouchOutside = true
        var content : @Composable () -> Unit = {}

        /**
         * Each call replaces item, so only the last button added is kept; two calls leave only the
         * second.
         */
        fun addButton(
            text: String,
            backgroundColor: Color? = null,
            contentColor: Color? = null,
            modifier: Modifier? = null,
            onClick: (dialog: KLSingleOperateDialog) -> Unit,
        ): Builder {
            this.item = HYSingleDialogItem(
                text,
                bgColor = backgroundColor,
                color = contentColor,
                modifier = modifier,
                onClick = onClick,

                )
            return this
        }

        fun build() = KLSingleOperateDialog(this)

        fun setOnCancel(callback: () -> Unit): Builder {
            this.onCancelBack = callback
            return this
        }

        fun setContentCompose(content: @Composable () -> Unit): Builder {
            this.content = content
            return this;
        }

        fun setCanceledOnTouchOutside (canceledOnTouchOutside: Boolean) = apply {
            this.canceledOnTouchOutside = canceledOnTouchOutside
        }


        fun setMessage (message: String?) = apply {
            this.message = message
        }

        fun setTitle (title: String?) = apply {
            this.title = title
        }
    }
}
