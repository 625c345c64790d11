/*
 * Lets one ValueAnimator update listener class drive four different per-frame view updates. The id
 * fixed at construction chooses the update, which is applied to the stored view on each frame.
 */
package com.quanoto.pet.infra.common.kts;

import android.animation.ValueAnimator;
import android.view.View;

import com.quanoto.pet.module.community.circle.detail.video.PostVideoDetailFragment;
import com.quanoto.pet.module.conversation.tooltip.MenuTooltips;

// Routes an animation frame to the view update handler selected by id.
public final class ViewAnimationDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int id;
    public final View view;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Ids 0 to 2 pick a specific handler. Any other value, such as 3, runs the menu tooltip
        // hide animation.
        switch (this.id) {
            case 0:
                ViewKtKt.applyAnimatedValue(this.view, valueAnimator);
                return;
            case 1:
                PostVideoDetailFragment.applyAnimatedValue(this.view, valueAnimator);
                return;
            case 2:
                MenuTooltips.applyShowAnimation(this.view, valueAnimator);
                return;
            default:
                MenuTooltips.applyHideAnimation(this.view, valueAnimator);
                return;
        }
    }

    public ViewAnimationDispatcher(View view, int id) {
        this.id = id;
        this.view = view;
    }
}
