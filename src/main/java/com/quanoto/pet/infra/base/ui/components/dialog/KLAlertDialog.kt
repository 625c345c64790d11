/*
 * Builds and shows a Compose-rendered alert dialog made of an optional title, an optional message,
 * custom content and up to two buttons. Callers fill a KLAlertDialog.Builder with chained setters
 * and addButton, then call build. The dialog's init reads the cancel settings from the builder
 * once. It then hands the whole builder to HYAlertDialogScreen, which reads title, message,
 * content and items while composing. Button handlers receive the dialog instance, so dismissing it
 * is up to each handler.
 */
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
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quanoto.pet.infra.base.ui.compose.theme.KLTheme

/**
 * Wraps a ComponentDialog whose whole content is a ComposeView, and keeps the builder it was made
 * from as its configuration.
 */
class KLAlertDialog(
    val builder: Builder
) : ComponentDialog(builder.context) {

    init {
        // The ComposeView is installed as the content view before setContent, so it is attached to
        // the dialog window when composition starts.
        val composeView = ComposeView(context)
        this.setContentView(composeView)
        // The cancel listener is registered only if a callback was set before build. It is read
        // once here, so later changes to onCancelBack do not affect this dialog.
        builder.onCancelBack?.let { callback ->
            this.setOnCancelListener {
                callback.invoke()
            }
        }
        this.setCanceledOnTouchOutside(builder.canceledOnTouchOutside)
        // A transparent window background leaves only the rounded card drawn by
        // HYAlertDialogScreen visible, without the default dialog frame.
        window?.setBackgroundDrawableResource(R.color.color_transparent)
        composeView.setContent {
            HYAlertDialogScreen(
                this@KLAlertDialog,
                builder
            )
        }
    }

    /**
     * Mutable configuration collected by chained setters, each of which returns the same builder.
     * The builder is passed as-is into the dialog, so the screen reads its final field values.
     */
    class Builder(val context: Context) {
        var title: String? = null
        var message: String? = null
        /**
         * The order of the list matters: index 0 becomes the left button and index 1 the right
         * one. Items after the second are never drawn.
         */
        val items: MutableList<HYAlertDialogItem> = mutableListOf()
        /**
         * Applies only to the message. The title is always centred.
         */
        var textAlign: TextAlign = TextAlign.Center

        var canceledOnTouchOutside: Boolean = true

        /**
         * Drawn between the message and the button row, inside the same padded column.
         */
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

        /**
         * The enabled state object is stored as given. A caller that keeps it can later flip the
         * button's dimming and click gating while the dialog is showing.
         */
        fun addButton(
            text: String,
            color: Color? = null,
            bgColor: Color? = null,
            brush: Brush? = null,
            enabled: MutableState<Boolean> = mutableStateOf(true),
            onClick: (KLAlertDialog) -> Unit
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

        /**
         * Each call creates a new dialog around this same builder instance.
         */
        fun build(): KLAlertDialog {
            return KLAlertDialog(this)
        }
    }
}

/**
 * Rounded 115×35 dp pill button. When a brush is given it fills the background, and
 * backgroundColor is not drawn.
 */
@Composable
fun DialogButton(
    text: String,
    brush: Brush? = null,
    backgroundColor: Color = Color(0xFFCAB1FF),
    textColor: Color = Color(0xFFFFFFFF),
    enabled: MutableState<Boolean> = mutableStateOf(true),
    onClick: () -> Unit = {}
) {
    Box(
        modifier = Modifier
            .run {
                if (brush != null) {
                    background(brush, RoundedCornerShape(18.dp))
                } else {
                    background(backgroundColor, RoundedCornerShape(18.dp))
                }
            }
            .size(115.dp, 35.dp)
            .alpha(if (enabled.value) 1f else 0.3f)
            .clip(RoundedCornerShape(18.dp))
            .clickable {
                // The flag is read at click time, so a state change made after composition takes
                // effect on the next tap.
                if (enabled.value) {
                    onClick()
                }
            },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = textColor,
            fontSize = 15.sp,
            fontWeight = FontWeight(500)
        )
    }
}
@Preview
@Composable
fun DialogButtonPreview() {
    DialogButton(
        text = "确定"
    )
}

