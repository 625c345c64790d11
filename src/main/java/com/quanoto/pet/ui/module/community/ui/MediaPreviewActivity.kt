/*
 * Full-screen viewer for one image, a swipeable image gallery with a page counter, or a video. A
 * type string in the launching Intent picks the mode. The companion start functions build that
 * Intent. onCreate binds the views, reads the extras and calls one setup method, or closes the
 * screen when the type is unknown or its URL data is missing. Each setup method shows only its own
 * views and hides the rest. Video is paused in onPause and stopped in onDestroy.
 */
package com.quanoto.pet.ui.module.community.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.MediaController
import android.widget.TextView
import android.widget.VideoView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.quanoto.pet.R
import com.quanoto.pet.ui.module.community.model.Attachment

import java.util.ArrayList

class MediaPreviewActivity : AppCompatActivity() {

    private lateinit var imageView: ImageView
    private lateinit var videoView: VideoView
    private lateinit var btnClose: ImageView
    private lateinit var viewPager: ViewPager2
    private lateinit var tvPageIndicator: TextView

    companion object {
        /**
         * These keys are shared by the start functions and onCreate, so a renamed key must change
         * in both places.
         */
        private const val EXTRA_MEDIA_URL = "extra_media_url"
        private const val EXTRA_MEDIA_TYPE = "extra_media_type"
        private const val EXTRA_IMAGE_URLS = "extra_image_urls"
        private const val EXTRA_CURRENT_INDEX = "extra_current_index"

        /**
         * attachment.type is stored as given, but onCreate reads it as a string and lowercases it
         * before matching. Any value other than image, image_gallery or video closes the screen.
         */
        fun start(context: Context, attachment: Attachment) {
            val intent = Intent(context, MediaPreviewActivity::class.java).apply {
                putExtra(EXTRA_MEDIA_URL, attachment.url)
                putExtra(EXTRA_MEDIA_TYPE, attachment.type)
            }
            context.startActivity(intent)
        }

        /**
         * 预览单张图片
         */
        fun startImage(context: Context, imageUrl: String) {
            val intent = Intent(context, MediaPreviewActivity::class.java).apply {
                putExtra(EXTRA_MEDIA_URL, imageUrl)
                putExtra(EXTRA_MEDIA_TYPE, "image")
            }
            context.startActivity(intent)
        }

        /**
         * 预览多张图片（支持滑动）
         * @param imageUrls 图片URL列表
         * @param currentIndex 当前显示的图片索引（从0开始）
         */
        fun startImageGallery(context: Context, imageUrls: List<String>, currentIndex: Int = 0) {
            val intent = Intent(context, MediaPreviewActivity::class.java).apply {
                // putStringArrayListExtra needs an ArrayList, so the list is copied into one.
                putStringArrayListExtra(EXTRA_IMAGE_URLS, ArrayList(imageUrls))
                putExtra(EXTRA_CURRENT_INDEX, currentIndex)
                putExtra(EXTRA_MEDIA_TYPE, "image_gallery")
            }
            context.startActivity(intent)
        }

        /**
         * 预览视频
         */
        fun startVideo(context: Context, videoUrl: String) {
            val intent = Intent(context, MediaPreviewActivity::class.java).apply {
                putExtra(EXTRA_MEDIA_URL, videoUrl)
                putExtra(EXTRA_MEDIA_TYPE, "video")
            }
            context.startActivity(intent)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_media_preview)

        imageView = findViewById(R.id.iv_media)
        videoView = findViewById(R.id.video_view)
        btnClose = findViewById(R.id.iv_close)
        viewPager = findViewById(R.id.view_pager_preview)
        tvPageIndicator = findViewById(R.id.tv_page_indicator)

        // The views are bound before any finish() call below, so the lateinit fields are set by
        // the time onPause or onDestroy run.
        btnClose.setOnClickListener { finish() }

        val mediaUrl = intent.getStringExtra(EXTRA_MEDIA_URL)
        val mediaType = intent.getStringExtra(EXTRA_MEDIA_TYPE)
        val imageUrls = intent.getStringArrayListExtra(EXTRA_IMAGE_URLS)
        val currentIndex = intent.getIntExtra(EXTRA_CURRENT_INDEX, 0)

        // Lowercasing makes the match case-insensitive, so "Image" also picks the single-image
        // branch. A missing type is null and falls to else.
        when (mediaType?.lowercase()) {
            "image" -> {
                if (mediaUrl != null) {
                    setupSingleImage(mediaUrl)
                } else {
                    finish()
                }
            }
            "image_gallery" -> {
                // An empty list has no page to show, so it closes the screen just like a missing
                // list.
                if (imageUrls != null && imageUrls.isNotEmpty()) {
                    setupImageGallery(imageUrls, currentIndex)
                } else {
                    finish()
                }
            }
            "video" -> {
                if (mediaUrl != null) {
                    setupVideo(mediaUrl)
                } else {
                    finish()
                }
            }
            else -> {
                finish()
            }
        }
    }

