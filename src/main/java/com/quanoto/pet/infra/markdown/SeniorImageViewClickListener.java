/*
 * Routes view clicks to one of three static SeniorImageView handlers. The handler is chosen by the
 * index given at construction, and the stored view is passed along with the clicked view.
 */
package com.quanoto.pet.infra.markdown;

import android.view.View;

/**
 * Forwards clicks to the {@link SeniorImageView} handler chosen by index.
 */
public final class SeniorImageViewClickListener implements View.OnClickListener {
    /**
     * 0 and 1 pick their own handler; every other value picks onSourceClick.
     */
    public final int index;
    public final SeniorImageView target;

    public SeniorImageViewClickListener(SeniorImageView target, int index) {
        super();
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                SeniorImageView.onImageClick(this.target, view);
                break;
            }
            case 1: {
                SeniorImageView.onRetryClick(this.target, view);
                break;
            }
            // Catches index 2 and any unlisted value, such as -1.
            default: {
                SeniorImageView.onSourceClick(this.target, view);
                break;
            }
        }
    }
}
