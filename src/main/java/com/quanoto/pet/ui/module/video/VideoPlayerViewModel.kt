/*
 * Wraps one Media3 ExoPlayer for a single URI and republishes its state through LiveData for the
 * UI. initPlayer builds, prepares and auto-plays the player, then adds a listener that posts
 * playback state, readiness, the playing flag, duration and jump positions. play, pause, stop and
 * seekTo drive the player and update the same LiveData themselves. releasePlayer detaches the
 * listener, frees the player and resets those values.
 */
package com.quanoto.pet.ui.module.video

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.launch

class VideoPlayerViewModel: ViewModel() {

    /**
     * Null until initPlayer's block runs and again after releasePlayer; every control reaches it
     * through ?. and then does nothing to the player.
     */
    private var _player: ExoPlayer? = null
    /**
     * Kept so releasePlayer can detach the same listener that initPlayer added.
     */
    private var playerListener: Player.Listener? = null

    private val _isPlaying = MutableLiveData<Boolean>(false)
    private val _position = MutableLiveData<Long>(0)
    private val _duration = MutableLiveData<Long>(0)
    /**
     * Has no initial value, so observers receive nothing until the first state change.
     */
    private val _playbackState = MutableLiveData<Int>()
    private val _isReady = MutableLiveData<Boolean>(false)




    /**
     * 获取当前播放位置
     */
    fun getCurrentPosition(): Long = _player?.currentPosition ?: 0L


    /**
     * 视频总时长
     */
    val duration: LiveData<Long> = this._duration
    /**
     * 当前播放状态（BUFFERING/READY/ENDED/IDLE）
     */
    val playbackState: LiveData<Int> = this._playbackState
    /**
     * 播放器实例（外部直接绑定PlayerView）
     */
    val player: ExoPlayer?
        get() = _player
    /**
     * 当前播放位置
     */
    val position: LiveData<Long> = this._position

    /**
     * 初始化播放器并加载视频
     * @param context 上下文
     * @param videoUrl 视频地址（本地/网络）
     */
    fun initPlayer(context: Context, videoUrl: String) {
        // Under Dispatchers.Main.immediate this block never suspends, so on the main thread
        // _player is set before initPlayer returns.
        viewModelScope.launch {
            // 1. 创建播放器实例
            val exoPlayer = ExoPlayer.Builder(context).build().apply {
                // 2. 加载视频资源
                val mediaItem = MediaItem.fromUri(videoUrl)
                setMediaItem(mediaItem)
                // 3. 准备播放器（加载资源）
                prepare()
                // 4. 自动播放
                playWhenReady = true
            }

            // 5. 监听播放器状态变化
            playerListener = object : Player.Listener {
                /**
                 * 播放状态变化回调
                 */
                override fun onPlaybackStateChanged(state: Int) {
                    super.onPlaybackStateChanged(state)
                    viewModelScope.launch {
                        _playbackState.postValue(state)
                        // Playing counts only in READY while the player itself reports playing;
                        // for example, READY while paused posts false.
                        _isPlaying.postValue(state == Player.STATE_READY && exoPlayer.isPlaying)
                        _isReady.postValue(state == Player.STATE_READY)
                        // 播放器就绪时获取总时长
                        if (state == Player.STATE_READY) {
                            // Duration is refreshed on every entry into READY, such as after each
                            // buffering pause.
                            val duration = exoPlayer.duration
                            _duration.postValue(duration)
                        }
                    }
                }

                /**
                 * 播放位置跳变回调
                 */
                override fun onPositionDiscontinuity(
                    oldPosition: Player.PositionInfo,
                    newPosition: Player.PositionInfo,
                    reason: Int
                ) {
                    super.onPositionDiscontinuity(oldPosition, newPosition, reason)
                    viewModelScope.launch {
                        // The position is read from the player when the coroutine runs, not taken
                        // from newPosition.
                        val currentPos = exoPlayer.currentPosition
                        _position.postValue(currentPos)
                    }
                }
            }

            // 6. 添加监听并保存播放器实例
            exoPlayer.addListener(playerListener!!)
            _player = exoPlayer
        }
    }


    /**
     * 是否正在播放
     */
    val isPlaying:LiveData<Boolean> = this._isPlaying
    val isReady:LiveData<Boolean> = this._isReady

    /**
     * 播放视频
     */
    fun play() {
        _player?.play()
        // setValue, unlike postValue, updates at once and must be called on the main thread.
        _isPlaying.value = true
    }

    /**
     * 暂停视频
     */
    fun pause() {
        _player?.pause()
        _isPlaying.value = false
    }

    /**
     * 停止播放
     */
    fun stop() {
        _player?.stop()
        _isPlaying.value = false
    }

    /**
     * 释放播放器资源
     */
    fun releasePlayer() {
        // The listener is removed before release so no callback posts state from a freed player.
        _player?.apply {
            // 移除监听
            playerListener?.let { removeListener(it) }
            // 释放播放器
            release()
        }
        // Clearing the reference and resetting these LiveData values leaves the UI as if nothing
        // were loaded; playbackState keeps its last value.
        _player = null
        _isPlaying.value = false
        _isReady.value = false
        _position.value = 0L
        _duration.value = 0L
    }


    /**
     * 跳转到指定位置（单位：毫秒）
     */
    fun seekTo(position: Long) {
        _player?.seekTo(position)
        viewModelScope.launch {
            // The requested position is published at once; the discontinuity callback later posts
            // the player's own position.
            _position.postValue(position)
        }
    }


}
