/*
 * Makes a composable clickable with no indication, so no ripple appears. Through composed, it
 * keeps one remembered interaction source per call site.
 */
package com.quanoto.pet.infra.base.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** 无水波纹的点击。 */
fun Modifier.clickableX(onClick: () -> Unit): Modifier = composed {
    clickable(remember { MutableInteractionSource() }, null, onClick = onClick)
}
