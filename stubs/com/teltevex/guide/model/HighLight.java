// Stand-in for NewbieGuide (renamed com.teltevex.guide)'s model.HighLight: a view left uncovered by the guide's background.
package com.teltevex.guide.model;

import android.graphics.RectF;
import android.view.View;

public class HighLight {
    public enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    public final View view;
    public final Shape shape;
    public final int round;
    public final int padding;
    public final RelativeGuide relativeGuide;

    public HighLight(View view, Shape shape, int round, int padding, RelativeGuide relativeGuide) {
        this.view = view;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
        this.relativeGuide = relativeGuide;
    }

    /** 高亮区域，相对于 target 的坐标。 */
    public RectF getRectF(View target) {
        int[] v = new int[2];
        int[] t = new int[2];
        view.getLocationInWindow(v);
        target.getLocationInWindow(t);
        float left = v[0] - t[0];
        float top = v[1] - t[1];
        return new RectF(left - padding, top - padding, left + view.getWidth() + padding, top + view.getHeight() + padding);
    }
}
