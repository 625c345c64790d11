/*
 * Wraps an Android MediaPlayer behind the AbsPlayer interface, tracking the playback state itself
 * and forwarding player events to AbsPlayer's notify methods. A single inner listener receives
 * every MediaPlayer callback and holds the current state, which most public methods check before
 * touching the player, so those calls do nothing after release. A typical flow is setSurfaceView,
 * then playDataSource, which sets the source and prepares asynchronously, after which onPrepared
 * starts playback. A start time and an end time bound playback: start seeks to the start time once
 * a range was set or playback completed, and progress reports pause once they reach the end time.
 */
package com.quanoto.pet.deps.player.system

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.view.Surface
import com.quanoto.pet.deps.player.AbsPlayer
import com.quanoto.pet.deps.player.IPlaySurfaceView
import com.quanoto.pet.deps.player.ISurfaceViewCallback
import com.quanoto.pet.deps.player.PlayState
import com.quanoto.pet.deps.player.VideoInfo
import com.quanoto.pet.deps.player.callback.ProgressTimerQuery
import com.quanoto.pet.deps.player.view.PlayerSurfaceView
import com.quanoto.pet.infra.log.KLLog

class SystemPlayer : AbsPlayer() {

    companion object {
        private const val FILE_SCHEME = "file"
    }

    /**
     * These are lazy, but the init block touches player, listener and progressTimerQuery, so all
     * three exist as soon as the instance is constructed, while surfaceHandler is created on first
     * surface use.
     */
    private val player: MediaPlayer by lazy { newPlayer() }
    private val listener: SysCompositionListener by lazy { newListener() }
    private val surfaceHandler: SurfaceHandler by lazy { newSurfaceHandler() }
    private val progressTimerQuery: ProgressTimerQuery by lazy { newProgressTimerQuery() }

    private var videoInfo: VideoInfo? = null
    /**
     * Playback bounds in milliseconds: endTime is the media duration after preparation or the
     * range end set by playRange, and start seeks to startTime.
     */
    private var startTime: Int = 0
    private var endTime: Int = 0
    /**
     * Set by playRange and never cleared here, so every later start seeks back to startTime.
     */
    private var needStartTime: Boolean = false
    /**
     * One-shot flag that handlePrepared consumes, starting playback once and then clearing it.
     */
    private var autoPlay: Boolean = false
    private var surface: IPlaySurfaceView? = null

    /**
     * Registers the one listener for all seven MediaPlayer callbacks before any source is set, so
     * no preparation or error event can be missed.
     */
    init {
        player.setOnInfoListener(listener)
        player.setOnErrorListener(listener)
        player.setOnPreparedListener(listener)
        player.setOnCompletionListener(listener)
        player.setOnSeekCompleteListener(listener)
        player.setOnVideoSizeChangedListener(listener)
        player.setOnBufferingUpdateListener(listener)
        progressTimerQuery.init()
    }

    /**
     * The state becomes PREPARED first because start refuses other states, and endTime takes the
     * now-known duration so progress checks pause at the end.
     */
    private fun handlePrepared() {
        listener.onStateChange(PlayState.STATE_PREPARED)
        endTime = player.duration
        if (autoPlay) {
            autoPlay = false
            start()
        }
    }

    /**
     * Sizes the current surface view to the video's pixel dimensions; with no view attached, the
     * change is dropped.
     */
    private fun handleVideoSizeChanged(width: Int, height: Int) {
        surface?.setFixedSize(width, height)
    }

    private fun isReleased() = listener.state == PlayState.STATE_RELEASED

    override val currentMs: Int
        get() = player.currentPosition

    override val currentState: Int
        get() = listener.state

    override val durationMs: Int
        get() = player.duration

    override fun isPlaying(): Boolean {
        // A MediaPlayer must not be used after release, so a released player answers from the
        // tracked state instead.
        return if (isReleased()) false else player.isPlaying
    }

    override fun notifyCompletion() {
        super.notifyCompletion()
    }

