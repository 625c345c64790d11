/*
 * A TextView that draws glyphs from an icon font in assets, swaps its text color while focused,
 * and can paint a filled circle behind itself. Both setTextColor overrides keep textNormalColor
 * current, so onFocusChanged can restore it on blur. enableCircleBackground stores two colors and
 * rebuilds the background from a state list of oval shapes.
 */
package com.quanoto.pet.infra.base.ui.components;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quanoto.pet.infra.base.ui.R;

/**
 * iconfont，可切换图标和颜色。
 */
@SuppressLint("AppCompatCustomView")
public class IconTextView extends TextView {
    /**
     * Focus color, read once in the constructor from the color_A254FF resource.
     */
    private int textFocusColor;
    private ColorStateList textNormalColor;
    private boolean isTextColorChangeByFocus = true;

    public IconTextView(Context context) {
        this(context, null, 0, null);
    }

    public IconTextView(Context context, String fontname) {
        this(context, null, 0, fontname);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, null);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr, String fontName) {
        super(context, attrs, defStyleAttr);
        // fontName wins over the iconAsset attribute; either name gets ".ttf" appended, so "icons"
        // loads icons.ttf from the assets root.
        String iconAsset = context.obtainStyledAttributes(attrs, R.styleable.IconTextView)
                .getString(R.styleable.IconTextView_iconAsset);
        if (!TextUtils.isEmpty(fontName)) {
            setTypeface(Typeface.createFromAsset(context.getAssets(), fontName + ".ttf"));
        } else if (!TextUtils.isEmpty(iconAsset)) {
            setTypeface(Typeface.createFromAsset(context.getAssets(), iconAsset + ".ttf"));
        }
        // Read after super has applied any styled text color, so blur restores the initial colors.
        textNormalColor = getTextColors();
        textFocusColor = ContextCompat.getColor(context, R.color.color_A254FF);
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        super.setTextColor(colors);
        textNormalColor = colors;
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        // An int color becomes a one-color list, which a later blur restores.
        textNormalColor = getTextColors();
    }

    /**
     * One-way: nothing in this class turns focus coloring back on.
     */
    public void disableTextColorChangeByFocus() {
        isTextColorChangeByFocus = false;
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (isTextColorChangeByFocus) {
            if (focused) {
                // keep the normal colors so they can be restored when focus is lost
                ColorStateList normalColor = textNormalColor;
                this.setTextColor(textFocusColor);
                // The int setTextColor call above overwrote textNormalColor with the focus color,
                // so the saved list is put back.
                textNormalColor = normalColor;
            } else {
                this.setTextColor(textNormalColor);
            }
        }

    }

    /**
     * Same asset naming as the constructor, so pass the name without ".ttf".
     */
    public void setTypeface(String fontAssetName) {
        this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontAssetName + ".ttf"));
    }

    private float mCircleSize = 50;

    private Drawable createCircleDrawable(int color) {
        // Alpha is dropped first, so the circle is always opaque.
        color = opaque(color);
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        Paint paint = circle.getPaint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        return circle;
    }

    private int bgNormalColor;
    private int bgPressedColor;

    //创建状态列表
    private StateListDrawable createFillDrawable() {
        final StateListDrawable drawable = new StateListDrawable();
        // A state list uses the first matching entry; focused and pressed both map to the pressed
        // color.
        drawable.addState(new int[]{android.R.attr.state_focused}, createCircleDrawable(bgPressedColor));
        drawable.addState(new int[]{android.R.attr.state_pressed}, createCircleDrawable(bgPressedColor));
        // The empty state set matches any state, so it must stay last or it would hide the entries
        // above.
        drawable.addState(new int[]{}, createCircleDrawable(bgNormalColor));
        return drawable;
    }

    private int opaque(int color) {
        // Rebuilds the color with full alpha; for example 0x80FF0000 becomes 0xFFFF0000.
        return Color.rgb(Color.red(color), Color.green(color), Color.blue(color));
    }

    //创建圆形ICON
    public void enableCircleBackground(int bgNormalColor, int bgPressedColor) {
        this.bgNormalColor = bgNormalColor;
        this.bgPressedColor = bgPressedColor;
        this.setGravity(Gravity.CENTER);
        updateBackground();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void updateBackground() {
        // Replaces any existing background with a one-layer LayerDrawable holding the state list;
        // setBackground needs API 16, hence the annotation.
        this.setBackground(new LayerDrawable(new Drawable[]{
                createFillDrawable()
        }));
    }
}
