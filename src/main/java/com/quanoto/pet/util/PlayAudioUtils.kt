/*
 * Plays local audio files and URIs through one MediaPlayer kept in the companion, so every
 * instance and call shares the same player, playing flag and listener. playAudio stores the
 * listener and hands the path to a single-thread executor, where startPlay builds, prepares and
 * starts the player; playToUrl does the same work on the calling thread for a URI. Once playback
 * starts, the handler posts message 1 to itself every 400 ms while isPlaying is true and reports
 * percent, position and duration to the listener. pausePlay, resumePlay and playEndOrFail change
 * isPlaying and act on the shared player, and playEndOrFail(true) releases the player and sets it
 * to null.
 */
package com.quanoto.pet.util

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Message
import com.quanoto.pet.infra.base.ui.toast.showToast
import java.io.File
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class PlayAudioUtils {
    companion object {
        private var mPlayAudioUtil: PlayAudioUtils? = null
        /**
         * Creates the single instance on first use; the second null check inside the lock stops
         * two threads that both saw null from each creating one.
         */
        val instance: PlayAudioUtils
            get() {
                if (mPlayAudioUtil == null) {
                    synchronized(PlayAudioUtils::class.java) {
                        if (mPlayAudioUtil == null) {
                            mPlayAudioUtil = PlayAudioUtils()
                        }
                    }
                }
                return mPlayAudioUtil!!
            }

        /**
         * Shared flag that playAudio sets before any player exists and that pause, completion,
         * error and playEndOrFail clear; the progress loop stops once it is false.
         */
        var isPlaying = false
        /**
         * The one player behind all calls: startPlay and playToUrl replace it, getAudioDuration
         * reuses or creates it, and playEndOrFail(true) releases it and sets it to null.
         */
        var mediaPlayer: MediaPlayer? = null
        /**
         * Each play call overwrites this, so only the most recent caller receives callbacks.
         */
        var mAudioControlListener: AudioControlListener? = null

        /**
         * 更新音频播放进度
         */
        var handler: Handler = Handler(object : Handler.Callback {
            override fun handleMessage(msg: Message): Boolean {
                when (msg.what) {
                    1 -> if (isPlaying) {
                        if (mAudioControlListener != null && mediaPlayer != null) {
                            // Percent uses integer math, e.g. 12300 ms played of 41000 ms gives
                            // 1230000 / 41000 = 30.
                            mAudioControlListener!!.updatePlayingProgress(
                                mediaPlayer!!.currentPosition * 100 / mediaPlayer!!.duration, mediaPlayer!!.currentPosition, mediaPlayer!!.duration
                            )
                        }
                        // The message re-posts itself every 400 ms only while isPlaying holds, so
                        // a pause ends the loop and resumePlay has to start it again.
                        handler.sendEmptyMessageDelayed(1, 400)
                    }
                }
                return false
            }
        })
        private var mExecutorService: ExecutorService? = null

        private fun playFromPath(instance: PlayAudioUtils, audioPath: String, progress: Int) {
            instance.startPlay(File(audioPath), progress)
        }

        /**
         * Checks the shared player rather than the argument, and reports a pause only when that
         * player is not running.
         */
        private fun notifyPausedIfStopped(player: MediaPlayer) {
            if (!mediaPlayer!!.isPlaying) {
                if (mAudioControlListener != null) {
                    mAudioControlListener!!.onPausePlay()
                }
            }
        }
    }

    /**
     * 开始播放
     */
    private fun startPlay(file: File, progress: Int) {
        try {
            // Replaces the shared player with a new one that reads the file's absolute path.
            mediaPlayer = MediaPlayer().apply {
                setDataSource(file.absolutePath)
            }
            mediaPlayer?.setOnPreparedListener { player ->
                mediaPlayer?.start()
                // 设置音频播放进度
                if (progress > 0 && progress < mediaPlayer!!.duration) {
                    // Progress is a percent, e.g. 25 on a 200000 ms track seeks to 200000 * 25 /
                    // 100 = 50000 ms.
                    mediaPlayer!!.seekTo((mediaPlayer!!.duration * progress / 100))
                }
                mediaPlayer?.setVolume(1f, 1f)
                isPlaying = true
                if (mAudioControlListener != null) {
                    mAudioControlListener!!.onAudioControllerReady(mediaPlayer)
                }
                //正在播放
                handler.sendEmptyMessage(1)
            }
            mediaPlayer?.setOnSeekCompleteListener { player -> notifyPausedIfStopped(player) }
            // At a natural end this clears isPlaying, which also stops the progress loop, and it
            // keeps the player instead of releasing it.
            mediaPlayer?.setOnCompletionListener { mp ->
                isPlaying = false
                if (mAudioControlListener != null) {
                    mAudioControlListener!!.onEndPlay()
                }
            }
            mediaPlayer?.setOnErrorListener(object : MediaPlayer.OnErrorListener {
                override fun onError(p0: MediaPlayer?, p1: Int, p2: Int): Boolean {
                    isPlaying = false
                    if (mAudioControlListener != null) {
                        mAudioControlListener!!.onEndPlay()
                    }
                    playEndOrFail(true)
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true
                }
            })
            // Prepares synchronously on the executor thread, and turning looping off lets the
            // completion listener fire at the end.
            mediaPlayer?.apply {
                setVolume(1f, 1f)
                isLooping = false
                prepare()
                start()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // When the source cannot be set or prepared, this clears the flag, reports the end and
            // releases the player in the same way as the error listener.
            isPlaying = false
            mAudioControlListener!!.onEndPlay()
            playEndOrFail(true)
        }
    }

    /**
     * 获取音频时间长度
     */
    fun getAudioDuration(fileUrl: String?): Int {
        // Stays -1 when setting or preparing the source throws an IOException.
        var duration = -1
        try {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
            } else {
                // The shared player is reset and reused, so calling this during playback stops the
                // audio that is playing.
                mediaPlayer!!.reset()
            }
            mediaPlayer!!.setDataSource(fileUrl)
            mediaPlayer!!.prepare()
            // The duration is in milliseconds.
            duration = mediaPlayer!!.duration
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return duration
    }

    /**
     * 暂停播放
     */
    fun pausePlay() {
        // Pauses only when both the flag and the player report playing, and clearing isPlaying
        // ends the progress loop at its next tick.
        if (isPlaying && mediaPlayer != null) {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.pause()
                isPlaying = false
                mAudioControlListener?.onPausePlay()
            }
        }
    }

    /**
     * 恢复播放
     *
     */
    fun resumePlay() {
        if (!isPlaying && mediaPlayer != null) {
            if (!mediaPlayer!!.isPlaying) {
                mediaPlayer!!.start()
                isPlaying = true
                // Removing any pending message 1 before sending a new one keeps a single progress
                // loop running instead of two.
                handler.removeMessages(1)
                handler.sendEmptyMessage(1)
                mAudioControlListener?.onResumePlay()
            }
        }
    }

    /**
     * @param audioPath 文件路径
     * @param progress  播放起始进度（百分比）
     */
    fun playAudio(audioPath: String?, progress: Int, mAudioControlListener: AudioControlListener?) {
        // Companion. is needed because the parameter hides the shared listener of the same name.
        Companion.mAudioControlListener = mAudioControlListener
        // A new executor is created on every call, including calls with a null path and calls that
        // return early.
        mExecutorService = Executors.newSingleThreadExecutor()
        if (audioPath != null) {
            if (isPlaying) {
                return
            }
            // Setting the flag before the background start makes a second call return early while
            // the first is still preparing.
            isPlaying = true
            mExecutorService!!.submit { playFromPath(this, audioPath, progress) }
        }
    }

    /**
     * 播放完成停止
     */
    fun playEndOrFail(clear: Boolean) {
        // clear=true detaches the completion and error listeners, then stops, resets and releases
        // the player and drops the reference; clear=false only pauses it and does not notify the
        // listener.
        isPlaying = false
        if (mediaPlayer != null) {
            if (clear) {
                mediaPlayer!!.setOnCompletionListener(null)
                mediaPlayer!!.setOnErrorListener(null)
                mediaPlayer!!.stop()
                mediaPlayer!!.reset()
                mediaPlayer!!.release()
                mediaPlayer = null
            } else {
                mediaPlayer!!.pause()
            }
        }
    }

    /**
     * 音频播放的监听类
     */
    interface AudioControlListener {
        /**
         * 开始播放
         */
        fun onAudioControllerReady(mediaPlayer: MediaPlayer?)

        /**
         * 播放完成结束播放
         */
        fun onEndPlay()

        /**
         * 更新播放进度
         */
        fun updatePlayingProgress(percent: Int, currentPosition: Int, duration: Int)
        /**
         * Only playToUrl calls this on failure, while the file path through startPlay reports
         * failures with onEndPlay.
         */
        fun onPlayError()
        /**
         * 暂停播放
         */
        fun onPausePlay() {}

        /**
         * 恢复播放
         */
        fun onResumePlay() {}
    }

    enum class PlayState {
        PLAYING, PAUSED, STOPPED, COMPLETED
    }

    /**
     * 播放video的音频
     */
    fun playToUrl(context: Context, videoUrl: String?, progress: Int, listener: AudioControlListener) {
        // Unlike playAudio, everything here runs on the calling thread, including the blocking
        // prepare.
        mAudioControlListener = listener
        try {
            // An existing player is reset and released before a new one replaces it.
            if (mediaPlayer != null) {
                mediaPlayer!!.reset()
                mediaPlayer!!.release()
                mediaPlayer = MediaPlayer()
            } else {
                mediaPlayer = MediaPlayer()
            }
            mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mediaPlayer!!.setDataSource(context, Uri.parse(videoUrl))
            mediaPlayer!!.prepare()
            mediaPlayer!!.setOnPreparedListener { mp: MediaPlayer ->
                mediaPlayer!!.start()
                // 设置音频播放进度
                if (progress > 0) {
                    // Only a positive percent is checked here, e.g. 50 on a 90000 ms clip seeks to
                    // 45000 ms.
                    mediaPlayer!!.seekTo((mediaPlayer!!.duration * progress / 100))
                }
                mediaPlayer!!.setVolume(1f, 1f)
                isPlaying = true
                listener.onAudioControllerReady(mediaPlayer)
                //正在播放
                handler.sendEmptyMessage(1)
            }

            mediaPlayer?.setOnCompletionListener { mp: MediaPlayer ->
                isPlaying = false
                listener.onEndPlay()
            }

            mediaPlayer?.setOnErrorListener { mp, what, extra ->
                when {
                    // A what of 1 with extra Integer.MIN_VALUE shows the initialisation message,
                    // and any other pair is shown as what-extra.
                    what == 1 && extra == Integer.MIN_VALUE -> {
                        showToast("播放初始化失败")
                    }
                    else -> {
                        showToast("播放错误:$what-$extra")
                    }
                }
                isPlaying = false
                listener.onPlayError()
                // Returning false leaves the error unhandled, so MediaPlayer then calls the
                // completion listener, which calls onEndPlay after onPlayError.
                false
            }

        } catch (e: IOException) {
            // The player is left in place here and is not reset or released.
            e.printStackTrace()
            isPlaying = false
            listener.onPlayError()
        }
    }
}
