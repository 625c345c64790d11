/*
 * Touch listener that forwards each event to a SelectTextHelper handler: kind 0 goes to
 * SelectTextHelper.handleTouch, and any other kind goes to SelectTextHelper$init$3.handleTouch.
 */
package com.quanoto.pet.infra.common.utils;

import android.view.MotionEvent;
import android.view.View;

// Forwards touches to one of the SelectTextHelper handlers, chosen by kind.
public final class SelectTouchListener implements View.OnTouchListener {
    public final int kind;
    public final SelectTextHelper helper;

    public SelectTouchListener(SelectTextHelper selectTextHelper, int i) {
        this.kind = i;
        this.helper = selectTextHelper;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.kind;
        if (i == 0) {
            return SelectTextHelper.handleTouch(this.helper, view, motionEvent);
        }
        return SelectTextHelper$init$3.handleTouch(this.helper, view, motionEvent);
    }
}
