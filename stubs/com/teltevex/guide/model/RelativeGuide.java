// Stand-in for NewbieGuide (renamed com.teltevex.guide)'s model.RelativeGuide: a layout placed beside a highlight (gravity = which side, padding = gap in px).
package com.teltevex.guide.model;

public class RelativeGuide {
    public final int layout;
    public final int gravity;
    public final int padding;

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }
}
