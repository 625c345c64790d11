// Stand-in for zhpan ViewPagerIndicator's com.zhpan.indicator.option.IndicatorOptions (the indicator's settings).
package com.zhpan.indicator.option;

public class IndicatorOptions {
    public int orientation;
    /** 0 圆点，2 短横线，4 圆角矩形（IndicatorStyle）。 */
    public int indicatorStyle;
    /** 0 NORMAL，其余为滑动动画（IndicatorSlideMode），此处都按 NORMAL 画。 */
    public int slideMode;
    public int pageSize;
    public int normalSliderColor = 0x66000000;
    public int checkedSliderColor = 0xFF000000;
    public float sliderGap;
    public float sliderHeight;
    public float normalSliderWidth;
    public float checkedSliderWidth;
    public float sliderRadius = -1;
    public int currentPosition;
}
