/*
 * Renders markdown as a vertical stack of child views, one per Spanned block. It overrides
 * MarkdownLayout hooks: getTypeView builds an empty view for a span class, and renderView fills
 * that view from the block. Plain text goes to a MarkdownTextView. Code, tables, single images or
 * videos and image or video boxes each get their own view. renderSpanned stores messageIndex,
 * agentID, extra and end before rendering, and renderView reads them. One shared
 * CursorDrawableSpan marks the end of streamed text: appendCursorSpan attaches it,
 * removeCursorSpan hides it and renderEmpty shows it again. Click lambdas forward to listeners
 * that callers register through the setters.
 */
package com.quanoto.pet.infra.markdown

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.allViews
import com.quanoto.pet.infra.base.ui.compose.theme.KLTheme
import com.quanoto.pet.infra.base.ui.compose.theme.toAndroidColor
import com.quanoto.pet.infra.common.router.RouterCenter
import com.quanoto.pet.infra.common.utils.dp2px
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.infra.markdown.code.CodeSpan
import com.quanoto.pet.infra.markdown.data.RichImageBox
import com.quanoto.pet.infra.markdown.data.RichVideo
import com.quanoto.pet.infra.markdown.image.ImageBoxSpan
import com.quanoto.pet.infra.markdown.image.ImageExtras
import com.quanoto.pet.infra.markdown.image.ImageSpan
import com.quanoto.pet.infra.markdown.image.VideoBoxSpan
import com.quanoto.pet.infra.markdown.image.VideoSpan
import com.quanoto.pet.infra.markdown.medias.ImageBoxView
import com.quanoto.pet.infra.markdown.medias.VideoBoxView
import com.quanoto.pet.infra.markdown.medias.base.OnBoxItemClickListener
import com.quanoto.pet.infra.markdown.span.CursorDrawableSpan
import com.quanoto.pet.infra.markdown.span.HSpan
import com.quanoto.pet.infra.markdown.table.Table
import com.quanoto.pet.infra.markdown.view.CustomLinkMovementMethod
import com.quanoto.pet.infra.markdown.view.MarkdownLayout
import com.quanoto.pet.infra.markdown.view.MarkdownTextView
import io.noties.markwon.image.AsyncDrawableScheduler

class MarkdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MarkdownLayout(context, attrs, defStyleAttr) {
    /**
     * A value of 0 means no colour came from XML, so textView picks a theme colour instead. The
     * same value is passed to ScrollCodeView.
     */
    private var textColor = 0
    private var textSize = 14f
    /**
     * Chooses white versus main theme text colour and is passed to code and table views. It is
     * read when views are created or rendered, so a change only affects later renders.
     */
    var immersive = false

    /**
     * Defaults are 56dp and 16dp converted to pixels by dp2px; the margin_start and margin_end XML
     * attributes can replace them.
     */
    private var marginStart = dp2px(56)
    private var marginEnd = dp2px(16)

    /**
     * Stays null when there are no XML attributes and no tip setter has been called. It is handed
     * to image and video views and tagged onto text views.
     */
    private var imageExtras: ImageExtras? = null

    /**
     * A single instance is reused for every block, so setHide and setShow toggle it wherever it
     * was appended.
     */
    private var cursorDrawableSpan: CursorDrawableSpan

    /**
     * A scene 3 image with a non-empty jumpUrl opens that URL. Otherwise the click goes to
     * onImageClick, which does nothing until setOnImageClick is called.
     */
    private val onImageSpanClick: (String, DescExtras) -> Unit = { url, descExtras ->
        val jumpUrl = descExtras.jumpUrl
        // scene 3 images with a link open the link instead of the image preview
        if (descExtras.scene == 3 && !jumpUrl.isNullOrEmpty()) {
            onImageSourceClick.invoke(descExtras)
        } else {
            onImageClick?.invoke(url, descExtras)
        }
    }

