/*
 * Shows a video cover inside a markdown view: a blurred, rounded copy of the cover fills a box as
 * wide as the view, and a sharp copy sits centered on top, with captions chosen by scene from a
 * shared cache. After inflation, onFinishInflate binds the child views, builds the status spinner
 * and loads the default texts. render then stores the VideoSpan as lastSpan and posts the image
 * load and the caption fill. Taps on the cover look the span's keyId up in MarkdownCache again and
 * pass any RichVideo found to the listener. onViewRecycled clears lastSpan so the next render is
 * not skipped, and onSizeChanged keeps every box sized to the real width.
 */
package com.quanoto.pet.infra.markdown

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quanoto.pet.infra.common.utils.dp2px
import com.quanoto.pet.infra.common.utils.displayWidth
import com.quanoto.pet.infra.glide.transformation.BlurTransformation
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.infra.markdown.data.RichVideo
import com.quanoto.pet.infra.markdown.image.ImageExtras
import com.quanoto.pet.infra.markdown.image.ImageSpan
import com.quanoto.pet.infra.markdown.image.VideoSpan
import com.quanoto.pet.infra.markdown.medias.MarkdownCache
import com.quanoto.pet.infra.markdown.view.MarkdownEvent

class SeniorVideoView : FrameLayout, MarkdownEvent {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // All box and decode sizes derive from this first estimate until onSizeChanged replaces it
        // with the measured width.
        screenWidth = displayWidth() - (paddingLeft + paddingRight)
        imageView = findViewById(R.id.markdown_img)
        imageBgView = findViewById(R.id.markdown_bg_img)
        statusIconView = findViewById(R.id.markdown_img_icon)
        statusIconAminView = findViewById(R.id.markdown_img_icon_amin)
        statusTipsView = findViewById(R.id.markdown_img_tips)
        statusView = findViewById(R.id.markdown_img_status)
        placeView = findViewById(R.id.markdown_img_link_text)
        iconContainerView = findViewById(R.id.markdown_icon_container)
        // Must run here, before any render, because loadVideoData touches the lateinit caption
        // views that this binds.
        initVideoView()
        // Built only after statusIconAminView is bound, and before showSuccessStatus below, which
        // cancels it. At 1500 ms per turn and 1000 repeats, one start spins for 1001 turns, about
        // 25 minutes, unless it is cancelled first.
        objectAnimator = ObjectAnimator.ofFloat(statusIconAminView, "rotation", 0f, 360f)
        objectAnimator.duration = 1500
        objectAnimator.repeatCount = 1000
        objectAnimator.repeatMode = ObjectAnimator.RESTART
        objectAnimator.interpolator = LinearInterpolator()
        // Reads lastSpan at tap time, so a tap after onViewRecycled does nothing.
        imageView.setOnClickListener {
            lastSpan?.apply {
                // The listener fires only when the span has a url and the cache still holds a
                // RichVideo under keyId. The log line below runs for any non-null url, even when
                // nothing was sent.
                url?.let { url ->
                    lastSpan?.descExtras?.apply {
                        keyId?.let {
                            val dataMaybe = MarkdownCache.get.markdownCache.get(it)
                            if (dataMaybe is RichVideo) {
                                // Inside apply on descExtras, this.scene is the scene of the
                                // span's extras.
                                onVideoClickListener?.invoke(this.scene, dataMaybe)
                            }
                        }

                    }
                    KLLog.d("senior", "click video url: $url")
                }
            }
        }

        statusView.setOnClickListener {
            if (loadingStatus == 1) {
            }
        }

