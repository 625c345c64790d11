/*
 * Shows a still image that can switch to playback of a video clip, inside an inflated layout
 * holding an image view, a TextureView, a progress bar and a state text. Loading is handed to
 * UniversalMediaLoader on a coroutine, while setupVideoPlayer builds a MediaPlayer that is
 * prepared asynchronously once the TextureView has a SurfaceTexture, then started through
 * playMotion. Taps switch between playMotion and showStaticImage, using video visibility as the
 * playing flag, and playback completion returns to the image. The single mediaPlayer field is
 * shared by all these paths and is released when replaced or when the view detaches.
 */
package com.quanoto.pet.infra.base.ui.components.motion

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.quanoto.pet.infra.base.ui.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Universal Motion View - 通用动态显示组件
 */
class UniversalMotionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Whether this or videoView is visible is the only record of which mode is showing; the tap
     * handler reads videoView's visibility to decide.
     */
    internal lateinit var imageView: ImageView
    internal lateinit var videoView: android.view.TextureView
    private lateinit var loadingProgressBar: ProgressBar
    private lateinit var stateTextView: TextView

    private val mediaLoader = UniversalMediaLoader(context)
    /**
     * The one live player; null before setupVideoPlayer and after detach, which turns playMotion
     * and showStaticImage into no-ops.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var currentVideoUri: Uri? = null

    /**
     * initView must run first because every other member reads the lateinit views it assigns.
     */
    init {
        initView()
        setupTouchListener()
    }

    private fun initView() {
        inflate(context, R.layout.view_universal_motion, this)

        imageView = findViewById(R.id.motion_image_view)
        videoView = findViewById(R.id.motion_video_view)
        loadingProgressBar = findViewById(R.id.loading_progress_bar)
        stateTextView = findViewById(R.id.state_text_view)
    }

    private fun setupTouchListener() {
        setOnClickListener {
            // Visible video means playing, so a tap pauses back to the image; otherwise it
            // resumes, which does nothing until a player exists.
            if (videoView.visibility == View.VISIBLE) {
                showStaticImage()
            } else {
                playMotion()
            }
        }
    }

    fun getImageView(): ImageView = imageView

    fun getVideoView(): android.view.TextureView = videoView

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Nulling after release stops later calls from touching the released player.
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * 播放动态
     */
    fun playMotion() {
        try {
            // 开始播放
            mediaPlayer?.apply {
                // Reading currentPosition can throw IllegalStateException in player states that
                // forbid it; the catch below swallows that and leaves the views as they were.
                if (currentPosition >= 0) {
                    // 切换视图状态
                    imageView.visibility = View.INVISIBLE
                    videoView.visibility = View.VISIBLE

                    start()
                }
            }
        } catch (e: IllegalStateException) {
            // 播放器状态异常，忽略
        }
    }

    /**
     * 设置媒体源（自动检测类型）
     */
    fun setMediaSource(uri: Uri) {
        // This job is tied to no lifecycle; setMediaSourceWithLifecycle is the variant that is
        // cancelled with its owner.
        CoroutineScope(Dispatchers.Main).launch {
            mediaLoader.loadMedia(uri, this@UniversalMotionView)
        }
    }

    /**
     * 设置媒体源（绑定生命周期）
     */
    fun setMediaSourceWithLifecycle(uri: Uri, lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycleScope.launch {
            mediaLoader.loadMedia(uri, this@UniversalMotionView)
        }
    }

    /**
     * 设置视频播放器
     */
    fun setupVideoPlayer(videoUri: Uri) {
        currentVideoUri = videoUri

        // 释放旧的播放器
        mediaPlayer?.release()

        // 尝试使用 MediaPlayer 播放
        mediaPlayer = MediaPlayer().apply {
            // Preparation finishing is what first shows the video: playMotion hides the image and
            // starts playback.
            setOnPreparedListener { mp ->
                // 视频准备完成，自动开始播放
                playMotion()
            }
            setOnCompletionListener {
                // 播放完成，显示静态图片
                showStaticImage()
            }
            try {
                setDataSource(context, videoUri)
                // 对于 TextureView，需要设置 SurfaceTexture
                val surfaceTexture = videoView.surfaceTexture
                // If the TextureView already has a SurfaceTexture, the player is attached and
                // prepared at once; otherwise preparation waits for the listener below.
                if (surfaceTexture != null) {
                    val surface = android.view.Surface(surfaceTexture)
                    setSurface(surface)
                    prepareAsync()
                } else {
                    // 等待 SurfaceTexture 可用后再准备播放
                    val player = this
                    videoView.surfaceTextureListener = object : android.view.TextureView.SurfaceTextureListener {
                        override fun onSurfaceTextureAvailable(st: android.graphics.SurfaceTexture, width: Int, height: Int) {
                            // The listener is one-shot, so later surface recreation does not
                            // prepare the player again.
                            videoView.surfaceTextureListener = null
                            if (mediaPlayer !== player) return
                            try {
                                player.setSurface(android.view.Surface(st))
                                player.prepareAsync()
                            } catch (e: Exception) {
                                showErrorState("视频准备失败")
                            }
                        }
                        override fun onSurfaceTextureSizeChanged(st: android.graphics.SurfaceTexture, width: Int, height: Int) {}
                        // Returning true lets the TextureView release the SurfaceTexture itself.
                        override fun onSurfaceTextureDestroyed(st: android.graphics.SurfaceTexture): Boolean = true
                        override fun onSurfaceTextureUpdated(st: android.graphics.SurfaceTexture) {}
                    }
                }
            } catch (e: Exception) {
                // Covers failures from setDataSource or the surface setup; the player stays
                // assigned but unprepared.
                showErrorState("视频准备失败")
            }
        }
    }

    /**
     * 显示错误状态
     */
    fun showErrorState(message: String) {
        stateTextView.text = message
        stateTextView.visibility = View.VISIBLE
    }

    /**
     * 显示加载状态
     */
    fun showLoading(isLoading: Boolean) {
        loadingProgressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * 显示静态图片
     */
    fun showStaticImage() {
        imageView.visibility = View.VISIBLE
        videoView.visibility = View.INVISIBLE
        // After a tap, pause keeps the position, so the next playMotion resumes from there.
        mediaPlayer?.pause()
    }
}
