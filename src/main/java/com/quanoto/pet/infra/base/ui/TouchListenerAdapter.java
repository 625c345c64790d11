/*
 * Routes touch events to one of four handlers, picked by kind, and hands each handler the stored
 * target cast to the type it needs. Whatever boolean the handler returns is returned from onTouch
 * unchanged.
 */
package com.quanoto.pet.infra.base.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.quanoto.pet.infra.common.kts.ViewKtKt;
import com.quanoto.pet.module.conversation.base.viewholder.common.BaseMessageViewHolder;
import com.quanoto.pet.module.conversation.tooltip.MenuTooltips;

public final class TouchListenerAdapter implements View.OnTouchListener {
    /**
     * 0 selects the fragment handler, 1 the gesture detector and 2 the message view holder; any
     * other value, negatives included, selects the tooltip handler.
     */
    public final int kind;

    /**
     * Must have the type that kind selects, or onTouch throws ClassCastException.
     */
    public final Object target;

    public TouchListenerAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                return KLBaseFragment.onFragmentViewTouch((KLBaseFragment) this.target, view, motionEvent);
            case 1:
                return ViewKtKt.handleDoubleTapTouch((GestureDetector) this.target, view, motionEvent);
            case 2:
                return BaseMessageViewHolder.onItemViewTouch((BaseMessageViewHolder) this.target, view, motionEvent);
            default:
                return MenuTooltips.handleOutsideTouch((MenuTooltips) this.target, view, motionEvent);
        }
    }
}