    /**
     * Forwards to the caller's listener only if setOnVideoClick has set one.
     */
    private val onVideoSpanClick: (Int, RichVideo) -> Unit = { index, richVideo ->
        onVideoClick?.invoke(index, richVideo)
    }

    /**
     * Opens jumpUrl through the app router, passing the agentID stored by the latest renderSpanned
     * call. A null jumpUrl is ignored.
     */
    private val onImageSourceClick: (DescExtras) -> Unit = { descExtras ->
        if (descExtras.jumpUrl != null) {
            RouterCenter.appRouter.openUrl(context, descExtras.jumpUrl, "", agentID, "OPEN_URL_TYPE_MARKDOWN_LINK", true)
        }
    }

    private var onVideoClick: ((Int, RichVideo) -> Unit)? = null

    private var onImageClick: ((String, DescExtras) -> Unit)? = null

    private var imageBoxClickListener: OnBoxItemClickListener<RichImageBox>? = null

    private var videoBoxClickListener: OnBoxItemClickListener<RichVideo>? = null

    private var onCodeCopyListener: OnCodeCopyListener? = null


    /**
     * Set by renderSpanned and passed to ScrollCodeView both when it is created and when it is
     * rendered.
     */
    private var end = true

    /**
     * Nothing shown here changes this value, so table views always render with true.
     */
    private var disallowIntercept = true

    private var messageIndex: Int = 0
    private var agentID: String? = null
    private var extra: Map<String, Any?>? = null

    init {
        this.orientation = VERTICAL
        // Attributes are read only when the view is inflated from XML. Without them, textColor
        // stays 0 and imageExtras stays null.
        attrs?.let {
            val typeArray = context.obtainStyledAttributes(it, R.styleable.MarkdownView, defStyleAttr, 0)
            // The size is read as a raw float; TextView.textSize later treats it as sp.
            textSize = typeArray.getFloat(R.styleable.MarkdownView_textSize, textSize)
            textColor = typeArray.getColor(R.styleable.MarkdownView_textColor, 0)

            val imageTextColor = typeArray.getColor(R.styleable.MarkdownView_imageTextColor, 0)
            val imageTextSize = typeArray.getDimension(R.styleable.MarkdownView_imageTextSize, 0f)
            val imageLoadingTip = typeArray.getString(R.styleable.MarkdownView_imageLoadingTip)
            val imageFailTip = typeArray.getString(R.styleable.MarkdownView_imageFailTip)
            val imgShowBackground = typeArray.getBoolean(R.styleable.MarkdownView_imgShowBackground, true)


            // Fail and loading tips are overwritten only when the attribute exists, so ImageExtras
            // keeps its own defaults otherwise.
            imageExtras = ImageExtras().apply {
                if (imageFailTip != null) {
                    failTips = imageFailTip
                }
                if (imageLoadingTip != null) {
                    loadingTips = imageLoadingTip
                }

                this.textColor = imageTextColor
                this.textSize = imageTextSize
                this.imgShowBackground = imgShowBackground
            }
            marginStart = typeArray.getDimensionPixelSize(R.styleable.MarkdownView_margin_start, marginStart)
            marginEnd = typeArray.getDimensionPixelSize(R.styleable.MarkdownView_margin_end, marginEnd)
            // The TypedArray is recycled after the last read, which is why all attributes are read
            // inside this block.
            typeArray.recycle()
        }

        // The !! throws during construction if the cursor drawable cannot be loaded.
        cursorDrawableSpan = CursorDrawableSpan(ContextCompat.getDrawable(context, R.drawable.ic_markdown_cursor)!!)
    }

    fun setText(text: String) {
        renderText(text)
    }

    fun destroy() {

    }

