/*
 * Shows a permission hint as a Compose-drawn dialog. The Builder collects an optional title and
 * message, build() creates the dialog, and init sets a ComposeView with a transparent window
 * background that renders PermissionHintScreen from the builder. The screen lays out a
 * top-aligned, horizontally centred column in which each text block appears only when its value is
 * set. A preview builds and shows the dialog with sample text.
 */
package com.quanoto.pet.infra.base.ui.components.dialog

import android.content.Context
import androidx.activity.ComponentDialog
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quanoto.pet.infra.base.ui.compose.theme.KLTheme

/**
 * 权限提示对话框
 */
class PermissionHintDialog constructor(val builder: Builder) : ComponentDialog(builder.context) {
    /**
     * No cancel listener or outside-touch setting is applied here, so the ComponentDialog defaults
     * stay in effect.
     */
    init {
        val view = ComposeView(context)
        setContentView(view)
        // Clearing the window background leaves only the composable's own drawing visible.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        view.setContent {
            PermissionHintScreen(this, builder)
        }
    }

    class Builder(val context: Context) {
        var title: String? = null
        var message: String? = null
        /**
         * The screen reads this list only to check whether it is empty.
         */
        val items = mutableListOf<HYAlertDialogItem>()

        fun build() = PermissionHintDialog(this)

        fun setMessage (message: String?) = apply {
            this.message = message
        }

        fun setTitle (title: String?) = apply {
            this.title = title
        }
    }
}

@Composable
fun PermissionHintScreen(dialog: PermissionHintDialog, builder: PermissionHintDialog.Builder) {
    // The column is pinned to the top of a box that fills the dialog, so content starts under the
    // 24dp top padding rather than being centred vertically.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null title drops both the spacer and the text. With both title and message set,
            // the message starts 24 + 36 dp + the title height + 48 dp from the top.
            builder.title?.let {
                Spacer(Modifier.height(36.dp))
                Text(
                    text = it,
                    modifier = Modifier.padding(horizontal = 24.dp),
                    fontWeight = FontWeight(600),
                    fontSize = 22.sp,
                    textAlign = TextAlign.Center,
                    color = KLTheme.colors.fontMain,
                )
            }
            // The message gets a larger 48dp gap and 18sp, weight-400 text in the description
            // colour, which sets it apart from the 22sp, weight-600 title.
            builder.message?.let {
                Spacer(Modifier.height(48.dp))
                Text(
                    text = it,
                    modifier = Modifier.padding(horizontal = 24.dp),
                    fontWeight = FontWeight(400),
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center,
                    color = KLTheme.colors.fontDesc,
                )
            }
            // This section is added only when items is non-empty, with a 24dp gap above the row.
            if (builder.items.isNotEmpty()) {
                Spacer(Modifier.height(24.dp))
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                }
            }
        }
    }
}

@Preview
@Composable
fun PermissionHintScreenPreview() {

    // Uses the preview's composition context to build the dialog, then shows it with sample title
    // and message text.
    val context = LocalContext.current
    PermissionHintDialog.Builder(context)
        .setTitle("标题")
        .setMessage("内容")
        .build()
        .show()

}
