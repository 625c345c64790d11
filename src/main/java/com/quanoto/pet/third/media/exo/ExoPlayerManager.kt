package com.quanoto.pet.third.media.exo

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.quanoto.pet.infra.log.KLLog
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 全局共享的音频播放器（media3 ExoPlayer），聊天语音、训练指令、音色试听共用一个实例
 */
class ExoPlayerManager private constructor(context: Context) {

    /**
     * 播放状态回调，全部有默认实现，调用方只覆盖需要的
     */
    interface PlayerStateListener {
        fun onPrepared(duration: Long) {}
        fun onPlaybackStateChanged(isPlaying: Boolean) {}
        fun onError(message: String) {}
        fun onCompletion() {}
    }

    companion object {
        @Volatile
        private var instance: ExoPlayerManager? = null

        /**
         * Double-checked singleton. Only the first caller's context is used; later contexts are
         * ignored.
         */
        fun getInstance(context: Context): ExoPlayerManager =
            instance ?: synchronized(this) {
                instance ?: ExoPlayerManager(context).also { instance = it }
            }
    }

    /**
     * The application context is held so a singleton never keeps an Activity alive.
     */
    private val appContext: Context = context.applicationContext ?: context
    private var player: ExoPlayer? = null
    private var currentUrl: String? = null
    /**
     * STATE_READY recurs after buffering, so this flag makes onPrepared fire once per media item.
     */
    private var prepared = false
    private val listeners = CopyOnWriteArrayList<PlayerStateListener>()

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> if (!prepared) {
                    prepared = true
                    val duration = player?.duration ?: 0L
                    listeners.forEach { it.onPrepared(duration) }
                }
                Player.STATE_ENDED -> listeners.forEach { it.onCompletion() }
                else -> {}
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            listeners.forEach { it.onPlaybackStateChanged(isPlaying) }
        }

        override fun onPlayerError(error: PlaybackException) {
            KLLog.e("ExoPlayerManager: 播放出错 ${error.message}")
            // Listeners receive an empty string when the error has no message.
            listeners.forEach { it.onError(error.message ?: "") }
        }
    }

    /**
     * 播放url；同一个url暂停中则继续播放，否则从头播放
     */
    fun play(context: Context, url: String) {
        // The player is created on first play and created again after release().
        val exoPlayer = player ?: ExoPlayer.Builder(appContext).build().also {
            it.addListener(playerListener)
            player = it
        }
        // Resumes only the same url once it is ready. Any other case reloads it and starts from
        // the beginning.
        if (url == currentUrl && prepared && exoPlayer.playbackState == Player.STATE_READY) {
            exoPlayer.play()
            return
        }
        currentUrl = url
        prepared = false
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
    }

    fun pause() {
        player?.pause()
    }

    /**
     * 释放播放器，下次play时重新创建
     */
    fun release() {
        // Listeners are kept, so they also receive events from the player created on the next
        // play.
        player?.let {
            it.removeListener(playerListener)
            it.release()
        }
        player = null
        currentUrl = null
        prepared = false
    }

    /**
     * Removes every caller's listener, since the instance is shared by all features.
     */
    fun clearListeners() {
        listeners.clear()
    }

    fun addPlayerStateListener(listener: PlayerStateListener) {
        // Adding the same listener twice has no effect.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    /**
     * 是否正在播放该url
     */
    fun isPlayingThis(url: String): Boolean = url == currentUrl && player?.isPlaying == true
}