    /**
     * Collects headings of level filterLevel from every descendant TextView whose text is exactly
     * a SpannableString; other text types are skipped. Each entry's y is the bottom of the
     * heading's first line, measured inside its own TextView. Each TextView must already be laid
     * out, because its layout is read. The method returns null rather than an empty list when
     * nothing matches.
     */
    fun getCatalogs(filterLevel: Int = 1): List<Catalog>? {
        val catalogs = mutableListOf<Catalog>()
        val children = this.allViews.toList()
        children.forEach { view ->
            KLLog.d("markdown", "view: $view")
            if (view is TextView) {
                val text = view.text
                if (text is SpannableString) {
                    // Reverses the spans as returned by getSpans; with no spans the list is simply
                    // empty.
                    val hSpans = text.getSpans(0, text.length, HSpan::class.java).let { if (it.isEmpty()) emptyList() else it.toList().reversed() }
                    hSpans.forEach { hSpan ->
                        if (hSpan.level == filterLevel) {
                            val hStart = text.getSpanStart(hSpan)
                            val hEnd = text.getSpanEnd(hSpan)
                            val hText = text.subSequence(hStart, hEnd).toString()
                            // Only the line that holds the heading's start offset is measured, so
                            // a wrapped heading reports its first line.
                            val line = view.layout.getLineForOffset(hStart)
                            val rect = Rect()
                            view.layout.getLineBounds(line, rect)
                            catalogs.add(Catalog(hSpan.level, hText, rect.bottom))
                            KLLog.d("markdown", "bounds: y=${rect.bottom} line=$line title=$hText")
                        }
                    }
                }
            }
        }
        return catalogs.ifEmpty { null }
    }