    override fun notifyPlayProgress(currentMs: Int, durationMs: Int) {
        super.notifyPlayProgress(currentMs, durationMs)
        // Enforces the end bound: with endTime 5000, a report at 5010 ms pauses playback.
        if (currentMs >= endTime) {
            pause()
        }
    }

    override fun pause() {
        if (!isReleased() && isPlaying()) {
            player.pause()
            listener.onStateChange(PlayState.STATE_PAUSE)
        }
    }

    override fun playDataSource(context: Context, videoInfo: VideoInfo) {
        // A playing instance is stopped and reset first; any other non-idle player has its
        // MediaPlayer reset but keeps its surface view, and an idle player goes straight to
        // setDataSource.
        if (isPlaying()) {
            pause()
            stop()
            reset()
        } else if (!isReleased() && listener.state != PlayState.STATE_INITIALIZED) {
            player.reset()
        }
        // Makes handlePrepared start playback as soon as the asynchronous preparation finishes.
        autoPlay = true
        setDataSource(context, videoInfo)
        prepareAsync()
    }

    override fun playRange(startTime: Int, endTime: Int, play: Boolean) {
        if (!isReleased()) {
            // The second argument is added to startTime, so it acts as a length: playRange(2000,
            // 3000, true) plays from 2000 to 5000 ms, and later start calls seek back to 2000.
            needStartTime = true
            this.startTime = startTime
            this.endTime = startTime + endTime
            seekTo(startTime)
            // start returns early unless the state is PREPARED, PAUSE or COMPLETE, so play only
            // takes effect once the source is prepared.
            if (!play && isPlaying()) {
                pause()
            }
            if (play && !isPlaying()) {
                start()
            }
        }
    }

    override fun prepareAsync() {
        if (!isReleased()) {
            try {
                // Preparation finishes later in onPrepared, and PREPARING is recorded only if this
                // call does not throw. A thrown exception is reported with code -1 and its
                // message, or an empty string when it has none.
                player.prepareAsync()
                listener.onStateChange(PlayState.STATE_PREPARING)
            } catch (e: Exception) {
                listener.onStateChange(PlayState.STATE_ERROR)
                notifyError(-1, e.message.orEmpty())
                KLLog.e("SystemPlayer", "prepareAsync error: ${e.message}")
            }
        }
    }

    override fun release() {
        // AbsPlayer's release runs first, then the MediaPlayer is freed and the state set to
        // RELEASED, which makes most later calls return early. The surface callback is removed and
        // the view detached so the view no longer drives this player.
        super.release()
        player.release()
        listener.onStateChange(PlayState.STATE_RELEASED)
        surface?.removeCallback(surfaceHandler)
        progressTimerQuery.destroy()
        (surface as? PlayerSurfaceView)?.detachPlayer()
    }

    override fun reset() {
        // Clearing surface makes the next setSurfaceView call treat any view as new.
        player.reset()
        surface = null
    }

    override fun seekTo(timeMs: Int) {
        if (isReleased()) {
            return
        }
        player.seekTo(timeMs)
    }

    override fun setDataSource(context: Context, videoInfo: VideoInfo) {
        this.videoInfo = videoInfo
        // The URL is parsed as a Uri and passed with the request headers; a failure records
        // STATE_ERROR and is logged rather than thrown.
        val uri = Uri.parse(videoInfo.url)
        try {
            player.setDataSource(context, uri, videoInfo.header)
        } catch (e: Exception) {
            listener.onStateChange(PlayState.STATE_ERROR)
            KLLog.e("SystemPlayer", "setDataSource error: ${e.message}")
        }
    }

    override fun setLoopback(loopback: Boolean) {
        player.isLooping = loopback
    }

    override fun setSurface(surface: Surface?) {
        player.setSurface(surface)
    }

