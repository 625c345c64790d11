/*
 * Hosts a Compose control bar inside a FrameLayout and connects it to an IPlayer. The bar has
 * play/pause, elapsed time, a seek slider, the total time and a fullscreen toggle. Player events
 * reach onStateChanged and onProgressChange, which copy duration, position and the playing flag
 * into the shared viewModel that PlayerControllerContent reads. Taps and slider drags go back
 * through lambdas to togglePlay, seekTo and toggleScreen, which act on the attached player or the
 * hosting Activity. Listeners are added on attachPlayer and on window attach, and removed on
 * detachPlayer and on window detach.
 */
package com.quanoto.pet.deps.player.view

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import com.quanoto.pet.deps.player.IPlayer
import com.quanoto.pet.deps.player.IPlayerController
import com.quanoto.pet.deps.player.PlayState
import com.quanoto.pet.deps.player.callback.IPlayerCallback
import com.quanoto.pet.deps.player.callback.OnStateChangeListener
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
 * Acts as the controller the player is given and as the listener for that player's state and
 * progress events.
 */
class PlayerController : FrameLayout, IPlayerController, OnStateChangeListener,
    IPlayerCallback {
    /**
     * Stays null until attachPlayer runs, and again after detachPlayer; each method that needs it
     * returns early when it is null.
     */
    private var player: IPlayer? = null
    /**
     * Another view whose visibility follows this one in show and hide.
     */
    private var view: View? = null

    /**
     * Kotlin runs property initializers such as viewModel before these constructor bodies, so init
     * can already capture viewModel in the composable.
     */
    constructor(context: Context) : super(context) { init() }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { init() }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { init() }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) { init() }

    /**
     * The only state shared between this view and the composable: the player callbacks write it
     * and the UI reads it.
     */
    private val viewModel = ControllerViewModel()
    /**
     * The parent's layout width and height, saved on entering fullscreen and restored on exit;
     * both start at 0.
     */
    private var lastWidth = 0
    private var lastHeight = 0

    private fun init() {
        // Full width with wrapped height, so the 50dp row in the composable sets this view's
        // height.
        val lp = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        val composeView = ComposeView(context)
        // The composable gets only lambdas, so it never holds the player or this view.
        composeView.setContent {
            PlayerControllerContent(
                viewModel = viewModel,
                togglePlay = { togglePlay() },
                seekTo = { seekTo(it) },
                toggleScreen = { toggleScreen() }
            )
        }
        addView(composeView, lp)
    }

    private fun togglePlay() {
        val player = player ?: return
        if (player.isPlaying()) player.pause() else player.start()
    }

    private fun toggleScreen() {
        // viewModel.fullScreen alone decides the direction; handleBackPressed reads the same flag.
        if (!viewModel.fullScreen) enterFullScreen()
        else exitFullScreen()
    }

    private fun enterFullScreen() {
        // Works only when the view's context is itself an Activity; with any other context the
        // call does nothing and fullScreen stays false.
        val activity = getActivity() ?: return
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        activity.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Requires a ViewGroup parent; a null or other parent makes the cast throw.
        val frameLayout = parent as ViewGroup
        val lp = frameLayout.layoutParams
        // The old size is stored before it is overwritten, e.g. a 200px-high parent has 200 saved
        // and then gets MATCH_PARENT.
        lastWidth = lp.width
        lastHeight = lp.height
        lp.height = LayoutParams.MATCH_PARENT
        lp.width = LayoutParams.MATCH_PARENT
        frameLayout.layoutParams = lp
        viewModel.fullScreen = true
    }

    private fun exitFullScreen() {
        val activity = getActivity() ?: return
        val winParams = activity.window.attributes
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // ANDing with the inverted flag clears only the fullscreen bit and keeps the other window
        // flags.
        winParams.flags = winParams.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
        activity.window.attributes = winParams
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        winParams.flags = winParams.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
        val frameLayout = parent as ViewGroup
        val lp = frameLayout.layoutParams
        // Only reachable after enterFullScreen has set fullScreen, so these hold the saved size
        // and not their initial zeros.
        lp.height = lastHeight
        lp.width = lastWidth
        frameLayout.layoutParams = lp
        viewModel.fullScreen = false
    }

    private fun getActivity(): Activity? {
        return if (context is Activity) context as Activity else null
    }

    /**
     * positionPercent is the slider fraction, from 0 to 1.
     */
    private fun seekTo(positionPercent: Float) {
        val player = this.player ?: return
        val duration = player.durationMs
        // e.g. a 60000 ms duration at 0.25 gives 15000 ms.
        val position = (duration * positionPercent).toInt()
        // A position that truncates to 0, or one past the duration, is ignored, so the slider
        // value and the player stay unchanged.
        if (position <= duration && position > 0) {
            // Moves the slider at once rather than waiting for the next progress event.
            viewModel.currentPosition = positionPercent
            player.seekTo(position)
            // Repeats the current play or pause call after the seek so the play state stays as it
            // was.
            if (player.isPlaying()) {
                player.start()
            } else {
                player.pause()
            }
        }
    }

    /**
     * The safe calls make this a no-op if the view reaches the window before a player is attached.
     */
    private fun registerListener() {
        player?.videoEvent?.addOnStateChangeListener(this)
        player?.videoEvent?.addOnPlayerCallback(this)
    }

    private fun unregisterListener() {
        player?.videoEvent?.removeOnStateChangeListener(this)
        player?.videoEvent?.removeOnPlayerCallback(this)
    }

    /**
     * A prepared player gets a full refresh, including its duration; other states update only the
     * playing flag.
     */
    private fun updateState(state: Int) {
        val player = this.player ?: return
        if (state == PlayState.STATE_PREPARED) {
            updatePosition()
        } else {
            viewModel.playing = player.isPlaying()
        }
    }

    private fun updatePosition() {
        val player = this.player ?: return
        val duration = player.durationMs
        // An unknown or zero duration is skipped, which also keeps the next division away from
        // zero.
        if (duration <= 0) return
        viewModel.duration = duration
        // e.g. 15000 ms played of 60000 gives a fraction of 0.25.
        viewModel.currentPosition = player.currentMs.toFloat() / viewModel.duration
        viewModel.playing = player.isPlaying()
    }

    override fun attachPlayer(player: IPlayer) {
        this.player = player
        registerListener()
    }

    override fun attachView(view: View) {
        this.view = view
    }

    /**
     * Listeners are removed first because unregisterListener reaches them through the player
     * reference.
     */
    override fun detachPlayer() {
        unregisterListener()
        this.player = null
    }

    override fun hide() {
        // Hides the attached view together with this one, and only when currently visible.
        if (isShowing()) {
            visibility = GONE
            view?.visibility = GONE
        }
    }

    override fun isShowing(): Boolean = visibility == VISIBLE

    override fun show() {
        if (!isShowing()) {
            visibility = VISIBLE
            view?.visibility = VISIBLE
        }
    }

    override fun onError(player: IPlayer, errorType: Int, errorMsg: String) {
    }

    override fun onCompletion(player: IPlayer) {
    }

    /**
     * Pairs with onDetachedFromWindow so listeners follow the window lifecycle.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerListener()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterListener()
    }

    override fun onStateChanged(player: IPlayer, previousState: Int, state: Int) {
        updateState(state)
    }

    /**
     * Ignores the passed values and reads duration and position from the player through
     * updatePosition.
     */
    override fun onProgressChange(player: IPlayer, duration: Int, position: Int) {
        updatePosition()
    }

    /**
     * Returns true when the back press was used to leave fullscreen; otherwise the caller should
     * handle back normally.
     */
    fun handleBackPressed(): Boolean {
        if (viewModel.fullScreen) {
            exitFullScreen()
            return true
        }
        return false
    }
}

/**
 * Keeps no player state: it draws the viewModel fields and passes user input to the callbacks.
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

        // The icon shows the action a tap will take: pause while playing, play otherwise.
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
        // e.g. a fraction of 0.5 with a 60000 ms duration shows 30000 ms.
        Text(text = formatMSecond(if (currentPosition > viewModel.duration) viewModel.duration else currentPosition),
            modifier = Modifier.width(36.dp),
            color = Color.White,
            fontSize = 12.sp)
        // Weight 1 lets the slider fill the width left after the fixed-size icons and labels.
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
        Text(text = formatMSecond(viewModel.duration), modifier = Modifier.width(36.dp), color = Color.White, fontSize = 12.sp, textAlign = TextAlign.End)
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

@Preview
@Composable
fun PlayerControllerPreview() {
    // A standalone model with no player, so the preview shows default values.
    val ui = ControllerViewModel()
    // The seek lambda writes the fraction straight into the model so the slider can be dragged in
    // the preview.
    PlayerControllerContent(ui, togglePlay = {}, seekTo = { ui.currentPosition = it }, toggleScreen = {})
}
