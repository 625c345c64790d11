/*
 * Draws the body of a single-action dialog in Compose. A white rounded card shows an optional
 * title, an optional message, caller-supplied content and an optional single button, all read from
 * a KLSingleOperateDialog.Builder. The button's click calls the builder item's onClick and passes
 * the dialog instance. SingleDialogButton draws that button, and the preview builds and shows a
 * sample dialog through the builder chain.
 */
@file:JvmName("KLSingleOperateDialogKt")

package com.quanoto.pet.infra.base.ui.components.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quanoto.pet.infra.base.ui.compose.theme.KLTheme

@Composable
fun HYSingleOperateDialogScreen(
    dialog: KLSingleOperateDialog, builder: KLSingleOperateDialog.Builder
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .widthIn(max = 330.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 24.dp, horizontal = 12.dp),

            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each optional part is emitted only when its builder value is non-null, so any of
            // them can be left out.
            builder.title?.let {
                Text(
                    modifier = Modifier.padding(horizontal = 24.dp),
                    text = it,
                    color = KLTheme.colors.fontMain,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(600),
                    textAlign = TextAlign.Center,
                )
            }
            builder.message?.let {
                // This spacer belongs to the message, so a message with no title still gets a 16dp
                // gap below the Column's 24dp top padding.
                Spacer(Modifier.height(16.dp))
                Text(
                    modifier = Modifier.padding(horizontal = 12.dp),
                    text = it,
                    color = KLTheme.colors.textSecondMainColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    textAlign = TextAlign.Center,
                )
            }
            if (builder.content != remember { {} }) {
                // Whatever content emits sits inside the Column, between the message and the
                // button, and is centred horizontally like the text.
                builder.content()
            }
           builder.item?.let {
               // The 24dp gap appears only together with the button, so a dialog without a button
               // ends at its content plus the bottom padding.
               Spacer(Modifier.height(24.dp))
               SingleDialogButton(
                   text = it.text,
                   modifier = it.modifier,
                   backgroundColor = it.bgColor ?: Color(0xFFF3F3F3),
                   textColor = it.color ?: Color(0xFF181818),
                   onClick = {
                       it.onClick(dialog)
                   }
               )
           }
        }
    }
}

@Composable
fun SingleDialogButton(
    text: String,
    modifier: Modifier? = null,
    backgroundColor: Color = Color(0xFFF3F3F3),
    textColor: Color = Color(0xFF181818),
    onClick: () -> Unit = {},
) {
    // A caller modifier replaces the whole default chain of background, 148x40dp size and clip, so
    // backgroundColor has no effect in that case. clickable is appended in both cases, so the
    // click still works.
    Box(
        modifier = (modifier ?: Modifier
            .background(color = backgroundColor, shape = RoundedCornerShape(8.dp))
            .size(width = 148.dp, height = 40.dp)
            .clip(shape = RoundedCornerShape(8.dp))
                )
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = textColor,
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
        )
    }
}

@Composable
@Preview
fun HYSingleDialogScreenPreview() {
    // addButton passes a gradient modifier, which overrides the button's default styling. The
    // empty trailing lambda is the click handler, and show is called directly during composition.
    KLSingleOperateDialog.Builder(LocalContext.current)
        .setTitle("标题")
        .setMessage("同意授权官方显示该内容，如被显示，则会公开你的头像与昵称")
        .addButton("确定",modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .padding(horizontal = 17.dp)
            .background(
                brush = Brush.linearGradient(
                    listOf(
                        Color(0xFF04D46F),
                        Color(0xFF1CC9FE)
                    )
                ), shape = RoundedCornerShape(8.dp)
            )
            .clip(shape = RoundedCornerShape(8.dp))) {

        }
        .build().show()
}
