package com.quanoto.pet.infra.base.ui.components.dialog

import android.content.Context
import androidx.activity.ComponentDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextAlign
import com.quanoto.pet.infra.base.ui.R

/**
 * Everything is configured from the builder at construction, so later builder changes to non-state
 * fields are not reflected.
 */
class KLAlertDialog(
    val builder: Builder
) : ComponentDialog(builder.context) {

    init {
        val composeView = ComposeView(context)
        this.setContentView(composeView)
        // The cancel listener is only installed when a callback was given; plain dismiss does not
        // trigger it.
        builder.onCancelBack?.let { callback ->
            this.setOnCancelListener {
                callback.invoke()
            }
        }
        this.setCanceledOnTouchOutside(builder.canceledOnTouchOutside)
        // Transparent window background lets the composed content draw its own shape instead of
        // the default dialog frame.
        window?.setBackgroundDrawableResource(R.color.color_transparent)
        // Content is set after the window setup so the composition reads the final builder values.
        composeView.setContent {
            HYAlertDialogScreen(
                this@KLAlertDialog,
                builder
            )
        }
    }

    class Builder(val context: Context) {
        var title: String? = null
        var message: String? = null
        /**
         * Buttons render in insertion order; an empty list shows no buttons.
         */
        val items: MutableList<HYAlertDialogItem> = mutableListOf()
        var textAlign: TextAlign = TextAlign.Center

        var canceledOnTouchOutside: Boolean = true

        var content: @Composable (() -> Unit) = {
        }

        var onCancelBack: (() -> Unit)? = null


        fun setContentCompose(content: @Composable () -> Unit): Builder {
            this.content = content
            return this
        }

        fun setOnCancel(callback: (() -> Unit)): Builder {
            onCancelBack = callback

            return this
        }

        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): Builder {
            this.canceledOnTouchOutside = canceledOnTouchOutside
            return this
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: String?): Builder {
            this.message = message
            return this
        }

        fun setTextAlign(textAlign: TextAlign): Builder {
            this.textAlign = textAlign
            return this
        }

        fun addButton(
            text: String,
            color: Color? = null,
            bgColor: Color? = null,
            brush: Brush? = null,
            enabled: MutableState<Boolean> = mutableStateOf(true),
            onClick: KLAlertDialog.() -> Unit
        ): Builder {
            items.add(
                HYAlertDialogItem(
                    text,
                    color,
                    bgColor,
                    brush,
                    enabled,
                    onClick
                )
            )
            return this
        }

        fun build(): KLAlertDialog {
            return KLAlertDialog(this)
        }
    }
}
