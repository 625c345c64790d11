/*
 * Manages one process-wide video player session for post detail pages. It builds ExoPlayer
 * instances whose default media source reads through a shared disk cache, switches a player to a
 * URL, and forwards player events to registered listeners. A main-thread Handler polls the tracked
 * player's position every 500 ms while it plays. Only switchMediaItem or setCurrentPlayer make a
 * player the tracked one, so polling and handleProgressUpdate act on nothing until then.
 * createPlayer must run before releasePlayer or the progress helpers, because they dereference the
 * runnable it creates.
 */
package com.quanoto.pet.module.community.circle.detail.video

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.quanoto.pet.infra.log.KLLog
import java.io.File

/**
 * Singleton obtained through getInstance; the private constructor keeps callers from creating a
 * second manager with its own listener list and polling loop.
 */
class PostVideoPlayerManager private constructor(context: Context) {
    /**
     * Holds the application context so the process-lifetime singleton keeps no Activity or
     * Fragment alive.
     */
    private val context: Context = context.applicationContext
    /**
     * Read by the polling runnable and handleProgressUpdate; createPlayer does not set it, and
     * releasePlayer clears it.
     */
    private var currentPlayer: ExoPlayer? = null


    /**
     * Player callbacks and the polling runnable iterate this list without locking; duplicates are
     * kept, and each copy is called.
     */
    private val playbackListeners: MutableList<PlaybackListener> = ArrayList()

    fun getCurrentPlayer(): ExoPlayer? {
        return currentPlayer
    }

    /**
     * Replacing the tracked player neither stops nor releases the previous one.
     */
    fun setCurrentPlayer(currentPlayer: ExoPlayer?) {
        this.currentPlayer = currentPlayer
    }

    // 定义回调接口供外部使用
    interface PlaybackListener  {
        /**
         * Every callback has an empty default body, so implementers override only the events they
         * need.
         */
        fun onPlaybackStateChanged(state: Int) {}
        fun onIsPlayingChanged(isPlaying: Boolean) {}
        fun onPlayerError(error: PlaybackException) {}
        /**
         * Values are in milliseconds as ExoPlayer reports them; duration is C.TIME_UNSET until the
         * media length is known.
         */
        fun onPlaybackPositionChanged(position: Long, duration: Long) {}
    }

    fun addPlaybackListener(listener: PlaybackListener) {
        playbackListeners.add(listener)
    }

    fun removePlaybackListener(listener: PlaybackListener) {
        playbackListeners.remove(listener)
    }


