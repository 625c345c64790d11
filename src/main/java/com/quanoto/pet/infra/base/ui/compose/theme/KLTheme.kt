/*
 * Supplies the app's Compose colours through a static composition local. KLTheme { } provides a
 * default KLColors to its content, and KLTheme.colors reads it inside composition. Outside any
 * KLTheme block, the local still returns a default KLColors.
 */
package com.quanoto.pet.infra.base.ui.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/** 应用的 Compose 配色。 */
data class KLColors(
    val brandActiveColor: Color = Color(0xFFA254FF),
    val divider: Color = Color(0xFFEEEEEE),
    val fillBackgroundColor: Color = Color(0xFFF8F7F9),
    val fillSecondBackgroundColor: Color = Color(0xFFF3F3F3),
    val fillNormalColor: Color = Color(0xFF999999),
    val fillWhiteColor: Color = Color.White,
    val fontTitle: Color = Color(0xFF1C0739),
    val fontMain: Color = Color(0xFF333333),
    val fontDesc: Color = Color(0xFF999999),
    val textMainColor: Color = Color(0xFF333333),
    val textSecondMainColor: Color = Color(0xFF1C0739),
    val textWhiteColor: Color = Color.White,
)

private val LocalKLColors = staticCompositionLocalOf { KLColors() }

object KLTheme {
    /** 组合中读取当前配色。 */
    val colors: KLColors
        @Composable get() = LocalKLColors.current

    /** View 代码中读取配色。 */
    fun colors(): KLColors = KLColors()

    @Composable
    operator fun invoke(content: @Composable () -> Unit) {
        CompositionLocalProvider(LocalKLColors provides KLColors(), content = content)
    }
}

/**
 * Converts a Compose colour to the ARGB Int form that View APIs take.
 */
fun Color.toAndroidColor(): Int = toArgb()
