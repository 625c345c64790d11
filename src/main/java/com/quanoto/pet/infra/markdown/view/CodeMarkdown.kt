/*
 * Renders a code block as a rounded card. The card's text scrolls sideways, and a circular copy
 * button sits over its top-right corner. The text shown is codeSpan.composeCode.text, and the same
 * string goes to copyListener when the button is tapped. All colors are read from KLTheme.
 */
package com.quanoto.pet.infra.markdown.view

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quanoto.pet.infra.base.ui.compose.clickableX
import com.quanoto.pet.infra.base.ui.compose.theme.KLTheme
import com.quanoto.pet.infra.markdown.OnCodeCopyListener
import com.quanoto.pet.infra.markdown.R
import com.quanoto.pet.infra.markdown.code.CodeSpan

@Composable
fun CodeMarkdown(
    modifier: Modifier = Modifier, codeSpan: CodeSpan, copyListener: OnCodeCopyListener? = null
) {

    val theme = KLTheme

    // Modifier order matters here. The first two paddings come before background, so they act as
    // outer margins: 12dp above and below, 56dp at the start and 16dp at the end. The rounded fill
    // is drawn inside them, and the last 8dp vertical padding insets the content within the fill.
    Box(
        modifier = modifier
            .padding(
                vertical = 12.dp,
                horizontal = 0.dp
            )
            .padding(
                start = 56.dp,
                end = 16.dp,
                top = 0.dp,
                bottom = 0.dp
            )
            .background(
                color = theme.colors.fillSecondBackgroundColor,
                shape = RoundedCornerShape(10.dp),
            )
            .padding(
                vertical = 8.dp,
                horizontal = 0.dp
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // Code lines are not wrapped; the Row scrolls horizontally instead. The 16dp spacers sit
        // inside the scrolled Row, so they scroll with the text rather than staying fixed at the
        // card edges.
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Left padding space
            Spacer(modifier = Modifier.size(16.dp))
            Text(
                text = codeSpan.composeCode.text,
                color = theme.colors.textMainColor, fontSize = 18.sp,
                lineHeight = 27.sp,
            )
            // Right padding space
            Spacer(modifier = Modifier.size(16.dp))
        }
        // Declared after the Row, so the Box draws it on top. It is aligned TopEnd with 8dp top
        // and 16dp end padding, so it floats over the text instead of taking layout space from it.
        Box(
            modifier = Modifier
                .padding(top = 8.dp, end = 16.dp)
                .size(24.dp)
                .align(Alignment.TopEnd)
                .clip(CircleShape)
                .background(
                    color = theme.colors.fillNormalColor
                )
                .clickableX {
                    // With a null copyListener the tap has no effect here; with a listener, it
                    // gets the full code text.
                    copyListener?.onCopy(codeSpan.composeCode.text)
                },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_copy),
                contentDescription = "copy",
                modifier = Modifier.size(16.dp)
            )
        }

    }

}
