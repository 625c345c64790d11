/*
 * Holds one alert-dialog button: its label, optional text colour, background colour or gradient
 * brush, a shared enabled flag, and a click handler that receives the owning dialog.
 */
package com.quanoto.pet.infra.base.ui.components.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

data class HYAlertDialogItem(
    val text: String,
    val color: Color? = null,
    val bgColor: Color? = null,
    val brush: Brush? = null,
    val enabled: MutableState<Boolean> = mutableStateOf(true),
    val onClick: (KLAlertDialog) -> Unit
)
