package com.quanoto.pet.deps.player.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quanoto.pet.deps.player.R
import com.quanoto.pet.infra.base.ui.compose.theme.KLTheme
import com.quanoto.pet.infra.common.kts.formatMSecond

import kotlin.math.roundToInt

/**
 * Bar of play toggle, elapsed time, seek slider, total time and fullscreen toggle. It holds no
 * state; every value is read from viewModel and every change goes back through the callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerControllerContent(
    viewModel: ControllerViewModel,
    togglePlay: () -> Unit,
    seekTo: (Float) -> Unit,
    toggleScreen: () -> Unit,
) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(50.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {

        // The icon shows the action state: pause while playing, play otherwise.
        Icon(painter = painterResource(if (viewModel.playing) R.drawable.ic_pause_white_24dp else R.drawable.ic_play_arrow_white_24dp),
            contentDescription = null, modifier = Modifier
                .size(48.dp)
                .clickable {
                    togglePlay()
                }
                .padding(12.dp),
            tint = Color.White)
        // currentPosition is a fraction of the duration; clamp the shown time to the duration
        val currentPosition = (viewModel.currentPosition * viewModel.duration).roundToInt()
        // Rounding the fraction times the duration can come out above the duration, so the elapsed
        // label is capped at the total.
        Text(text = (if (currentPosition > viewModel.duration) viewModel.duration else currentPosition).formatMSecond(),
            modifier = Modifier.width(36.dp),
            color = Color.White,
            fontSize = 12.sp)
        // The slider works on the same fraction as currentPosition, so seekTo receives a fraction
        // rather than milliseconds, for example 0.25 on a 60000 ms clip for the 15000 ms point.
        Slider(modifier = Modifier
            .weight(1F)
            .padding(horizontal = 2.dp),
            value = viewModel.currentPosition,
            onValueChange = { seekTo(it) },
            colors = SliderDefaults.colors(thumbColor = Color.White,
                activeTrackColor = KLTheme.colors.brandActiveColor,
                inactiveTrackColor = KLTheme.colors.fillBackgroundColor),
            thumb = {
                SliderDefaults.Thumb(
                    interactionSource = remember { MutableInteractionSource() },
                    colors = SliderDefaults.colors(thumbColor = Color.White))
            },
            track = { sliderState ->
                SliderDefaults.Track(
                    sliderState = sliderState,
                    colors = SliderDefaults.colors(
                        activeTrackColor = KLTheme.colors.brandActiveColor,
                        inactiveTrackColor = KLTheme.colors.fillBackgroundColor))
            })
        // Both time labels are fixed at 36dp so the slider's weighted width stays put as the
        // digits change.
        Text(text = viewModel.duration.formatMSecond(), modifier = Modifier.width(36.dp), color = Color.White, fontSize = 12.sp, textAlign = TextAlign.End)
        Icon(painter = painterResource(if (viewModel.fullScreen) R.drawable.ic_fullscreen_exit_white_24dp else R.drawable.ic_fullscreen_white_24dp),
            contentDescription = null, modifier = Modifier
                .size(48.dp)
                .clickable {
                    toggleScreen()
                }
                .padding(12.dp),
            tint = Color.White)
    }
}

/**
 * The preview writes the seek fraction straight back into the model so dragging moves the slider
 * with no player behind it.
 */
@Preview
@Composable
fun PlayerControllerPreview() {
    val ui = ControllerViewModel()
    PlayerControllerContent(ui, togglePlay = {}, seekTo = { ui.currentPosition = it }, toggleScreen = {})
}