    /**
     * 设置单张图片显示
     */
    private fun setupSingleImage(imageUrl: String) {
        imageView.visibility = android.view.View.VISIBLE
        videoView.visibility = android.view.View.GONE
        viewPager.visibility = android.view.View.GONE
        tvPageIndicator.visibility = android.view.View.GONE

        // 使用Glide加载图片
        Glide.with(this)
            .load(imageUrl)
            .into(imageView)
    }

    /**
     * 设置多张图片滑动显示
     */
    private fun setupImageGallery(imageUrls: List<String>, initialIndex: Int) {
        imageView.visibility = android.view.View.GONE
        videoView.visibility = android.view.View.GONE
        viewPager.visibility = android.view.View.VISIBLE
        tvPageIndicator.visibility = android.view.View.VISIBLE

        val adapter = ImageGalleryAdapter(imageUrls)
        viewPager.adapter = adapter
        // Passing false jumps straight to the page without a scroll animation.
        viewPager.setCurrentItem(initialIndex, false)

        // 更新页码显示
        updatePageIndicator(initialIndex + 1, imageUrls.size)

        // 监听页面切换，更新页码
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updatePageIndicator(position + 1, imageUrls.size)
            }
        })
    }

    /**
     * 更新页码显示
     */
    private fun updatePageIndicator(current: Int, total: Int) {
        tvPageIndicator.text = "$current/$total"
    }

    /**
     * 图片轮播适配器
     */
    inner class ImageGalleryAdapter(
        private val imageUrls: List<String>
    ) : RecyclerView.Adapter<ImageGalleryAdapter.ImageViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            // Each page is a full-size ImageView built in code, fitted inside a black background,
            // with no layout file.
            val imageView = ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                scaleType = ImageView.ScaleType.FIT_CENTER
                setBackgroundColor(android.graphics.Color.BLACK)
            }
            return ImageViewHolder(imageView)
        }

        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            val imageUrl = imageUrls[position]
            // Glide is tied to the activity rather than the holder, so loads follow the activity's
            // lifecycle.
            Glide.with(this@MediaPreviewActivity)
                .load(imageUrl)
                .into(holder.imageView)
        }

        override fun getItemCount(): Int = imageUrls.size

        inner class ImageViewHolder(
            val imageView: ImageView
        ) : RecyclerView.ViewHolder(imageView)
    }

    /**
     * 设置视频预览
     */
    private fun setupVideo(videoUrl: String) {
        imageView.visibility = android.view.View.GONE
        videoView.visibility = android.view.View.VISIBLE
        viewPager.visibility = android.view.View.GONE
        tvPageIndicator.visibility = android.view.View.GONE

        // 使用VideoView播放视频
        val mediaController = MediaController(this)
        // The anchor places the play and seek controls over the video view.
        mediaController.setAnchorView(videoView)
        videoView.setMediaController(mediaController)
        videoView.setVideoURI(Uri.parse(videoUrl))
        videoView.requestFocus()
        // start() can be called before the stream is prepared; VideoView begins playback once it
        // is ready.
        videoView.start()
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Playback is stopped here to release the player when the screen closes.
        videoView.stopPlayback()
    }

    public override fun onPause() {
        super.onPause()
        // Only a playing video is paused; playback does not restart on its own when the screen
        // returns.
        if (videoView.isPlaying) {
            videoView.pause()
        }
    }
}