        // Default texts must be loaded before setImageExtras, which only replaces them with
        // non-empty values.
        initRes()
        showSuccessStatus()
    }

    /**
     * With no listener set, taps on the cover only log.
     */
    private var onVideoClickListener: ((scene: Int?, video: RichVideo) -> Unit)? = null

    fun setOnVideoClickListener(listener: (scene: Int?, video: RichVideo) -> Unit) {
        onVideoClickListener = listener
    }

    private lateinit var imageView: ImageView
    private lateinit var imageBgView: ImageView
    private var screenWidth: Int = 0
    private lateinit var statusIconView: ImageView
    private lateinit var statusIconAminView: ImageView
    private lateinit var statusTipsView: TextView
    private lateinit var statusView: View
    private lateinit var placeView: View
    private lateinit var options: RequestOptions
    private var loadingStatus: Int = 0
    private lateinit var iconContainerView: View
    private var loadingTips: String = ""
    private var loadingFailTips: String = ""
    private var loadingFailIcon: Int = 0
    private var isShowBackground: Boolean = false
    private lateinit var objectAnimator: ObjectAnimator
    private var lastSpan: VideoSpan? = null
    private var agentID: String? = ""
    /**
     * Height-to-width factor for the boxes. With screenWidth 1000, the backdrop and video box are
     * 1000×750, and the cover is 562×750, since 1000×0.75×0.75 = 562.5 truncates to 562.
     */
    private var radio = 0.75f

    /**
     * Runs at construction, before any child view is bound, so it only touches the request
     * options.
     */
    init {
        options = RequestOptions.placeholderOf(R.drawable.markdown_img_background)
        options.error(R.drawable.markdown_img_background)
        options.transform(RoundedCorners(5.dp2px()))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    private fun initRes() {
        loadingTips = context.getString(R.string.markdown_string_img_loading_tips)
        loadingFailTips = context.getString(R.string.markdown_string_img_fail_tips)
        loadingFailIcon = R.drawable.markdown_img_fail
    }

    /**
     * Clearing lastSpan matters because render returns early when the new url equals lastSpan's
     * url. Without this, a reused view would keep an empty image.
     */
    override fun onViewRecycled() {
        KLLog.d("senior", "onVideoViewRecycled")
        imageView.setImageBitmap(null)
        imageBgView.setImageBitmap(null)
        lastSpan = null
    }


    override fun onViewReUse() {
    }


    @SuppressLint("SetTextI18n")
    private fun loadVideoData(scene: Int, keyId: String?, faceUrl: String = "", topic: String = "") {
        timeView.isInvisible = true
        nameView.isInvisible = true
        headIconView.isInvisible = true
        wxIconView.isInvisible = true
        authIconView.isGone = true
        if (keyId == null) {
            return
        }
        val dataMaybe = MarkdownCache.get.markdownCache.get(keyId)
        val video = dataMaybe as? RichVideo ?: return
        KLLog.d("senior", "load video data: $video")
        when (scene) {
            1 -> {
                // Scene 1 shows only the duration. A null duration leaves timeView hidden, and 125
                // becomes "02:05".
                video.videoDuration?.toLong()?.apply {
                    timeView.text = formatSecondsWithoutHours(this)
                    timeView.isVisible = true
                }
            }

            // Scene 2 reuses timeView for the like count and shows "0" when likeNum is null. Name,
            // circular head icon and auth icon appear only when their fields are non-null.
            2 -> {
                wxIconView.isVisible = true
                video.name?.apply {
                    nameView.text = this
                    nameView.isVisible = true
                }
                video.icon?.apply {
                    Glide.with(context).load(this)
                        .transform(CircleCrop())
                        .into(headIconView)
                    headIconView.isVisible = true
                }
                video.authIconUrl?.apply {
                    Glide.with(context).load(this).into(authIconView)
                    authIconView.isVisible = true
                }

                timeView.text = video.likeNum ?: "0"
                timeView.isVisible = true
            }
        }


    }

    /**
     * Minutes are not capped at 59, so 3725 seconds becomes "62:05". String.format uses the
     * default locale.
     */
    private fun formatSecondsWithoutHours(seconds: Long): String {
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        return String.format("%02d:%02d", minutes, remainingSeconds)
    }

    private fun showPlaceView() {
        if (!placeView.isInvisible) {
            placeView.isInvisible = true
        }
    }

    private fun recycleData() {
        lastSpan?.descExtras?.keyId?.apply {
            MarkdownCache.get.removeCache(this)
        }
    }

    private lateinit var videoView: View
    private lateinit var timeView: TextView
    private lateinit var nameView: TextView
    private lateinit var wxIconView: View
    private lateinit var headIconView: ImageView
    private lateinit var authIconView: ImageView

    private fun initVideoView() {
        videoView = findViewById(R.id.markdown_siv_video_ll)
        videoView.findViewById<View>(R.id.markdown_siv_play)
        timeView = videoView.findViewById(R.id.markdown_siv_time)
        nameView = videoView.findViewById(R.id.markdown_siv_name)
        wxIconView = videoView.findViewById(R.id.markdown_siv_wx_icon)
        headIconView = videoView.findViewById(R.id.markdown_siv_icon)
        authIconView = videoView.findViewById(R.id.markdown_siv_auth_icon)
    }

    /**
     * The spinner keeps rotating until showFailStatus or showSuccessStatus cancels the animator.
     */
    private fun showLoadingStatus() {
        statusView.isVisible = true
        statusIconAminView.isVisible = true
        statusIconView.setImageResource(R.drawable.markdown_img_loading_in)
        statusTipsView.text = loadingTips
        objectAnimator.start()
    }

    /**
     * The rotating layer is made gone rather than invisible, and loadingFailIcon is the value that
     * setImageExtras may have replaced.
     */
    private fun showFailStatus() {
        statusView.isVisible = true
        objectAnimator.cancel()
        statusIconAminView.isGone = true
        statusIconView.setImageResource(loadingFailIcon)
        statusTipsView.text = loadingFailTips
    }

    private fun showSuccessStatus() {
        objectAnimator.cancel()
        statusView.isGone = true
    }


    @SuppressLint("SetTextI18n")
    fun render(imageSpan: VideoSpan, agentID: String? = "") {
        // agentID is stored even when the early return below skips the reload.
        this.agentID = agentID
        // Matching is by url only, so a span with the same url but different extras shows nothing
        // new. Two null urls also count as a match.
        if (imageSpan.url == lastSpan?.url) return
        lastSpan = imageSpan
        try {
            // Both loads are deferred to the view's message queue. The closure uses imageSpan, not
            // lastSpan, so a later render cannot change what this post loads.
            post {
                val descExtras = imageSpan.descExtras
                loadVideo(imageSpan)
                loadVideoData(descExtras.scene, descExtras.keyId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            KLLog.e("senior", e)
        }

    }

    private fun loadVideo(span: ImageSpan?) {
        //宽高
        val url = (span?.url) ?: return
        // Box sizes are applied in a later post, but the Glide requests below start at once with
        // override sizes taken from the current screenWidth. The decoded size therefore does not
        // wait for layout.
        imageView.post {
            videoView.layoutParams = LayoutParams(screenWidth, (screenWidth * radio).toInt())
            val lp = LayoutParams(
                (screenWidth * radio * radio).toInt(),
                (screenWidth * radio).toInt()
            ).apply {
                gravity = Gravity.CENTER
            }
            imageView.layoutParams = lp
            imageBgView.layoutParams = LayoutParams(screenWidth, (screenWidth * radio).toInt())
        }

        //背景
        Glide.with(context).asBitmap().load(url)
            .transform(
                BlurTransformation(context, 25, 20), CenterCrop(),
                RoundedCorners(8.dp2px())
            ).override(screenWidth, (screenWidth * radio).toInt())
            .into(imageBgView)

        //前景
        Glide.with(context).asBitmap().load(url)
            .transition(
                BitmapTransitionOptions().crossFade(500)
            )
            .override((screenWidth * radio * radio).toInt(), (screenWidth * radio).toInt())
            .into(imageView)
    }

    /**
     * Runs only when the width really changed and differs from screenWidth. The loaded bitmaps are
     * not requested again, so they keep the size they were decoded at while their boxes change.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (w != oldw && screenWidth != w) {
            KLLog.d(
                "senior",
                "width= $w oldw= $oldw screenWidth= $screenWidth"
            )
            screenWidth = w
            imageView.post {
                // The boxes are rebuilt from the new width exactly as in loadVideo, so the cover
                // stays centered inside a backdrop of matching height.
                videoView.layoutParams = LayoutParams(screenWidth, (screenWidth * radio).toInt())
                val lp = LayoutParams(
                    (screenWidth * radio * radio).toInt(),
                    (screenWidth * radio).toInt()
                ).apply {
                    gravity = Gravity.CENTER
                }
                imageView.layoutParams = lp
                imageBgView.layoutParams = LayoutParams(screenWidth, (screenWidth * radio).toInt())
                // Redraws after the new layout params are set inside the post.
                invalidate()
            }

        }

        super.onSizeChanged(w, h, oldw, oldh)
    }


    /**
     * Must be called after inflation because it writes to statusTipsView and iconContainerView.
     * Empty strings and zero values mean "keep the current value", so a setting can never be reset
     * to empty or zero through here.
     */
    fun setImageExtras(extras: ImageExtras?) {
        if (extras == null) return
        if (extras.loadingTips.isNotEmpty()) {
            loadingTips = extras.loadingTips
        }
        if (extras.failTips.isNotEmpty()) {
            loadingFailTips = extras.failTips
        }
        if (extras.faliIcon != 0) {
            loadingFailIcon = extras.faliIcon
        }
        if (extras.textSize != 0.0f) {
            statusTipsView.textSize = extras.textSize
        }
        if (extras.textColor != 0) {
            statusTipsView.setTextColor(extras.textColor)
        }
        if (extras.iconSize != 0) {
            // A single iconSize sets both width and height, so the icon box is always square.
            iconContainerView.layoutParams = LayoutParams(extras.iconSize, extras.iconSize)
        }
        // Unlike the other fields, this is always overwritten, even when the flag is false.
        isShowBackground = extras.imgShowBackground
    }


}