/**
 * Lays out the dialog card: an outer frame with a 1 dp white border and 5 dp padding around an
 * inner white rounded box. Inside that box is a centred column with title, message, custom content
 * and buttons, from top to bottom.
 */
@Composable
fun HYAlertDialogScreen(
    dialog: KLAlertDialog,
    builder: KLAlertDialog.Builder
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .widthIn(max = 290.dp)
            .clip(RoundedCornerShape(22.dp))
            .background(Color(0x34F8F7F9))
            .border(1.dp, Color.White, RoundedCornerShape(22.dp))
            .padding(5.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(22.dp))
                .background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // title
                if (builder.title != null) {
                    // The title is shown only when it is non-null. An empty string still takes up
                    // a line.
                    Text(
                        text = builder.title!!,
                        modifier = Modifier.padding(horizontal = 24.dp),
                        color = KLTheme.colors.textSecondMainColor,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.W500,
                        textAlign = TextAlign.Center,
                    )
                }

                //message
                if (builder.message != null) {
                    // The gap sits above the message, so with no title the message still starts 15
                    // dp below the column padding.
                    Spacer(modifier = Modifier.height(15.dp))
                    Text(
                        text = builder.message!!,
                        modifier = Modifier.padding(horizontal = 17.dp),
                        color = KLTheme.colors.textSecondMainColor,
                        fontSize = 13.sp,
                        fontWeight = FontWeight(400),
                        textAlign = builder.textAlign
                    )
                }
                if (builder.content != {}) {
                    builder.content()
                }
                // The button row and its 20 dp gap appear only when at least one button was added.
                if (builder.items.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(20.dp))
                    //buttons
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // With one button, a fixed purple gradient is always passed as the brush.
                        // The item's own brush is ignored, and its bgColor is never drawn because
                        // the brush takes precedence.
                        if (builder.items.size == 1) {
                            DialogButton(
                                text = builder.items[0].text,
                                brush = Brush.linearGradient(
                                    colors = listOf(
                                        Color(0xFFBC79FF),
                                        Color(0xFF8668F9)
                                    )
                                ),
                                enabled = builder.items[0].enabled,
                                backgroundColor = builder.items[0].bgColor ?: Color(0xFF8668F9),
                                textColor = builder.items[0].color ?: Color.White
                            ) {
                                // The click handler receives the dialog but does not dismiss it.
                                // The handler must call dismiss itself if that is wanted.
                                builder.items[0].onClick(dialog)
                            }
                        } else {
                            // For the left of two buttons, the item's brush is used if set.
                            // Otherwise its bgColor, or a light purple default, fills the
                            // background.
                            DialogButton(
                                text = builder.items[0].text,
                                brush = builder.items[0].brush,
                                enabled = builder.items[0].enabled,
                                backgroundColor = builder.items[0].bgColor ?: Color(0xFFCAB1FF),
                                textColor = builder.items[0].color ?: Color.White
                            ) {
                                builder.items[0].onClick(dialog)
                            }
                            Spacer(modifier = Modifier.width(10.dp))
                            // The right button always gets a gradient brush, shifted by its start
                            // offset. Its bgColor or grey fallback is therefore never visible.
                            DialogButton(
                                text = builder.items[1].text,
                                brush = Brush.linearGradient(
                                    colors = listOf(Color(0xFFBC79FF), Color(0xFF8668F9)),
                                    start = Offset(10f, -30f),
                                ),
                                enabled = builder.items[1].enabled,
                                backgroundColor = builder.items[1].bgColor ?: Color(0xFFF3F3F3),
                                textColor = builder.items[1].color ?: Color.White
                            ) {
                                builder.items[1].onClick(dialog)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * The preview builds and shows a real two-button dialog from the preview context, instead of
 * calling HYAlertDialogScreen directly.
 */
@Preview
@Composable
fun HYAlertDialogScreenPreview() {
    val context = LocalContext.current
    KLAlertDialog.Builder(context)
        .setTitle("标题")
        .setMessage("同意授权官方显示该内容至发现页，如被显示，则会公开你的头像与昵称")
        .addButton("确定") {

        }
        .addButton("取消") {

        }.build().show()

}