    override fun setSurfaceView(surfaceView: IPlaySurfaceView) {
        // Only a different view is taken over, and it inherits the previous view's XY axis mode,
        // or 0 when there was none.
        if (this.surface != surfaceView) {
            val oldXY = this.surface?.run {
                removeCallback(surfaceHandler)
                getXYAxis()
            } ?: 0
            this.surface = surfaceView
            // If the surface isn't ready yet, SurfaceHandler.onSurfaceCreated attaches it later.
            if (surfaceView.isSurfaceReady()) {
                setSurface(surfaceView.getSurface())
            }
            surfaceView.addCallback(surfaceHandler)
            surfaceView.setXYAxis(oldXY)
            (surfaceView as? PlayerSurfaceView)?.attachPlayer(this)
        }
    }

    override fun start() {
        // Playback is allowed only from PREPARED, PAUSE or COMPLETE, and any other state,
        // including preparing, error or released, is ignored.
        if (
            isReleased() ||
            listener.state != PlayState.STATE_PREPARED &&
            listener.state != PlayState.STATE_PAUSE &&
            listener.state != PlayState.STATE_COMPLETE
        ) {
            return
        }
        // After completion, or once a range has been set, playback restarts at startTime, which is
        // 0 when playRange was never called.
        if (needStartTime || listener.state == PlayState.STATE_COMPLETE) {
            player.seekTo(startTime)
        }
        player.start()
        listener.onStateChange(PlayState.STATE_START)
    }

    override fun stop() {
        if (isReleased()) {
            return
        }
        player.stop()
        listener.onStateChange(PlayState.STATE_STOPPED)
    }

    private fun newProgressTimerQuery() = ProgressTimerQuery(this)
    private fun newListener() = SysCompositionListener()
    private fun newSurfaceHandler() = SurfaceHandler()
    private fun newPlayer() = MediaPlayer()

    inner class SysCompositionListener :
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnBufferingUpdateListener {

        // Starts as INITIALIZED, which playDataSource treats as needing no MediaPlayer reset.
        var state: Int = PlayState.STATE_INITIALIZED

        // Every state change goes through here so AbsPlayer receives both the old and the new
        // state.
        fun onStateChange(newState: Int) {
            val oldState = state
            state = newState
            notifyStateChanged(oldState, newState)
        }

        override fun onInfo(player: MediaPlayer?, what: Int, extra: Int): Boolean {
            KLLog.i("SystemPlayer", "onInfo: what=$what, extra=$extra")
            when (what) {
                MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                    notifyBufferingStart()
                }

                MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                    notifyBufferingEnd()
                }
            }
            // Returning false leaves the info unhandled; only buffering start and end are
            // forwarded.
            return false
        }

        override fun onError(player: MediaPlayer?, what: Int, extra: Int): Boolean {
            onStateChange(PlayState.STATE_ERROR)
            notifyError(what, extra.toString())
            KLLog.e("SystemPlayer", "onError: what=$what, extra=$extra")
            // Returning false makes MediaPlayer also call onCompletion, so the ERROR state is then
            // replaced by COMPLETE.
            return false
        }

        override fun onPrepared(player: MediaPlayer?) {
            // handlePrepared runs before notifyPrepared, so with autoPlay set, playback has
            // already started when listeners hear of preparation.
            handlePrepared()
            notifyPrepared()
        }

        override fun onCompletion(player: MediaPlayer?) {
            onStateChange(PlayState.STATE_COMPLETE)
            notifyCompletion()
        }

        override fun onSeekComplete(mediaPlayer: MediaPlayer?) {
            notifySeekComplete()
        }

        override fun onVideoSizeChanged(player: MediaPlayer?, width: Int, height: Int) {
            handleVideoSizeChanged(width, height)
            notifyVideoSizeChanged(width, height)
        }

        override fun onBufferingUpdate(mediaPlayer: MediaPlayer?, percent: Int) {
            notifyBufferingUpdate(percent)
        }

    }

    inner class SurfaceHandler : ISurfaceViewCallback {
        override fun onSurfaceCreated() {
            // Reads the current surface field, so the newly created surface of whichever view is
            // attached now goes to the player.
            player.setSurface(surface?.getSurface())
        }

        override fun onSurfaceDestroyed() {
            // Detaching keeps the player from rendering into a surface that no longer exists.
            player.setSurface(null)
        }

        override fun onSurfaceChanged(width: Int, height: Int) {
        }
    }
}
