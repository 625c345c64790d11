/*
 * Describes one single-operate dialog action: its label, optional colours and modifier, and a
 * handler run with that dialog as receiver.
 */
package com.quanoto.pet.infra.base.ui.components.dialog

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

data class HYSingleDialogItem(
    val text: String,
    val color: Color? = null,
    val bgColor: Color? = null,
    val modifier: Modifier? = null,
    val onClick: KLSingleOperateDialog.() -> Unit
)
