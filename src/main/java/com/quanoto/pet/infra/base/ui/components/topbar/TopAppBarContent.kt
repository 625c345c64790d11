/*
 * Composable object that draws a top app bar by calling TopAppBarLayout with the bar's height,
 * title style, centering flag, padding and three slot lambdas, plus the theme's title font color.
 * It also passes a modifier that clips to bounds and paints a divider along the bottom edge.
 */
package com.quanoto.pet.infra.base.ui.components.topbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.quanoto.pet.infra.base.ui.compose.theme.KLTheme

class TopAppBarContent(
    val backgroundColor: Color,
    val height: Float,
    val titleTextStyle: TextStyle,
    val isTitleInCenter: Boolean,
    val horizontalPadding: Float,
    val navigationRaw: @Composable () -> Unit,
    val title: @Composable () -> Unit,
    val actionRow: @Composable () -> Unit,
) :
    @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Read during composition and captured by the draw lambda below, which runs later in the
        // draw phase.
        val divider = KLTheme.colors.divider

        TopAppBarLayout(
            Modifier
                .clipToBounds()
                .drawBehind {
                    // A transparent bar gets no bottom divider.
                    if (backgroundColor == Color.Transparent) {
                        return@drawBehind
                    }
                    // The line's center sits half a stroke above the bottom, so the whole stroke
                    // stays inside the clipped bounds; with a line height of 1 and density 2, a
                    // 2px stroke is centered at height minus 1.
                    drawLine(
                        divider,
                        Offset(0f, (size.height - TopAppBarBottomLineHeight * density / 2)),
                        Offset(size.width, (size.height - TopAppBarBottomLineHeight * density / 2)),
                        strokeWidth = TopAppBarBottomLineHeight * density
                    )
                },
            height,
            KLTheme.colors.fontTitle,
            titleTextStyle,
            isTitleInCenter,
            horizontalPadding,
            navigationRaw,
            title,
            actionRow
        )
    }

}
