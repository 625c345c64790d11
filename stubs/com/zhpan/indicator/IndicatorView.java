// Stand-in for zhpan ViewPagerIndicator's com.zhpan.indicator.IndicatorView: draws one slider per page, the current one checked, following onPageScrolled.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zhpan.indicator.option.IndicatorOptions;

/**
 * Lays out pageSize sliders in a row, or a column when orientation is 1, from IndicatorOptions;
 * the setters only store values, and notifyDataChanged remeasures and redraws. With three pages,
 * slider width 8 and gap 8, the length is 2 × (8 + 8) + 8 = 40 pixels. Style 0 draws circles sized
 * by width, and other styles draw bars of sliderHeight. Past half an offset, onPageScrolled checks
 * the next page, wrapping by pageSize, and a single page draws nothing.
 */
public class IndicatorView extends View {
    public IndicatorOptions mIndicatorOptions = new IndicatorOptions();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = context.getResources().getDisplayMetrics().density;
        IndicatorOptions o = mIndicatorOptions;
        o.sliderGap = o.sliderHeight = o.normalSliderWidth = o.checkedSliderWidth = 8 * dp;
    }

    public void setOrientation(int orientation) {
        mIndicatorOptions.orientation = orientation;
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        mIndicatorOptions.normalSliderColor = normalColor;
        mIndicatorOptions.checkedSliderColor = checkedColor;
    }

    public void setSliderWidth(int normalWidth, int checkedWidth) {
        mIndicatorOptions.normalSliderWidth = normalWidth;
        mIndicatorOptions.checkedSliderWidth = checkedWidth;
    }

    public void setSliderHeight(int height) {
        mIndicatorOptions.sliderHeight = height;
    }

    public void setIndicatorGap(int gap) {
        mIndicatorOptions.sliderGap = gap;
    }

    public void setIndicatorSize(int normalWidth, int checkedWidth) {
        setSliderWidth(normalWidth, checkedWidth);
    }

    public void setIndicatorRadius(int radius) {
        mIndicatorOptions.sliderRadius = radius;
    }

    public void setSlideMode(int slideMode) {
        mIndicatorOptions.slideMode = slideMode;
    }

    public void setIndicatorStyle(int style) {
        mIndicatorOptions.indicatorStyle = style;
    }

    public void setPageSize(int pageSize) {
        mIndicatorOptions.pageSize = pageSize;
    }

    public void notifyDataChanged() {
        requestLayout();
        invalidate();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int size = mIndicatorOptions.pageSize;
        if (size <= 0) return;
        int current = (positionOffset > 0.5f ? position + 1 : position) % size;
        if (current != mIndicatorOptions.currentPosition) {
            mIndicatorOptions.currentPosition = current;
            invalidate();
        }
    }

    private boolean vertical() {
        return mIndicatorOptions.orientation == 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IndicatorOptions o = mIndicatorOptions;
        int n = o.pageSize;
        float length = n <= 0 ? 0 : (n - 1) * (o.normalSliderWidth + o.sliderGap) + o.checkedSliderWidth;
        float thickness = o.indicatorStyle == 0 ? Math.max(o.normalSliderWidth, o.checkedSliderWidth) : o.sliderHeight;
        int w = (int) Math.ceil(vertical() ? thickness : length) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(vertical() ? length : thickness) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        IndicatorOptions o = mIndicatorOptions;
        if (o.pageSize <= 1) return;
        boolean circle = o.indicatorStyle == 0;
        float thickness = circle ? Math.max(o.normalSliderWidth, o.checkedSliderWidth) : o.sliderHeight;
        float pos = vertical() ? getPaddingTop() : getPaddingLeft();
        for (int i = 0; i < o.pageSize; i++) {
            boolean checked = i == o.currentPosition;
            float len = checked ? o.checkedSliderWidth : o.normalSliderWidth;
            float t = circle ? len : thickness;
            float cross = (vertical() ? getPaddingLeft() : getPaddingTop()) + (thickness - t) / 2;
            if (vertical()) rect.set(cross, pos, cross + t, pos + len);
            else rect.set(pos, cross, pos + len, cross + t);
            float radius = circle || o.sliderRadius < 0 ? Math.min(len, t) / 2 : o.sliderRadius;
            paint.setColor(checked ? o.checkedSliderColor : o.normalSliderColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
            pos += len + o.sliderGap;
        }
    }
}
