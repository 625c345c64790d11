/*
 * Feeds each frame of a ValueAnimator to MenuTooltips.applyAlphaUpdate along with the view and the
 * start and end values fixed at construction.
 */
package com.quanoto.pet.module.conversation.tooltip;

import android.animation.ValueAnimator;
import android.view.View;

public final class MenuTooltipsAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final int startValue;
    public final int endValue;

    /**
     * Parameters come as start value, view, end value, which differs from the field order.
     */
    public MenuTooltipsAnimationListener(int i, View view, int i2) {
        this.view = view;
        this.startValue = i;
        this.endValue = i2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int endValue = this.endValue;
        MenuTooltips.applyAlphaUpdate(this.view, this.startValue, endValue, valueAnimator);
    }
}
