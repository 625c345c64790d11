/*
 * Forwards ValueAnimator updates to one of three static handlers picked by the constructor index,
 * so one listener class serves several owners. The target is stored untyped and cast on each
 * update, so a target that does not match its index fails with ClassCastException at the first
 * frame, not at construction.
 */
package com.quanoto.pet.infra.base.ui.components;

import android.animation.ValueAnimator;

import com.quanoto.pet.module.community.circle.detail.video.PostVideoDetailFragment;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int index;
    public final Object target;

    public AnimatorUpdateDispatcher(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (index) {
            case 0:
                SkewSelectionView.handleAnimationUpdate((SkewSelectionView) this.target, valueAnimator);
                return;
            case 1:
                WebProgress.handleAnimationUpdate((WebProgress) this.target, valueAnimator);
                return;
            // Every index other than 0 and 1, negative values included, lands in this branch.
            default:
                PostVideoDetailFragment.handleAnimationUpdate((PostVideoDetailFragment) this.target, valueAnimator);
                return;
        }
    }
}
