package com.quanoto.pet.infra.markdown

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.BitmapTransitionFactory
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.quanoto.pet.infra.common.kts.isValidContextForGlide
import com.quanoto.pet.infra.common.utils.dp2px
import com.quanoto.pet.infra.common.utils.displayWidth
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.infra.markdown.image.ImageExtras
import com.quanoto.pet.infra.markdown.image.ImageSpan
import com.quanoto.pet.infra.markdown.view.MarkdownEvent

class SeniorImageView : FrameLayout, MarkdownEvent {
    private lateinit var imageView: ImageView
    private lateinit var linkView: ImageView
    private lateinit var statusIconView: ImageView
    private lateinit var statusIconAminView: ImageView
    private lateinit var statusTipsView: TextView
    private lateinit var statusView: View
    private lateinit var placeView: View
    private lateinit var iconContainerView: View
    private lateinit var objectAnimator: ObjectAnimator

    private var screenWidth = 0
    private var displayScreenWidth = 0
    /**
     * Default height-to-width factor for the image box; a 1000px screenWidth gives a 562px box.
     * onResourceReady overwrites it with 1 / descExtras.ratio when that ratio is positive, and
     * later layouts and link-icon margins then use the new value.
     */
    private var radio = 0.5625f
    /**
     * Load state read by the click handlers: 0 after recycle, 1 while a load is in flight, 2 once
     * a bitmap is ready, 3 after a failure or an oversized bitmap.
     */
    private var loadingStatus = 0
    /**
     * Span last passed to render; render compares its url to skip reloading the same image, and
     * the retry and image-click handlers read it.
     */
    private var lastSpan: ImageSpan? = null
    /**
     * Shared request options for every load from this view; each constructor adds the error
     * drawable and 5dp rounded corners to this one instance.
     */
    private var options: RequestOptions = RequestOptions.placeholderOf(R.drawable.markdown_img_background)
    private var loadingTips: String = ""
    private var loadingFailTips: String = ""
    private var loadingFailIcon = 0
    /**
     * Set only from ImageExtras.imgShowBackground; it controls whether loadImage hides the status
     * overlay when a load starts.
     */
    private var isShowBackground = false
    private var onImageClickListener: ((String, DescExtras) -> Unit)? = null
    private var onImageSourceClickListener: ((DescExtras) -> Unit)? = null

    /**
     * The three constructors make the same options changes, so a view built through any inflation
     * path loads with the same placeholder, error image and corners.
     */
    constructor(context: Context) : super(context) {
        options.error(R.drawable.markdown_img_background)
        val roundedCorners: BitmapTransformation = RoundedCorners(dp2px(5))
        options.transform(roundedCorners)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        options.error(R.drawable.markdown_img_background)
        val roundedCorners: BitmapTransformation = RoundedCorners(dp2px(5))
        options.transform(roundedCorners)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        options.error(R.drawable.markdown_img_background)
        val roundedCorners: BitmapTransformation = RoundedCorners(dp2px(5))
        options.transform(roundedCorners)
    }

    private fun initRes() {
        loadingTips = context.getString(R.string.markdown_string_img_loading_tips)
        loadingFailTips = context.getString(R.string.markdown_string_img_fail_tips)
        loadingFailIcon = R.drawable.markdown_img_fail
    }

