/*
 * Renders the top bar's title area from the fields of TopBarViewModel and picks one of several
 * layouts. When titleShow is false, only a non-empty status text is drawn. When it is true, a
 * caller-supplied composable wins; otherwise an icon row or a plain title box is drawn, each faded
 * by titleAlpha. The class itself implements @Composable () -> Unit, so an instance can be passed
 * wherever a composable lambda is expected. The plain title feeds back into the view model:
 * onTextLayout records whether the single line overflowed, and composition reads that flag to
 * decide whether to draw the fading mask.
 */
package com.quanoto.pet.infra.base.ui.components.topbar

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder

import com.quanoto.pet.infra.base.ui.R

/**
 * When custom is non-null it replaces every built-in title layout, but it still appears only while
 * titleShow is true.
 */
class TopBarContent(
    private val viewModel: TopBarViewModel,
    private val custom: (@Composable () -> Unit)?
) : @Composable () -> Unit {


    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    override fun invoke() {
        if (viewModel.titleShow) {
            custom?.let { title ->
                Box(
                    modifier = Modifier.alpha(alpha = viewModel.titleAlpha),
                    contentAlignment = Alignment.TopStart
                ) {
                    title.invoke()
                }
            } ?: run {
                // The icon row needs all three conditions: showIcon, a left-aligned title
                // (titleInCenter false) and a non-empty iconUrl. If any one fails, the plain title
                // box below is used instead, so a centred title never shows the icon, status or
                // preview tag.
                if (viewModel.showIcon && !viewModel.titleInCenter && viewModel.iconUrl.isNotEmpty()) {
                    Row(
                        modifier = Modifier.alpha(alpha = viewModel.titleAlpha),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The placeholder drawable shows while the image loads, and the 36dp image
                        // is cropped into a circle.
                        GlideImage(
                            model = viewModel.iconUrl,
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                            loading = placeholder(R.drawable.ic_placeholder),
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .size(36.dp)
                                .clip(CircleShape)
                        )
                        // Weight with fill = false lets the title take only the width it needs but
                        // shrink first when space runs out. A long title is then ellipsized while
                        // the status and tag after it keep their width. This row uses a fixed
                        // 18sp, unlike the plain title, which follows titleFontSize.
                        Text(
                            text = viewModel.title,
                            modifier = Modifier
                                .weight(1f, fill = false)
                                .padding(start = 8.dp),
                            color = getColor(viewModel.darkMode),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.W600,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        if (viewModel.status.isNotEmpty()) {
                            // A leading space separates the status from the title; here the status
                            // keeps any parentheses it contains.
                            Text(
                                text = " " + viewModel.status,
                                color = Color.Black,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.W600,
                                textAlign = TextAlign.Center,
                            )
                        }
                        // An optional fixed-text tag on a white rounded background, placed 8dp
                        // after the preceding text.
                        if (viewModel.showPreview) {
                            Spacer(modifier = Modifier.width(8.dp))
                            Box(
                                modifier = Modifier
                                    .background(
                                        color = Color.White,
                                        shape = RoundedCornerShape(3.dp)
                                    )
                                    .padding(start = 6.dp, end = 6.dp, top = 2.dp, bottom = 2.dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                                Text(
                                    text = "样式预览",
                                    color = colorResource(id = R.color.color_90black),
                                    fontSize = 10.sp
                                )
                            }
                        }
                        // Keeps an 8dp gap after the last item in the row.
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                } else {
                    Box(
                        modifier = Modifier.alpha(alpha = viewModel.titleAlpha),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // With showFading on, overflow clips instead of adding an ellipsis, so the
                        // gradient below can fade the cut edge. onTextLayout reports the overflow
                        // back to the view model.
                        Text(
                            text = viewModel.title,
                            color = getColor(viewModel.darkMode),
                            fontSize = viewModel.titleFontSize.sp,
                            fontWeight = FontWeight.W600,
                            textAlign = TextAlign.Center,
                            overflow = if (viewModel.showFading) TextOverflow.Clip else TextOverflow.Ellipsis,
                            maxLines = 1,
                            onTextLayout = ::onTextLayout
                        )
                        // The mask flag is written by onTextLayout after text layout, so this
                        // check reads a result from an earlier layout pass, not from the one in
                        // progress.
                        if (viewModel.showFading && viewModel.showFadingMask) {
                            // Fades the clipped end of an overflowing title
                            Spacer(
                                modifier = Modifier
                                    .size(24.dp)
                                    .align(alignment = Alignment.CenterEnd)
                                    .background(
                                        brush = Brush.linearGradient(listOf(Color(0), Color(0xFFFFFFFF)))
                                    )
                            )
                        }
                    }
                }
            }
        } else {
            if (viewModel.status.isNotEmpty()) {
                // In this branch, parentheses are stripped from the status, so "(online)" is shown
                // as "online".
                Text(
                    text = viewModel.status.replace(oldValue = "(", newValue = "")
                        .replace(oldValue = ")", newValue = ""),
                    color = Color.Black,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W600,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }

    // The fading mask is shown only while the title overflows its single line
    private fun onTextLayout(result: TextLayoutResult) {
        // When showFading is off, the flag is left unchanged; didExceedMaxLines becomes true once
        // the title would need more than its single allowed line.
        if (viewModel.showFading) {
            viewModel.showFadingMask = result.multiParagraph.didExceedMaxLines
        }
    }
}
