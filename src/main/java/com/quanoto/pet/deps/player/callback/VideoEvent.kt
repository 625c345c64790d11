/*
 * Keeps one listener list per event kind and dispatches each notify call synchronously to every
 * listener in that list, in the order they were added. Error, progress and completion share the
 * IPlayerCallback list, and the three buffering events share the OnBufferingListener list.
 * AbsPlayer owns one instance and calls the notify methods, and clear empties every list on
 * release.
 */
package com.quanoto.pet.deps.player.callback

import com.quanoto.pet.deps.player.IPlayer

class VideoEvent {
    /**
     * These plain lists allow duplicates: a listener added twice receives each event twice, and
     * remove drops only one occurrence.
     */
    private val onPreparedListeners = mutableListOf<OnPreparedListener>()
    private val onBufferingListeners = mutableListOf<OnBufferingListener>()
    private val onSeekCompleteListeners = mutableListOf<OnSeekCompleteListener>()
    private val onVideoSizeChangedListeners = mutableListOf<OnVideoSizeChangedListener>()
    private val onStateChangeListeners = mutableListOf<OnStateChangeListener>()
    /**
     * Shared by onProgressChange, onError and onCompletion, so one registration yields all three.
     */
    private val onPlayerCallback = mutableListOf<IPlayerCallback>()

    fun addOnPreparedListener(l: OnPreparedListener) {
        onPreparedListeners.add(l)
    }

    fun removeOnPreparedListener(l: OnPreparedListener) {
        onPreparedListeners.remove(l)
    }

    fun addOnBufferingListener(l: OnBufferingListener) {
        onBufferingListeners.add(l)
    }

    fun removeOnBufferingListener(l: OnBufferingListener) {
        onBufferingListeners.remove(l)
    }

    fun addOnSeekCompleteListener(l: OnSeekCompleteListener) {
        onSeekCompleteListeners.add(l)
    }

    fun removeOnSeekCompleteListener(l: OnSeekCompleteListener) {
        onSeekCompleteListeners.remove(l)
    }

    fun addOnVideoSizeChangedListener(l: OnVideoSizeChangedListener) {
        onVideoSizeChangedListeners.add(l)
    }

    fun removeOnVideoSizeChangedListener(l: OnVideoSizeChangedListener) {
        onVideoSizeChangedListeners.remove(l)
    }

    /**
     * ProgressTimerQuery registers here through init and leaves through destroy.
     */
    fun addOnStateChangeListener(l: OnStateChangeListener) {
        onStateChangeListeners.add(l)
    }

    fun removeOnStateChangeListener(l: OnStateChangeListener) {
        onStateChangeListeners.remove(l)
    }

    fun addOnPlayerCallback(l: IPlayerCallback) {
        onPlayerCallback.add(l)
    }

    fun removeOnPlayerCallback(l: IPlayerCallback) {
        onPlayerCallback.remove(l)
    }


    /**
     * With no listeners registered, each notify method does nothing.
     */
    fun notifyOnPrepared(player: IPlayer) {
        onPreparedListeners.forEach {
            it.onPrepared(player)
        }
    }

    fun notifyOnBufferingStart(player: IPlayer) {
        onBufferingListeners.forEach {
            it.onBufferingStart(player)
        }
    }

    fun notifyOnBufferingUpdate(player: IPlayer, percent: Int) {
        onBufferingListeners.forEach {
            it.onBufferingUpdate(player, percent)
        }
    }

    fun notifyOnBufferingEnd(player: IPlayer) {
        onBufferingListeners.forEach {
            it.onBufferingEnd(player)
        }
    }

    fun notifyOnSeekComplete(player: IPlayer) {
        onSeekCompleteListeners.forEach {
            it.onSeekComplete(player)
        }
    }

    fun notifyOnVideoSizeChanged(player: IPlayer, width: Int, height: Int) {
        onVideoSizeChangedListeners.forEach {
            it.onVideoSizeChanged(player, width, height)
        }
    }

    /**
     * Listeners run on the calling thread; ProgressTimerQuery reacts here by starting or stopping
     * its polling.
     */
    fun notifyOnStateChange(player: IPlayer, oldState: Int, newState: Int) {
        onStateChangeListeners.forEach {
            it.onStateChanged(player, oldState, newState)
        }
    }

    /**
     * Reached from AbsPlayer.notifyPlayProgress, which ProgressTimerQuery calls every 500 ms while
     * playing; for example, (1500, 10000) reaches every IPlayerCallback as
     * onProgressChange(player, 1500, 10000).
     */
    fun notifyOnProgressChange(player: IPlayer, position: Int, duration: Int) {
        onPlayerCallback.forEach {
            it.onProgressChange(player, position, duration)
        }
    }

    fun notifyOnError(player: IPlayer, errorCode: Int, errorMsg: String) {
        onPlayerCallback.forEach {
            it.onError(player, errorCode, errorMsg)
        }
    }

    /**
     * Also triggered by AbsPlayer when a progress report reaches the duration, besides any direct
     * notifyCompletion call.
     */
    fun notifyOnCompletion(player: IPlayer) {
        onPlayerCallback.forEach {
            it.onCompletion(player)
        }
    }

    /**
     * Called by AbsPlayer.release; afterwards a listener hears no further events until it is added
     * again.
     */
    fun clear() {
        onPreparedListeners.clear()
        onBufferingListeners.clear()
        onSeekCompleteListeners.clear()
        onVideoSizeChangedListeners.clear()
        onStateChangeListeners.clear()
        onPlayerCallback.clear()
    }
}
