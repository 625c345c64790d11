/*
 * Linear layout sized like the frame variant: its height is its measured width divided by the
 * ratio from layout_aspectRatio, 1 when the attribute is absent. setAspectRatio replaces the ratio
 * and asks for a new layout pass.
 */
package com.quanoto.pet.widdget.fixed

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.quanoto.pet.R

/**
 * 根据宽度比例，固定高度
 *
 */
class FixedAspectLinearLayout : LinearLayout {

    private var aspectRatio: Float = 1f // width / height

    /**
     * Takes a nullable context and reads no attributes, so the ratio stays 1.
     */
    constructor(context: Context?) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CustomContainerView)
        aspectRatio = ta.getFloat(R.styleable.CustomContainerView_layout_aspectRatio, 1f)
        ta.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the size of the width spec is used; children are measured against the resulting
        // exact width and height.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Example: width 1080 at ratio 2 gives 540; width 1000 at ratio 3 gives 333.33, stored as
        // 333.
        val height = (width / aspectRatio).toInt()
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }

    /**
     * 支持动态设置 aspectRatio
     */
    fun setAspectRatio(aspectRatio: Float) {
        this.aspectRatio = aspectRatio
        // Without requestLayout the new ratio would wait until something else caused a measure.
        requestLayout()
    }
}
