/*
 * Defines the playback contract a player exposes: data source setup, preparation, transport
 * controls, seeking and range playback, plus position, duration and state read as integers.
 */
package com.quanoto.pet.deps.player

import android.content.Context
import android.view.Surface
import com.quanoto.pet.deps.player.callback.VideoEvent

interface IPlayer {

    val videoEvent: VideoEvent

    /**
     * currentMs and durationMs are what ProgressTimerQuery reads on every tick to report progress.
     */
    val currentMs: Int

    val durationMs: Int

    val currentState: Int

    fun isPlaying(): Boolean

    fun setLoopback(loop: Boolean)

    fun setSurfaceView(surfaceView: IPlaySurfaceView)

    fun setSurface(surface: Surface?)

    fun setDataSource(context: Context, videoInfo: VideoInfo)

    fun prepareAsync()

    fun playDataSource(context: Context, videoInfo: VideoInfo)

    fun start()

    fun pause()

    fun reset()

    fun stop()

    fun release()

    fun seekTo(positionMs: Int)

    fun playRange(startMs: Int, endMs: Int, autoPauseEnd: Boolean = false)

}