    /**
     * Builds the plain-text child. MarkdownTextView gets CustomLinkMovementMethod so links inside
     * spans respond to touches.
     */
    private fun textView(textSpanned: CharSequence?): TextView {
        val textView = MarkdownTextView(context)
        textView.text = textSpanned
        textView.movementMethod = CustomLinkMovementMethod.instance
        textView.textSize = textSize
        textView.gravity = Gravity.CENTER_VERTICAL
        // TextView.lineHeight can only be set from API 28, so older devices keep the default
        // spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            textView.lineHeight = dp2px(23)
        }
        if (textColor == 0) {
            if (immersive) {
                textView.setTextColor(KLTheme.colors().textWhiteColor.toAndroidColor())
            } else {
                textView.setTextColor(KLTheme.colors().textMainColor.toAndroidColor())
            }
        } else {
            textView.setTextColor(textColor)
        }
        // Full width with no margins; the height follows the content.
        val lp = MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        textView.layoutParams = lp
        return textView
    }




    /**
     * Matches by exact class equality, so a subclass of these spans falls through to a plain
     * TextView with null text, which renderView fills later. Code gets 5dp top and bottom margins
     * and tables get 10dp. Each media view gets a 10dp bottom margin only.
     */
    override fun getTypeView(clazz: Class<Spanned>): View? {
        if (clazz.equals(CodeSpan::class.java)) {
            val scrollCodeView = ScrollCodeView(context, textColor, immersive, end)
            val lp = MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            lp.setMargins(0, dp2px(5), 0, dp2px(5))
            scrollCodeView.layoutParams = lp

            return scrollCodeView
        }
        if (clazz.equals(Table::class.java)) {
            val scrollTableView = ScrollTableView(context)
            val lp = MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            lp.setMargins(0, dp2px(10), 0, dp2px(10))
            scrollTableView.layoutParams = lp
            scrollTableView.setImmersive(immersive)
            return scrollTableView
        }
        if (clazz.equals(VideoBoxSpan::class.java)) {
            val videoBoxView = VideoBoxView(context)
            val lp = MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            lp.setMargins(0, 0, 0, dp2px(10))
            videoBoxView.layoutParams = lp
            return videoBoxView
        }
        if (clazz.equals(ImageBoxSpan::class.java)) {
            val boxView = ImageBoxView(context)
            val lp = MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            lp.setMargins(0, 0, 0, dp2px(10))
            boxView.layoutParams = lp
            return boxView
        }
        if (clazz.equals(VideoSpan::class.java)) {

            // The layout is inflated with a null parent, so XML layout params are dropped; the
            // margins are set explicitly below.
            val videoView = LayoutInflater.from(context).inflate(R.layout.markdown_seniorvideoview, null) as SeniorVideoView


            videoView.setImageExtras(imageExtras)

            val lp = MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            lp.setMargins(0, 0, 0, dp2px(10))
            videoView.layoutParams = lp
            return videoView
        }
        if (clazz.equals(ImageSpan::class.java)) {
            val imageView = LayoutInflater.from(context).inflate(R.layout.markdown_seniorimageview, null) as SeniorImageView
            imageView.setImageExtras(imageExtras)
            val lp = MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            lp.setMargins(0, 0, 0, dp2px(10))
            imageView.layoutParams = lp
            return imageView
        }
        return textView(null)
    }




    /**
     * Code blocks get the cursor on spannedCode. Tables get it on the last non-empty cell of the
     * first row; for cells ["a","b",""], i=2 is skipped and "b" becomes "b ⟨cursor⟩". If every
     * cell is empty, no cursor is added. Images get none. Any other block gets the cursor only
     * when it is a SpannableStringBuilder, changed in place.
     */
    override fun appendCursorSpan(spanned: Spanned) {
        when (spanned) {
            is CodeSpan -> {
                cursorDrawableSpan?.let {
                    spanned.spannedCode = addCursorSpan(spanned.spannedCode, it)
                }
            }
            is Table -> {
                cursorDrawableSpan?.let {
                    // first() throws if the table has no rows.
                    val row = spanned.rows.first()
                    val cells = row.cells
                    for (i in (cells.size - 1) downTo 0) {
                        val cell = cells[i]
                        val cellText = cell.text
                        if (cellText.isNotEmpty()) {
                            cell.text = addCursorSpan(cellText, it)
                            // Returns from appendCursorSpan itself, since let is inline, so only
                            // one cell receives the cursor.
                            return
                        }
                    }
                }
            }
            is ImageSpan -> {
                // do nothing
            }
            else -> {
                if (spanned is SpannableStringBuilder) {
                    cursorDrawableSpan?.let {
                        addCursorSpan(spanned, it)
                    }
                }
            }

        }
    }

    // 在文字末尾追加光标 span (SpannableStringBuilder 原地追加), 已有光标的不再追加
    private fun addCursorSpan(text: CharSequence, span: CursorDrawableSpan): CharSequence {
        // A SpannableStringBuilder is modified and returned as the same object; any other text is
        // copied first.
        val builder = text as? SpannableStringBuilder ?: SpannableStringBuilder(text)
        if (builder.getSpans(0, builder.length, CursorDrawableSpan::class.java).isEmpty()) {
            // The span covers one appended space. Because it is EXCLUSIVE_EXCLUSIVE, text appended
            // later is not covered by the cursor.
            builder.append(" ", span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    /**
     * The spanned argument is not used; the shared cursor is hidden and the view redrawn only when
     * setHide returns true.
     */
    override fun removeCursorSpan(spanned: Spanned) {
        cursorDrawableSpan?.let {
            if (it.setHide()) {
                invalidate()
                KLLog.d("markdown", "removeCursorSpan")
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * Casts spanned according to the view's type, so a view paired with a different span class
     * throws ClassCastException. Listeners are set again on every render, so the current listener
     * fields take effect on re-render.
     */
    override fun renderView(spanned: Spanned, view: View) {
        if (view is ScrollCodeView) {
            (spanned as CodeSpan).run {
                view.render(this, textSize, true, end)
                view.setOnCopyClickListener {
                    onCodeCopyListener?.onCopy(it)
                }
            }
        } else if (view is ScrollTableView) {
            (spanned as Table).run {
                view.setImmersive(immersive)
                view.render(this, disallowIntercept)
            }
        } else if (view is VideoBoxView) {
            (spanned as VideoBoxSpan).run {
                view.render(this, agentID)
                view.setOnItemClickListener(videoBoxClickListener)
            }
        } else if (view is ImageBoxView) {
            (spanned as ImageBoxSpan).run {
                view.render(this, agentID)
                view.setOnItemClickListener(imageBoxClickListener)
            }
        } else if (view is SeniorVideoView) {
            (spanned as VideoSpan).run {
                view.render(this, agentID)
                // A null scene becomes index 0 before reaching onVideoSpanClick.
                view.setOnVideoClickListener { scene, video -> onVideoSpanClick(scene ?: 0, video) }
            }
        } else if (view is SeniorImageView) {
            (spanned as ImageSpan).run {
                view.render(this, agentID)
                view.setOnImageClickListener(onImageSpanClick)
                view.setOnImageSourceClickListener(onImageSourceClick)
            }
        } else if (view is TextView) {
            view.text = spanned
            // Stores per-message context on the TextView under fixed ids, so code that only holds
            // the view can read it.
            view.setTag(R.id.markwon_text_message_index, messageIndex)
            view.setTag(R.id.markwon_text_agent_id, agentID)
            imageExtras?.let {
                view.setTag(R.id.markwon_text_image_extra, it)
            }
            extra?.let {
                view.setTag(R.id.markwon_text_extra, it)
            }
            // Unscheduling first clears drawables bound to the previous text. Scheduling then
            // binds the async images in the new spans to this view.
            AsyncDrawableScheduler.unschedule(view)
            AsyncDrawableScheduler.schedule(view)
        } else {
            throw IllegalArgumentException("view type is not supported")
        }
    }

    /**
     * After the parent's empty render, the shared cursor is made visible again so it shows when
     * streaming resumes.
     */
    override fun renderEmpty() {
        super.renderEmpty()
        cursorDrawableSpan?.setShow()
    }

    /**
     * 刷新spanned数组
     */
    fun renderSpanned(spanneds: List<Spanned>, end: Boolean = true, messageIndex: Int = 0, agentID: String? = null, extra: Map<String, Any?>? = null, retry: Boolean = false) {
        this.messageIndex = messageIndex
        this.agentID = agentID
        this.extra = extra
        this.end = end
        super.renderSpanned(spanneds, retry)
    }


    fun setOnVideoClick(listener: (Int, RichVideo) -> Unit) {
        onVideoClick = listener
    }

    fun setOnImageClick(listener: (String, DescExtras) -> Unit) {
        onImageClick = listener
    }

    fun setOnCodeCopyListener(listener: OnCodeCopyListener) {
        onCodeCopyListener = listener
    }

    fun setOnImageBoxClick(listener: OnBoxItemClickListener<RichImageBox>) {
        imageBoxClickListener = listener
    }

    fun setOnVideoBoxClick(listener: OnBoxItemClickListener<RichVideo>) {
        videoBoxClickListener = listener
    }

    /**
     * A null tip is ignored. Otherwise imageExtras is created if missing, and updateImageExtras
     * passes the updated object on.
     */
    fun setFailTip(failTips: String?) {
        if (failTips != null) {
            if (imageExtras != null) {
                imageExtras?.failTips = failTips
            } else {
                imageExtras = ImageExtras().also {
                    it.failTips = failTips
                }
            }
            updateImageExtras(imageExtras)
        }
    }

    /**
     * Follows the same steps as setFailTip, but for the loading tip.
     */
    fun setLoadingTip(loadingTips: String?) {
        if (loadingTips != null) {
            if (imageExtras != null) {
                imageExtras?.loadingTips = loadingTips
            } else {
                imageExtras = ImageExtras().also {
                    it.loadingTips = loadingTips
                }
            }
            updateImageExtras(imageExtras)
        }
    }


}