    /**
     * Sizes the image box, marks the state as loading and starts a Glide bitmap request whose
     * listener sets the final height, the link icon and the success or failure overlay.
     */
    private fun loadImage(span: ImageSpan?) {
        if (span == null) return
        val url = span.url

        if (url == null) return
        // URLs carrying this marker are never fetched: the placeholder background is shown at the
        // default box size, and the state is set inside the posted block, after layout.
        if (url.contains("@replace=", false)) {
            post {
                showPlaceView()
                imageView.layoutParams = FrameLayout.LayoutParams(
                    screenWidth, (screenWidth * radio).toInt()
                )
                imageView.setImageResource(R.drawable.markdown_img_background)
                loadingStatus = 1
                showLoadingStatus()
            }
            KLLog.w("senior", "replace image")
            return
        }
        //set image place view
        showPlaceView()
        //set image view size
        post {
            // Posted so that it runs after onFinishInflate has filled screenWidth and the view is
            // attached; the box starts at the default factor until the bitmap arrives.
            imageView.layoutParams = FrameLayout.LayoutParams(
                screenWidth, (screenWidth * radio).toInt()
            )
        }
        // The check on state 1 stops a load that is already running from hiding the overlay a
        // second time.
        if (isShowBackground && loadingStatus != 1) {
            showLoadingStatus()
        }
        loadingStatus = 1

        //check context status
        if (!context.isValidContextForGlide()) {
            return
        }

        //load url
        val asBitmap = Glide.with(context).asBitmap().load(url).apply(options)
        // descExtras.ratio is width over height. Null counts as 0, which takes the default-factor
        // branch. -1 means no override and no cross-fade, so the bitmap decodes at its own size.
        var ratio = span.descExtras.ratio ?: 0f
        if (ratio == -1f) {
            KLLog.d("senior", "ratio is $ratio")
        } else {
            val transitionOptions = BitmapTransitionOptions.withWrapped(
                DrawableCrossFadeFactory.Builder(500).build()
            )
            asBitmap.transition(transitionOptions)
            if (ratio > 0) {
                // A positive ratio gives the decode size: screenWidth 1000 and ratio 2 request
                // 1000x500.
                asBitmap.override(screenWidth, (screenWidth / ratio).toInt())
                KLLog.d("senior", "ratio is $ratio")
            } else {
                asBitmap.override(screenWidth, (screenWidth * radio).toInt())
            }
        }
        // Glide calls back on the main thread. onLoadFailed returns false, so Glide still shows
        // the error drawable. onResourceReady returns true only for oversized bitmaps, which stops
        // Glide from putting them into imageView.
        asBitmap.listener(object : RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>,
                isFirstResource: Boolean,
            ): Boolean {
                loadingStatus = 3
                post {
                    imageView.layoutParams = FrameLayout.LayoutParams(
                        screenWidth,
                        (screenWidth.toFloat() * radio).toInt()
                    )
                }
                showFailStatus()
                return false
            }

            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: Target<Bitmap>?,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                loadingStatus = 2
                showSuccessStatus()
                post {
                    val descExtras = span.descExtras

                    // For -1 the height comes from the bitmap: a 800x400 bitmap in a 1000px box
                    // gives factor 0.5 and height 500.
                    if (descExtras.ratio == -1f) {
                        // size the view from the bitmap's own aspect ratio
                        val radio = resource.height.toFloat() / resource.width.toFloat()
                        imageView.layoutParams = FrameLayout.LayoutParams(
                            screenWidth, (screenWidth * radio).toInt()
                        )
                        KLLog.d(
                            "senior",
                            "bitmap:" + radio + " width=" + resource.width + " height=" + resource.height
                        )
                    } else {
                        if ((descExtras.ratio ?: 0f) > 0) {
                            // 1 / ratio turns width-over-height into the height factor, so ratio 2
                            // gives 0.5 and the same 500px height as the override. Because this
                            // writes the field, later layouts reuse it.
                            radio = 1 / (descExtras.ratio!!)
                            imageView.layoutParams = FrameLayout.LayoutParams(
                                screenWidth, (screenWidth * radio).toInt()
                            )
                        } else {
                            imageView.layoutParams = FrameLayout.LayoutParams(
                                screenWidth, (screenWidth * radio).toInt()
                            )
                        }
                    }
                }
                // Called synchronously, before the posted resize above has run.
                showLinkSource(span, resource.width, resource.height)
                // Tag stores the loaded url on the image view.
                imageView.tag = url
                // Limits are relative to the full display width: at 1080px, a bitmap taller than
                // 10800 or wider than 5400 is shown as failed instead of drawn.
                if (resource.height > displayScreenWidth * 10 ||
                    resource.width > displayScreenWidth * 5
                ) {
                    KLLog.w(
                        "senior",
                        "bitmap too large"
                    )
                    loadingStatus = 3
                    showFailStatus()
                    return true
                }
                return false
            }
        })
            .into(imageView)
    }

    /**
     * Finds the child views by id, so the inflated layout must contain all of them. It also
     * computes the usable width: 1080 display minus 16+16 padding gives 1048.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        displayScreenWidth = displayWidth()
        screenWidth = displayScreenWidth - (paddingLeft + paddingRight)
        imageView = findViewById(R.id.markdown_img)
        linkView = findViewById(R.id.markdown_img_link)
        linkView.visibility = GONE
        statusIconView = findViewById(R.id.markdown_img_icon)
        statusIconAminView = findViewById(R.id.markdown_img_icon_amin)
        statusTipsView = findViewById(R.id.markdown_img_tips)
        statusView = findViewById(R.id.markdown_img_status)
        placeView = findViewById(R.id.markdown_img_link_text)
        iconContainerView = findViewById(R.id.markdown_icon_container)
        // Rotation animator for the loading icon: 1500ms per turn, restarting up to 1000 times, at
        // constant speed. showSuccessStatus cancels it.
        objectAnimator = ObjectAnimator.ofFloat(statusIconAminView, "rotation", 0.0f, 360.0f)
        objectAnimator.duration = 1500
        objectAnimator.repeatCount = 1000
        objectAnimator.repeatMode = ValueAnimator.RESTART
        objectAnimator.interpolator = LinearInterpolator()
        // Clicks report only for a loaded image (state 2), passing the span's url and descExtras
        // to the listener set through setOnImageClickListener.
        imageView.setOnClickListener {
            //status is ok, not loading
            if (loadingStatus == 2) {
                val url = lastSpan?.url
                if (url == null) return@setOnClickListener
                var info: DescExtras? = null
                if (lastSpan != null) info = lastSpan?.descExtras
                onImageClickListener?.invoke(url, info!!)
                KLLog.d("senior", "click image url: $url")
            }
        }
        statusView.setOnClickListener {
            // The status overlay acts as a retry button only after a failure (state 3), and it
            // reloads the span kept in lastSpan.
            if (loadingStatus == 3) {
                loadImage(lastSpan)
            }
        }
        linkView.setOnClickListener { v ->
            val tag: Any = v.tag ?: return@setOnClickListener
            if (tag is DescExtras) {
                onImageSourceClickListener?.invoke(tag)
            }
            KLLog.d("senior", "click image source url: $tag")
        }
        initRes()
        showSuccessStatus()
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        // Reacts only to a real width change that differs from the width already in use. It then
        // rescales the image box to the new width while keeping the box's current height-to-width
        // proportion.
        if (width != oldWidth && screenWidth != width) {
            KLLog.d(
                "senior",
                "width= $width oldw= $oldWidth screenWidth= $screenWidth"
            )
            screenWidth = width
            // keep the current aspect ratio at the new width
            imageView.post {
                // Read inside post, so the measured width and height reflect the last layout pass.
                val w = imageView.width
                val h = imageView.height
                val params = FrameLayout.LayoutParams(screenWidth, (screenWidth * (h.toFloat() / w)).toInt())
                imageView.layoutParams = params
                invalidate()
            }
        }
        super.onSizeChanged(width, height, oldWidth, oldHeight)
    }

    /**
     * Restores the view to its freshly inflated state for reuse. Clearing lastSpan makes the next
     * render load even when the url is unchanged. The link margins go back to the 5dp defaults
     * that showLinkSource starts from.
     */
    override fun onViewRecycled() {
        KLLog.d("senior", "onViewRecycled")
        val layoutParams: FrameLayout.LayoutParams =
            linkView.layoutParams as FrameLayout.LayoutParams
        layoutParams.bottomMargin = dp2px(5)
        layoutParams.rightMargin = dp2px(5)
        imageView.setImageBitmap(null)
        linkView.visibility = GONE
        lastSpan = null
        onImageClickListener = null
        onImageSourceClickListener = null
        loadingStatus = 0
        showSuccessStatus()
    }

    override fun onViewReUse() {
    }

    /**
     * Entry point for showing a span. An equal url (including both null) is ignored, so repeated
     * binds of the same image do not reload it. The load itself is posted to run after the current
     * message.
     */
    fun render(imageSpan: ImageSpan, s: String? = "") {
        if (imageSpan.url != lastSpan?.url) {
            lastSpan = imageSpan
            try {
                post { loadImage(imageSpan) }
            } catch (e: Exception) {
                e.printStackTrace()
                KLLog.e("senior", e)
            }
        }
    }

    /**
     * A null extras changes nothing. Inside extras, an empty string or a zero value keeps the
     * current setting, except imgShowBackground, which is always copied.
     */
    fun setImageExtras(extras: ImageExtras?) {
        if (extras != null) {
            if (extras.loadingTips.isNotEmpty()) {
                loadingTips = extras.loadingTips
            }
            if (extras.failTips.isNotEmpty()) {
                loadingFailTips = extras.failTips
            }
            if (extras.faliIcon != 0) {
                loadingFailIcon = extras.faliIcon
            }
            if (extras.textSize != 0f) {
                statusTipsView.textSize = extras.textSize
            }
            if (extras.textColor != 0) {
                statusTipsView.setTextColor(extras.textColor)
            }
            if (extras.iconSize != 0) {
                // Replaces the icon container's layout params with a square of iconSize pixels;
                // any margins or gravity it had are dropped.
                iconContainerView.layoutParams =
                    FrameLayout.LayoutParams(extras.iconSize, extras.iconSize)
            }

            isShowBackground = extras.imgShowBackground
        }
    }

    fun setOnImageClickListener(listener: (String, DescExtras) -> Unit) {
        onImageClickListener = listener
    }

    fun setOnImageSourceClickListener(listener: (DescExtras) -> Unit) {
        onImageSourceClickListener = listener
    }

    /**
     * Shows the overlay with the failure icon and hides the tip text and spinner, and this overlay
     * is what the retry click listens on.
     */
    private fun showFailStatus() {
        statusView.visibility = VISIBLE
        statusIconView.setImageResource(R.drawable.markdown_img_box_fail)
        statusTipsView.visibility = GONE
        statusIconAminView.visibility = GONE
    }

    // 显示跳转图标
    private fun showLinkSource(span: ImageSpan, imageWidth: Int, imageHeight: Int): DescExtras {
        // The icon shows only for scene 2 with a non-empty jumpUrl; otherwise it is hidden. The
        // descExtras is returned either way.
        val descExtras = span.descExtras
        try {
            if (descExtras.scene == 2 && !descExtras.jumpUrl.isNullOrEmpty()) {
                linkView.visibility = VISIBLE
                var right = dp2px(5)
                var bottom = dp2px(5)
                // The margins place the icon at the corner of the visible image inside a box of
                // width times radio. Example: width 1000, radio 0.5625 (a 562.5 high box) and a
                // 400x800 image. The image is narrower than the box, so it is drawn 281.25 wide
                // and right = (1000 - 281.25)/2 + 5dp.
                if ((descExtras.ratio ?: 0f) >= 0f) {
                    var width = screenWidth
                    var height = radio * width
                    val w = imageWidth
                    val h = imageHeight
                    // move the link icon to the edge of the visible image inside the box
                    if (w.toFloat() / h.toFloat() <= width.toFloat() / height) {
                        right =
                            ((width.toFloat() - width.toFloat() * radio * (w.toFloat() / h)) / 2 + dp2px(
                                5
                            )).toInt()
                    } else {
                        // For an image wider than the box, say 2000x500 with a 1000 by 562.5 box,
                        // it is drawn 250 high and bottom = (562.5 - 250)/2 + 5dp.
                        bottom =
                            ((width.toFloat() * radio - width.toFloat() * h / w) / 2 + dp2px(5)).toInt()
                    }
                    val layoutParams = linkView.layoutParams as FrameLayout.LayoutParams
                    layoutParams.bottomMargin = bottom
                    layoutParams.rightMargin = right
                } else {
                    // For a negative ratio (the -1 bitmap-sized case) the icon keeps the plain 5dp
                    // margins.
                    val layoutParams = linkView.layoutParams as FrameLayout.LayoutParams
                    layoutParams.bottomMargin = bottom
                    layoutParams.rightMargin = right
                }
                // Storing descExtras as the tag is what the linkView click listener reads.
                linkView.tag = descExtras
                return descExtras
            }
            if (linkView.visibility != GONE) linkView.visibility = GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return descExtras
    }

    /**
     * Starting a load only hides the status overlay; it does not start the rotation animator.
     */
    private fun showLoadingStatus() {
        statusView.visibility = GONE
    }

    private fun showPlaceView() {
        if (placeView.visibility != INVISIBLE) {
            placeView.visibility = INVISIBLE
        }
    }

    /**
     * Also called from onFinishInflate and onViewRecycled, so the overlay starts hidden and any
     * running rotation stops.
     */
    private fun showSuccessStatus() {
        objectAnimator.cancel()
        statusView.visibility = GONE
    }
}
