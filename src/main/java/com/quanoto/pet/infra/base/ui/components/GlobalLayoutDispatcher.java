/*
 * Forwards global-layout callbacks to a static handler of KeyboardConstraintLayout for index 0, or
 * of BottomInputHelper for any other index. The untyped target is cast on each callback, so a
 * mismatched pair throws only at the first layout pass.
 */
package com.quanoto.pet.infra.base.ui.components;

import android.view.ViewTreeObserver;

import com.quanoto.pet.helper.BottomInputHelper;

public final class GlobalLayoutDispatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int index;
    public final Object target;

    public GlobalLayoutDispatcher(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (index) {
            case 0:
                KeyboardConstraintLayout.handleGlobalLayout((KeyboardConstraintLayout) this.target);
                return;
            default:
                BottomInputHelper.handleGlobalLayout((BottomInputHelper) this.target);
                return;
        }
    }
}
