/*
 * A rounded card that shows a play or pause icon and switches between them when clicked. Styled
 * attributes read during init set the icon, its size, the corner radius, the background color and
 * whether the button can play. When canPlay is false, the card turns a muted color and clicks are
 * ignored. Each accepted click flips isPaused, notifies the registered listener and then swaps the
 * icon. updatePlayUiState sets the state from outside without notifying the listener.
 */
package com.quanoto.pet.widdget.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import com.blankj.utilcode.util.ConvertUtils
import com.google.android.material.card.MaterialCardView
import com.quanoto.pet.R
import kotlin.properties.Delegates

class KlMediaButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Starts false, so the first accepted click sets it to true and shows the pause icon.
     */
    var isPaused: Boolean = false
    private val imageView: ImageView

    /**
     * Color used while canPlay is true. It is assigned in init before canPlay is set from
     * attributes, because the canPlay observer reads it.
     */
    var bgColor: Int

    /**
     * Each assignment repaints the card, with bgColor when the value is true and with the muted
     * color otherwise. The initial value of true does not run the observer.
     */
    var canPlay: Boolean by Delegates.observable(true) { _, _, newValue ->
        if (newValue) {
            setCardBackgroundColor(bgColor)
        } else {
            setCardBackgroundColor(context.getColor(R.color.color_BFB2D2))
        }
    }

    private var stateChangeListener: OnButtonStateChangeListener? = null

    init {
        val inflatedView =
            LayoutInflater.from(context).inflate(R.layout.kl_media_button, this, true)
        imageView = inflatedView.findViewById(R.id.iv_play22)
        bgColor = context.getColor(R.color.color_A254FF)
        attrs?.let {
            context.obtainStyledAttributes(
                it, R.styleable.KlMediaButton, defStyleAttr, 0
            ).apply {
                // 从自定义属性中获取图标尺寸和圆角半径
                val iconWidth = getDimensionPixelSize(R.styleable.KlMediaButton_iconWidth, -1)
                val iconHeight = getDimensionPixelSize(R.styleable.KlMediaButton_iconHeight, -1)
                val radius = getDimension(
                    R.styleable.KlMediaButton_iconCornerRadius, ConvertUtils.dp2px(27f).toFloat()
                )

                val resourceId = getResourceId(
                    R.styleable.KlMediaButton_iconResourceId, R.drawable.ic_chat_item_play
                )

                // This assignment fires the observer while bgColor still holds the fallback color.
                // The explicit repaint below then applies the color read from the attribute.
                canPlay = getBoolean(R.styleable.KlMediaButton_canPlay, true)
                val iconPause = R.drawable.ic_chat_item_pause
                val iconPlay = R.drawable.ic_chat_item_play

                bgColor = getColor(
                    R.styleable.KlMediaButton_bgColor, context.getColor(R.color.color_A254FF)
                )

                if (canPlay) {
                    setCardBackgroundColor(bgColor)
                } else {
                    setCardBackgroundColor(context.getColor(R.color.color_BFB2D2))
                }

                imageView.setImageResource(resourceId)

                // 设置图标尺寸和圆角
                if (iconWidth != -1 && iconHeight != -1) {
                    setIconSize(iconWidth, iconHeight)
                }
                if (radius > 0) {
                    setCornerRadius(radius)
                }

                // This handler is installed only when attrs is non-null, so a button built in code
                // without attributes does not toggle on click. On resume it always restores the
                // fixed play icon, not the iconResourceId attribute.
                setOnClickListener {
                    if (!canPlay) {
                        return@setOnClickListener
                    }
                    isPaused = !isPaused
                    // The listener receives the new state before the icon is changed.
                    stateChangeListener?.onButtonStateChanged(isPaused)
                    if (isPaused) {
                        imageView.setImageResource(iconPause)
                    } else {
                        imageView.setImageResource(iconPlay)
                    }
                }

                // Releases the TypedArray. It must come after every attribute read above.
                recycle()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Clears the card's foreground once inflation from XML has finished.
        this.foreground = null
    }

    fun setCornerRadius(radius: Float) {
        this.setRadius(radius)
    }

    fun setIconSize(width: Int, height: Int) {
        // Edits the existing layout params and assigns them back, so the image view requests a new
        // layout at the new size.
        val layoutParams = imageView.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        imageView.layoutParams = layoutParams
    }

    fun setOnButtonStateChangeListener(listener: OnButtonStateChangeListener?) {
        this.stateChangeListener = listener
    }

    /**
     * Updates the state and the icon without calling the listener, so syncing the button from
     * outside does not echo back as a click.
     */
    fun updatePlayUiState(isPaused: Boolean) {
        this.isPaused = isPaused
        imageView.setImageResource(
            if (isPaused) R.drawable.ic_chat_item_pause else R.drawable.ic_chat_item_play
        )
    }

    // 定义接口
    interface OnButtonStateChangeListener {
        fun onButtonStateChanged(isPaused: Boolean)
    }
}
