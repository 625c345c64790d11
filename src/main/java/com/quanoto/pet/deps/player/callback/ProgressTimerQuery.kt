/*
 * Polls a player's position on the main thread every 500 ms while it plays and reports it through
 * the player's notifyPlayProgress. After init registers it for state changes, STATE_START begins
 * polling, STATE_COMPLETE reports the full duration and stops, and any other state stops. The
 * player is held weakly, so once it is collected the ticks report nothing.
 */
package com.quanoto.pet.deps.player.callback

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.quanoto.pet.deps.player.AbsPlayer
import com.quanoto.pet.deps.player.IPlayer
import com.quanoto.pet.deps.player.PlayState
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class ProgressTimerQuery(player: AbsPlayer) : Handler(Looper.getMainLooper()), OnStateChangeListener {

    /**
     * True while a tick chain is queued; compareAndSet stops start from queuing a second chain and
     * cancel from clearing twice.
     */
    private val scheduling = AtomicBoolean(false)

    private val player = WeakReference(player)

    private fun cancel() {
        if (scheduling.compareAndSet(true, false)) {
            removeCallbacksAndMessages(null)
        }
    }

    private val isPlaying: Boolean
        get() {
            val s = player.get()
            if (s != null) {
                return s.isPlaying()
            }
            return false
        }

    /**
     * On completion the position is forced to the duration, so notifyPlayProgress sees currentMs
     * >= durationMs and fires completion.
     */
    private fun notifyPlayProgress(isComplete: Boolean = false) {
        val s = player.get()
        if (s != null) {
            val durationMs = s.durationMs
            s.notifyPlayProgress(if (isComplete) durationMs else s.currentMs, durationMs)
        }
    }

    private fun start() {
        if (scheduling.compareAndSet(false, true)) {
            sendEmptyMessageDelayed(0, 500)
        }
    }

    fun destroy() {
        cancel()
        player.get()?.videoEvent?.let {
            it.removeOnStateChangeListener(this)
        }
    }

    override fun handleMessage(msg: Message) {
        when(msg.what) {
            0 -> {
                notifyPlayProgress()
                if (isPlaying) {
                    sendEmptyMessageDelayed(0, 500)
                }
            }
        }
    }

    fun init() {
        player.get()?.videoEvent?.let {
            it.addOnStateChangeListener(this)
        }
    }

    override fun onStateChanged(player: IPlayer, oldState: Int, newState: Int) {
        when (newState) {
            PlayState.STATE_START -> {
                start()
            }
            PlayState.STATE_COMPLETE -> {
                notifyPlayProgress(true)
                cancel()
            }
            else -> {
                cancel()
            }
        }
    }

}
