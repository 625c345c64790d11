/*
 * Lets concrete players report playback events in one place: each notify method forwards to the
 * shared VideoEvent with this player as the source. Release drops every registered listener. The
 * VideoEvent is created lazily on first access, so registration and dispatch use the same
 * instance.
 */
package com.quanoto.pet.deps.player

import com.quanoto.pet.deps.player.callback.VideoEvent

abstract class AbsPlayer : IPlayer {

    override val videoEvent: VideoEvent by lazy {
        VideoEvent()
    }

    fun notifyBufferingEnd() {
        videoEvent.notifyOnBufferingEnd(this)
    }

    fun notifyBufferingStart() {
        videoEvent.notifyOnBufferingStart(this)
    }

    fun notifyBufferingUpdate(percent: Int) {
        videoEvent.notifyOnBufferingUpdate(this, percent)
    }

    open fun notifyCompletion() {
        videoEvent.notifyOnCompletion(this)
    }

    fun notifyError(errorCode: Int, errorMsg: String) {
        videoEvent.notifyOnError(this, errorCode, errorMsg)
    }

    /**
     * Progress is reported first, and a position at or past the duration then counts as
     * completion. For example, 10000 of 10000 fires onProgressChange and then onCompletion, and a
     * duration of 0 makes any position complete.
     */
    open fun notifyPlayProgress(currentMs: Int, durationMs: Int) {
        videoEvent.notifyOnProgressChange(this, currentMs, durationMs)
        if (currentMs >= durationMs) {
            notifyCompletion()
        }
    }

    fun notifyPrepared() {
        videoEvent.notifyOnPrepared(this)
    }

    fun notifySeekComplete() {
        videoEvent.notifyOnSeekComplete(this)
    }

    fun notifyStateChanged(oldState: Int, newState: Int) {
        videoEvent.notifyOnStateChange(this, oldState, newState)
    }

    fun notifyVideoSizeChanged(width: Int, height: Int) {
        videoEvent.notifyOnVideoSizeChanged(this, width, height)
    }

    override fun release() {
        videoEvent.clear()
    }
}
