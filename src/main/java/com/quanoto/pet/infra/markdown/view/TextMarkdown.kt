/*
 * Shows a CharSequence in a Compose layout by hosting a classic TextView through AndroidView.
 * createTextView builds and styles the view once in the factory. bindTextToView sets the text
 * again on each update pass, so a changed sequence reaches the view that already exists.
 */
package com.quanoto.pet.infra.markdown.view

import android.content.Context
import android.os.Build
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import com.quanoto.pet.infra.base.ui.compose.theme.KLTheme
import com.quanoto.pet.infra.common.utils.SystemApiHelper
import com.quanoto.pet.infra.common.utils.dp2px

/**
 * 整体文字区域使用Text
 */
@Composable
fun TextMarkdown(
    modifier: Modifier = Modifier,
    sequence: CharSequence
) {
    AndroidView(factory = {
        createTextView(sequence = sequence, context = it)
    }, modifier = modifier) {
        bindTextToView(sequence, it)
    }
}

fun bindTextToView(sequence: CharSequence, textView: TextView) {
    textView.setText(sequence)
}

fun createTextView(
    sequence: CharSequence,
    context: Context
) =
    TextView(context).apply {
        textSize = 18f
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The lineHeight setter needs API 28, so older devices keep the default spacing that
            // follows from the 18sp text size.
            lineHeight = dp2px(27)
        }
        setTextColor(KLTheme.colors().textMainColor.toArgb())
        text = sequence
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SystemApiHelper.setJustificationMode(this)
        }
    }
