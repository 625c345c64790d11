/*
 * Builds a horizontal settings row in code from the SettingItemLayout attributes. Its children are
 * an optional image, an icon label, a left text, a weighted spacer, a right text with a hint, a
 * red dot and an arrow icon, added in that order. initView reads every attribute once during
 * construction and then recycles the array. After that, the fluent setters change the child views
 * and return this for chaining. The text setters hide their view when given empty text and show it
 * otherwise, and the dot and arrow are toggled by show and hide pairs.
 */
package com.quanoto.pet.infra.base.ui.components

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quanoto.pet.infra.base.ui.R
import com.quanoto.pet.infra.common.utils.dp2px
import kotlin.jvm.JvmOverloads

class SettingItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    /**
     * These stay null until initView assigns them, which happens in the init block at the end of
     * the class.
     */
    private var ivImg: ImageView? = null
    private var tvLeft: TextView? = null
    private var tvRight: TextView? = null
    private var iconLabel: IconTextView? = null
    private var iconArrowRight: IconTextView? = null
    private var viewDot: View? = null
    private fun initView(context: Context, attrs: AttributeSet?) {
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
        // The typed array must stay open until every attribute is read; it is recycled at the end
        // of this method.
        val array = context.obtainStyledAttributes(attrs, R.styleable.SettingItemLayout)
        val iconName = array.getString(R.styleable.SettingItemLayout_iconAssets)
        if (!TextUtils.isEmpty(iconName)) {
            //icon 字体
        }
        setPadding(0, 0, 0, 0)
        // The image is added before its params are chosen. Without showImgRes it keeps the default
        // wrap-content params from addView and is hidden; with one it gets a fixed 22dp width.
        ivImg = ImageView(context)
        addView(ivImg)
        val imgRes: Int = array.getResourceId(R.styleable.SettingItemLayout_showImgRes, 0)
        if (imgRes != 0) {
            ivImg?.setLayoutParams(LayoutParams(dp2px(22), ViewGroup.LayoutParams.WRAP_CONTENT))
            ivImg?.setImageResource(imgRes)
        } else {
            ivImg?.setVisibility(View.GONE)
        }
        // One params object is shared by the icon label and the left text, so changing one view's
        // params in place changes the other's as well.
        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        iconLabel = IconTextView(context, "")
        iconLabel?.setLayoutParams(layoutParams)
        iconLabel?.setText(array.getString(R.styleable.SettingItemLayout_itemIconText))
        // getDimension returns pixels, which are applied as pixels; the 17 default is given in sp.
        iconLabel?.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            array.getDimension(
                R.styleable.SettingItemLayout_itemIconTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17f, context.resources.displayMetrics)
            )
        )
        iconLabel?.setTextColor(
            array.getColor(
                R.styleable.SettingItemLayout_itemIconTextColor, ContextCompat.getColor(
                    context, R.color.color_1C0739
                )
            )
        )
        val iconLabelShow: Boolean =
            array.getBoolean(R.styleable.SettingItemLayout_showIconLabel, true)
        iconLabel?.setVisibility(if (iconLabelShow) View.VISIBLE else View.GONE)
        addView(iconLabel)

        tvLeft = TextView(context)
        tvLeft?.setLayoutParams(layoutParams)
        tvLeft?.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            array.getDimension(
                R.styleable.SettingItemLayout_itemLeftTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15f, context.resources.displayMetrics)
            )
        )
        tvLeft?.setText(array.getString(R.styleable.SettingItemLayout_itemLeftText))
        tvLeft?.setTextColor(
            array.getColor(
                R.styleable.SettingItemLayout_itemLeftTextColor, ContextCompat.getColor(
                    context, R.color.color_1C0739
                )
            )
        )
        // The fallback 21 is raw pixels, because getDimensionPixelSize returns its default
        // unconverted. The text-size defaults, by contrast, are converted from sp.
        tvLeft?.setPadding(
            array.getDimensionPixelSize(R.styleable.SettingItemLayout_iconLeftTextPadding, 21),
            0,
            0,
            0
        )
        tvLeft?.setSingleLine(true)
        tvLeft?.setEllipsize(TextUtils.TruncateAt.END)
        addView(tvLeft)

        // Zero width with weight 1 makes this spacer take all the width left after the other
        // children, which pushes the right text, dot and arrow to the end. Its minimum width of 30
        // and height of 10 are in pixels.
        val spring = View(context)
        val mParams =
            LayoutParams(0, 10)
        mParams.weight = 1f
        spring.setLayoutParams(mParams)
        spring.setMinimumWidth(30)
        addView(spring)

        tvRight = TextView(context)
        val layoutParams2: MarginLayoutParams =
            LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        // The 8dp margins on both sides separate the right text from the spacer and from the dot.
        layoutParams2.setMargins(dp2px(8), 0, dp2px(8), 0)
        tvRight?.setLayoutParams(layoutParams2)
        tvRight?.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            array.getDimension(
                R.styleable.SettingItemLayout_itemRightTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15f, context.resources.displayMetrics)
            )
        )
        tvRight?.setText(array.getString(R.styleable.SettingItemLayout_itemRightText))
        tvRight?.setTextColor(
            array.getColor(
                R.styleable.SettingItemLayout_itemRightTextColor,
                ContextCompat.getColor(context, R.color.color_816D9E)
            )
        )
        tvRight?.setHint(array.getString(R.styleable.SettingItemLayout_itemRightHint))
        tvRight?.setHintTextColor(
            array.getColor(
                R.styleable.SettingItemLayout_itemRightHintColor,
                ContextCompat.getColor(context, R.color.color_BC79FF_40)
            )
        )
        tvRight?.setSingleLine(true)
        tvRight?.setEllipsize(TextUtils.TruncateAt.END)
        addView(tvRight)

        viewDot = View(context)
        viewDot?.setBackgroundResource(R.drawable.shape_red_dot)
        // The dot is a 5dp square with a 5dp right margin, and it stays hidden unless showRedBot
        // is true.
        val mDotParams: MarginLayoutParams = LayoutParams(dp2px(5), dp2px(5))
        mDotParams.setMargins(0, 0, dp2px(5), 0)
        viewDot?.setLayoutParams(mDotParams)
        viewDot?.setVisibility(if (array.getBoolean(R.styleable.SettingItemLayout_showRedBot, false)) VISIBLE else GONE)
        addView(viewDot)

        // The arrow's text comes from the iconAssets attribute read at the top. Its size reuses
        // itemRightTextSize, so setting that attribute sizes both the right text and the arrow;
        // only the defaults differ (15sp against 12sp).
        iconArrowRight = IconTextView(context, iconName)
        iconArrowRight?.setTextColor(
            ContextCompat.getColor(context, R.color.color_816D9E)
        )
        iconArrowRight?.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            array.getDimension(
                R.styleable.SettingItemLayout_itemRightTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, context.resources.displayMetrics)
            )
        )
        addView(iconArrowRight)

        // The arrow is shown unless showRightArrow is false. iconArrowRight was assigned just
        // above, so the !! in these calls finds a view.
        if (array.getBoolean(R.styleable.SettingItemLayout_showRightArrow, true)) {
            showRightArrow()
        } else {
            hideRightArrow()
        }
        array.recycle()
    }

    val itemRightHint: String?
        get() {
            val des = tvRight
            return if (des != null && des.getHint() != null) {
                des.getHint().toString()
            } else null
        }
    /**
     * TextView text is not null, so this returns an empty string rather than null when no right
     * text was set.
     */
    val itemRightText: String?
        get() {
            val des = tvRight
            return if (des != null) des.getText().toString() else null
        }

    /**
     * Clears the right text so that the hint is what shows. The view is made visible even when the
     * hint is null.
     */
    fun setRightHint(hint: String?): SettingItemLayout {
        tvRight?.setHint(hint)
        if (tvRight != null) tvRight?.text = null
        tvRight?.setVisibility(VISIBLE)
        return this
    }

    /**
     * Empty or null text only hides the view and leaves the old text and hint as they were.
     * Non-empty text replaces the hint, so itemRightHint then returns null.
     */
    fun setRightText(text: String?): SettingItemLayout {
        if (tvRight == null) return this
        if (TextUtils.isEmpty(text)) {
            tvRight?.setVisibility(GONE)
            return this
        }
        tvRight?.text = text
        tvRight?.hint = null
        tvRight?.setVisibility(VISIBLE)
        return this
    }

    /**
     * Same rule as setLeftText and setIconArrowText: empty text hides the view and keeps its old
     * text, and anything else sets the text and shows the view.
     */
    fun setIconLabelText(text: String?): SettingItemLayout {
        val label = iconLabel
        if (label != null) {
            if (TextUtils.isEmpty(text)) {
                label.setVisibility(GONE)
                return this
            }
            label.text = text
            label.setVisibility(VISIBLE)
        }
        return this
    }

    fun setLeftText(text: String?): SettingItemLayout {
        val des = tvLeft
        if (des != null) {
            if (TextUtils.isEmpty(text)) {
                des.setVisibility(GONE)
                return this
            }
            des.text = text
            des.setVisibility(VISIBLE)
        }
        return this
    }

    /**
     * Only positive ids are applied; 0 or less hides the image. If the row was built without
     * showImgRes, a shown image keeps wrap-content width rather than the 22dp set in initView.
     */
    fun setImgRes(res: Int): SettingItemLayout {
        val iv = ivImg
        if (iv != null) {
            if (res > 0) {
                iv.setImageResource(res)
                iv.visibility = VISIBLE
            } else {
                iv.visibility = GONE
            }
        }
        return this
    }
    
    fun setIconArrowText(text: String?): SettingItemLayout {
        val arrow = iconArrowRight
        if (arrow != null) {
            if (TextUtils.isEmpty(text)) {
                arrow.visibility = GONE
                return this
            }
            arrow.text = text
            arrow.visibility = VISIBLE
        }
        return this
    }

    /**
     * Like the other style setters, this one passes size straight to textSize, which reads it as
     * sp. Color must be a color resource id, not a color int.
     */
    fun setRightTextStyle(size: Int, color: Int): SettingItemLayout {
        tvRight?.textSize = size.toFloat()
        tvRight?.setTextColor(ContextCompat.getColor(context, color))
        return this
    }

    /**
     * The size is given in sp, as in setRightTextStyle.
     */
    fun setIconLabelStyle(size: Int, color: Int): SettingItemLayout {
        iconLabel?.textSize = size.toFloat()
        iconLabel?.setTextColor(ContextCompat.getColor(context, color))
        return this
    }

    /**
     * Color is a resource id here as well, and an id that does not resolve makes
     * ContextCompat.getColor throw.
     */
    fun setLeftTextStyle(size: Int, color: Int): SettingItemLayout {
        tvLeft?.textSize = size.toFloat()
        tvLeft?.setTextColor(ContextCompat.getColor(context, color))
        return this
    }

    fun setIconArrowStyle(size: Int, color: Int): SettingItemLayout {
        iconArrowRight?.textSize = size.toFloat()
        iconArrowRight?.setTextColor(ContextCompat.getColor(context, color))
        return this
    }

    fun showRightArrow(): SettingItemLayout {
        iconArrowRight!!.visibility = VISIBLE
        return this
    }

    fun hideRightArrow(): SettingItemLayout {
        iconArrowRight!!.visibility = GONE
        return this
    }

    /**
     * viewDot is assigned unconditionally in initView, so the !! holds once construction has
     * finished.
     */
    fun showDot(): SettingItemLayout {
        viewDot!!.visibility = VISIBLE
        return this
    }

    fun hideDot(): SettingItemLayout {
        viewDot!!.visibility = GONE
        return this
    }

    /**
     * This block runs after the field initializers above because Kotlin runs them in declaration
     * order. If it were placed before them, the = null initializers would overwrite the views that
     * initView creates.
     */
    init {
        initView(context, attrs)
    }
}
