// Stand-in for NewbieGuide (renamed com.teltevex.guide)'s model.GuidePage: one guide page (layout, highlights, background, listeners).
package com.teltevex.guide.model;

import android.view.View;

import com.teltevex.guide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    public final List<HighLight> highLights = new ArrayList<>();
    public int layoutResId;
    public int[] clickToNextIds = new int[0];
    public boolean everywhereCancelable = true;
    public int backgroundColor = 0xb2000000;
    public OnLayoutInflatedListener onLayoutInflatedListener;
    public OnLayoutInflatedListener relativeLayoutListener;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, int padding, RelativeGuide relativeGuide) {
        highLights.add(new HighLight(view, shape, round, padding, relativeGuide));
        return this;
    }

    /** ids：点击后进入下一页的控件。 */
    public GuidePage setLayoutRes(int resId, int... ids) {
        layoutResId = resId;
        clickToNextIds = ids;
        return this;
    }

    public GuidePage setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        onLayoutInflatedListener = listener;
        return this;
    }

    public GuidePage setRelativeLayoutListener(OnLayoutInflatedListener listener) {
        relativeLayoutListener = listener;
        return this;
    }

    public GuidePage setEverywhereCancelable(boolean cancelable) {
        everywhereCancelable = cancelable;
        return this;
    }

    public GuidePage setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }
}