    /**
     * Each call also rebuilds the progress handler and runnable, so start and stop act on the
     * latest ones.
     */
    @OptIn(UnstableApi::class)
    fun createPlayer(): ExoPlayer {
        // cache
        val cache = getSimpleCache(context)
        // Cache hits are served from disk; misses are fetched through DefaultDataSource and
        // written into the cache.
        val cacheDataSourceFactory =
            CacheDataSource.Factory()
                .setCache(cache)
                .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context))
        // Only media set as MediaItem on this player goes through the cache factory; a MediaSource
        // given to setMediaSource brings its own data source.
        val mediaSourceFactory = DefaultMediaSourceFactory(context).setDataSourceFactory(cacheDataSourceFactory)
        val player = ExoPlayer.Builder(context)
            .setMediaSourceFactory(mediaSourceFactory)
            .build()

        player.addListener(object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                mediaItem?.let {
                    KLLog.d("Player", "Switched to media item: ${it.mediaId}")
                }
            }

            // Listeners are notified first; polling then starts or stops by the tracked player's
            // playing state, not necessarily this player's.
            override fun onPlaybackStateChanged(state: Int) {
                playbackListeners.forEach { it.onPlaybackStateChanged(state) }
                // 处理进度更新
                handleProgressUpdate()

            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                playbackListeners.forEach { it.onIsPlayingChanged(isPlaying) }

                // 处理进度更新
                handleProgressUpdate()
            }


            override fun onPositionDiscontinuity(
                oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                reason: Int
            ) {
                // Only seeks push an immediate update, even while paused; other discontinuities
                // wait for the next poll.
                if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                    // Reads this player rather than currentPlayer, so the values match the seek
                    // that raised the event.
                    val position = player.currentPosition
                    val duration = player.duration
                    playbackListeners.forEach {
                        it.onPlaybackPositionChanged(position, duration)
                    }
                }
            }

            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                // 如果需要监听播放列表变化，可以在这里添加逻辑
                // 目前保持空实现
            }


            // Halts polling so no further position updates are posted after a failure.
            override fun onPlayerError(error: PlaybackException) {
                KLLog.e("Player", "Playback error: ${error.message}")
                // 移除进度更新
                stopProgressUpdate()
            }

        })

        // 初始化进度更新
       initProgressUpdate()

        return player
    }


    /**
     * Built on the main looper, so the runnable and its listener calls run on the main thread.
     */
    private var progressUpdateHandler: Handler? = null
    private var progressUpdateRunnable: Runnable? = null


    private fun initProgressUpdate() {
        progressUpdateHandler = Handler(Looper.getMainLooper())
        // Reschedules itself while currentPlayer is non-null but emits only while it plays; paused
        // for 2 s, it wakes four times without calling listeners.
        progressUpdateRunnable = object : Runnable {
            override fun run() {
                currentPlayer?.let { player ->
                    if (player.isPlaying) {
                        val position = player.currentPosition
                        val duration = player.duration
                        playbackListeners.forEach { listener ->
                            listener.onPlaybackPositionChanged(position, duration)
                        }
                    }
                    // Reposting inside let means a null currentPlayer ends the loop on its next
                    // run without removeCallbacks.
                    progressUpdateHandler?.postDelayed(this, PROGRESS_UPDATE_INTERVAL)
                }
            }
        }
    }


    @OptIn(UnstableApi::class)
    fun preloadMedia(context: Context, mediaUrl: String) {
        val preloadDataSourceFactory = DefaultDataSource.Factory(context)
        val preloadMediaItem = MediaItem.fromUri(mediaUrl)
        val preloadMediaSource: MediaSource =
            ProgressiveMediaSource.Factory(preloadDataSourceFactory).createMediaSource(preloadMediaItem)
    }

    /**
     * Last URL passed to switchMediaItem; it is only logged and cleared on release.
     */
    private var currentMediaItemUrl: String? = null


    @OptIn(UnstableApi::class)
    fun switchMediaItem(player: ExoPlayer, mediaUrl: String, startPosition: Long=0) {
        // 设置当前播放的 URL
        currentMediaItemUrl = mediaUrl

        // Stopping moves the player to idle and drops the old source's buffer before the new
        // source is set.
        player.stop()
        val mediaItem = MediaItem.fromUri(mediaUrl)
        val dataSourceFactory = DefaultDataSource.Factory(context)
        val mediaSource: MediaSource =
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)

        player.setMediaSource(mediaSource)
        player.prepare() // 必须调用prepare()确保准备新媒体
        // Position is in milliseconds: 15000 resumes at 15 s once ready, and the default 0 starts
        // at the beginning.
        player.seekTo(startPosition)

        player.playWhenReady = true
        player.play()
        // From here on, polling and handleProgressUpdate follow this player.
        currentPlayer = player // 将当前播放器赋值给 currentPlayer

        KLLog.e("Player","---------switchMediaItem  play  currentMediaItemUrl>>$currentMediaItemUrl")
    }


    /**
     * Affects only the tracked player; listeners stay registered, and the shared cache stays open
     * for later players.
     */
    fun releasePlayer() {
        if (currentPlayer != null) {
            currentPlayer!!.stop() // 停止播放
            currentPlayer!!.release()
        }
        currentPlayer = null
        // 清除当前处理的 URL
        currentMediaItemUrl = null
        // 确保释放播放器时也移除进度更新
        stopProgressUpdate()
    }

    private fun startProgressUpdate() {
        // Removing before posting keeps exactly one pending run, so repeated play events do not
        // stack extra loops.
        progressUpdateHandler?.removeCallbacks(progressUpdateRunnable!!)
        progressUpdateHandler?.post(progressUpdateRunnable!!)
    }

    private fun stopProgressUpdate() {
        progressUpdateHandler?.removeCallbacks(progressUpdateRunnable!!)
    }

    /**
     * On buffering, isPlaying turns false and pending runs are removed; on resuming, the loop
     * restarts with one immediate update.
     */
    private fun handleProgressUpdate() {
        currentPlayer?.let { player ->
            if (player.isPlaying) {
                startProgressUpdate()
            } else {
                stopProgressUpdate()
            }
        }
    }

    companion object {
        /**
         * Volatile plus the synchronized block in getInstance form double-checked locking.
         */
        @Volatile
        @SuppressLint("StaticFieldLeak")
        private var instance: PostVideoPlayerManager? = null

        @Volatile
        private var simpleCache: SimpleCache? = null

        /**
         * 100 * 1024 * 1024 = 104,857,600 bytes; beyond it, the least recently used content is
         * evicted.
         */
        private const val CACHE_MAX_SIZE = 100 * 1024 * 1024L // 100MB
        private const val CACHE_DIR_NAME = "exoplayer-cache"


        /**
         * Separate from the companion lock used by getInstance, so cache creation and instance
         * creation do not wait on each other.
         */
        private val cacheLock = Any()

        /**
         * SimpleCache allows one instance per directory, so one is created per process and shared
         * by every player from createPlayer.
         */
        @OptIn(UnstableApi::class)
        private fun getSimpleCache(
            context: Context
        ): SimpleCache {

            // Copying the volatile into a local lets the fast path return without locking.
            val cache = simpleCache
            if (cache != null) {
                return cache
            } else {
                synchronized(cacheLock) {
                    if (simpleCache == null) {
                        val cacheDir = File(context.cacheDir, CACHE_DIR_NAME)
                        if (!cacheDir.exists()) {
                            cacheDir.mkdirs()
                        }
                        val evictor = LeastRecentlyUsedCacheEvictor(CACHE_MAX_SIZE)
                        simpleCache = SimpleCache(cacheDir, evictor)
                    }
                }
            }
            // Re-reads the field, because the local copy was null on the slow path.
            return simpleCache!!
        }

        /**
         * 获取单例实例, PostVideoPlayerManager.getInstance(context);
         *
         * @param context 上下文
         * @return 单例实例
         */
        fun getInstance(context: Context): PostVideoPlayerManager {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        // The constructor also converts to the application context, so passing an
                        // Activity here is harmless.
                        instance = PostVideoPlayerManager(context.applicationContext)
                    }
                }
            }
            return instance!!
        }

        /**
         * Delay between polls in milliseconds, giving two position updates per second while
         * playing.
         */
        private const val PROGRESS_UPDATE_INTERVAL= 500L // 每500ms更新一次
    }
}
