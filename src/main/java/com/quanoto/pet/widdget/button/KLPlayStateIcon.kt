/*
 * Shows one rounded icon that switches between play and pause drawables on each tap while canPlay
 * is true, and reports every switch to an optional listener. The XML attributes read in init set
 * an explicit icon size, a corner radius, the starting icon, a tint, the background and whether
 * taps are honoured. The tap handler is installed only when attributes are supplied. The icon size
 * is recomputed after measuring, padding changes, taps and updatePlayUiState, and onLayout centres
 * the icon inside the padding.
 */
package com.quanoto.pet.widdget.button

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.compose.runtime.internal.StabilityInferred

import com.quanoto.pet.R
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.infra.base.ui.R as UiR
import com.quanoto.pet.infra.base.ui.components.roundedimageview.RoundedImageView
import com.quanoto.pet.infra.common.kts.setTintColor

import kotlin.math.min
import kotlin.properties.Delegates

@SuppressLint("MissingInflatedId")
@StabilityInferred(parameters = 0)
class KLPlayStateIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    
    /**
     * Receives the new paused state after each tap-driven switch; updatePlayUiState changes the
     * icon without calling it.
     */
    interface OnButtonStateChangeListener {
        fun onButtonStateChanged(isPaused: Boolean)
    }

    // 记录请求的图标尺寸
    private var requestedIconWidth: Int = -1
    /**
     * Both dimensions stay -1 unless the iconWidth and iconHeight attributes are given, and
     * updateIconSize uses them only when both are positive, so setting one alone is ignored.
     */
    private var requestedIconHeight: Int = -1
    private var stateChangeListener: OnButtonStateChangeListener? = null

    /**
     * Zero means no tint; init and updatePlayUiState reapply a non-zero color, but the tap handler
     * does not.
     */
    var resourceTint: Int = 0
    var isPaused = false
    /**
     * The swap runs only on assignment, so changing bgResource later has no visible effect until
     * canPlay is assigned again; while canPlay is false, taps are ignored.
     */
    var canPlay by Delegates.observable(true) { property, oldValue, newValue ->
        if (newValue) {
            setBackgroundResource(bgResource)
        } else {
            setBackgroundResource(UiR.drawable.shape_radius20_stoke_eadfff)
        }
    }
    var bgResource: Int = UiR.drawable.shape_radius20_stoke_white

    private val ivPlayState: RoundedImageView = LayoutInflater.from(context)
        .inflate(R.layout.layout_kl_play_state_icon, this, true)
        .findViewById(R.id.iv_play_state)

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.KLPlayStateIcon, defStyleAttr, 0).apply {
                requestedIconWidth = getDimensionPixelSize(R.styleable.KLPlayStateIcon_iconWidth, -1)
                requestedIconHeight = getDimensionPixelSize(R.styleable.KLPlayStateIcon_iconHeight, -1)
                val cornerRadius = getDimension(R.styleable.KLPlayStateIcon_iconCornerRadius, 0f)
                val iconResource =
                    getResourceId(R.styleable.KLPlayStateIcon_iconResourceId, R.drawable.ic_chat_item_play)
                resourceTint = getColor(R.styleable.KLPlayStateIcon_iconResourceTint,0)
                // This assignment already fires the observer, but bgResource still holds its
                // default because it is read on the next line, which is why the background is set
                // again below.
                canPlay = getBoolean(R.styleable.KLPlayStateIcon_canPlay,true)
                 bgResource = getResourceId(R.styleable.KLPlayStateIcon_bgResource, UiR.drawable.shape_radius20_stoke_white)
                if (canPlay) {
                    setBackgroundResource(bgResource)
                } else {
                    setBackgroundResource(UiR.drawable.shape_radius20_stoke_eadfff)
                }
                ivPlayState.setImageResource(iconResource)
                KLLog.d("resourceTint:----------${resourceTint}")
                if (resourceTint != 0) {
                    // Posting delays the tint to a later main-thread pass, after construction has
                    // finished.
                    ivPlayState.post {
                        ivPlayState.setTintColor(resourceTint)
                    }
                }
                // 设置圆角
                if (cornerRadius > 0) {
                    setCornerRadius(cornerRadius)
                }

                // 设置点击事件
                // 添加点击监听器
                setOnClickListener {
                    // isPaused is flipped before notifying, so the listener gets the new state:
                    // tapping the play icon reports true and shows the pause drawable.
                    if (canPlay){
                        isPaused = !isPaused

                        // 回调通知状态变化
                        stateChangeListener?.onButtonStateChanged(isPaused)

                        // 切换图标
                        val newIconRes = if (isPaused) R.drawable.ic_chat_item_pause
                        else R.drawable.ic_chat_item_play
                        ivPlayState.setImageResource(newIconRes)

                        // 确保图标尺寸正确
                        updateIconSize()
                    }
                }

                // The typed array is recycled once every attribute has been read and must not be
                // used after this.
                recycle()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        foreground = null  // 清除前景
    }

    /**
     * Sets the shown state from outside without notifying the listener, and reapplies the tint
     * after the drawable is swapped.
     */
    fun updatePlayUiState(isPaused: Boolean){
        this.isPaused = isPaused
        val newIconRes = if (isPaused) R.drawable.ic_chat_item_pause
        else R.drawable.ic_chat_item_play
        ivPlayState.setImageResource(newIconRes)
        if (resourceTint != 0) {
            KLLog.d("resourceTint:---------->> ${resourceTint}")
            ivPlayState.post {
                ivPlayState.setTintColor(resourceTint)
            }
        }
        updateIconSize()
    }
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // 确保子视图位置居中
        if (childCount > 0) {
            // Only the first child is placed. For example, right minus left of 100 with padding 10
            // on each side gives parentWidth 80, so a 40-px child lands at l = 10 + (80 - 40) / 2
            // = 30. A child wider than the content gets a negative offset and overflows both sides
            // equally.
            val child = getChildAt(0)
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight

            val parentWidth = right - left - paddingLeft - paddingRight
            val parentHeight = bottom - top - paddingTop - paddingBottom

            val l = paddingLeft + (parentWidth - childWidth) / 2
            val t = paddingTop + (parentHeight - childHeight) / 2
            child.layout(l, t, l + childWidth, t + childHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // width and height here are the last laid-out size, which is 0 before the first layout, so
        // until then only an explicit requested size can apply.
        updateIconSize()
    }

    // 公开方法：设置圆角半径
    fun setCornerRadius(radius: Float) {
        ivPlayState.setCornerRadius(radius)
    }

    // 公开方法：设置图标尺寸
    fun setIconSize(widthPx: Int, heightPx: Int) {
        // 只修改 ImageView 的布局参数，不修改整个 FrameLayout
        val params = ivPlayState.layoutParams
        // Changes the layout params that the icon already has, since it was inflated with this
        // view as its parent; only the icon is resized, not this view.
        params.width = widthPx
        params.height = heightPx
        ivPlayState.layoutParams = params
        ivPlayState.requestLayout()
    }

    // 设置监听器
    fun setOnButtonStateChangeListener(listener: OnButtonStateChangeListener?) {
        this.stateChangeListener = listener
    }

    // 设置内边距
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top, right, bottom)
        updateIconSize()
    }


    // 在适当的位置更新图标尺寸
    private fun updateIconSize() {
        // 1. 使用明确的图标尺寸（如果设置了）
        if (requestedIconWidth > 0 && requestedIconHeight > 0) {
            setIconSize(requestedIconWidth, requestedIconHeight)
            return
        }

        // 2. 计算合适的图标尺寸
        if (width > 0 && height > 0) {
            // For example, a 120x80 view with 10-px padding on every side has 100x60 of content,
            // so the icon becomes a 60x60 square; nothing happens while the view has no size yet.
            val contentWidth = width - paddingLeft - paddingRight
            val contentHeight = height - paddingTop - paddingBottom
            val minDimension = min(contentWidth, contentHeight)

            // 显式设置图标尺寸
            setIconSize(minDimension, minDimension)
        }
    }
}
