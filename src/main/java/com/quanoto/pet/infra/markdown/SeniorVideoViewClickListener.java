/*
 * Sends clicks to one of two static SeniorVideoView handlers, chosen by a fixed index, passing
 * both the stored view and the clicked view.
 */
package com.quanoto.pet.infra.markdown;

import android.view.View;

/**
 * Forwards clicks to the {@link SeniorVideoView} handler chosen by index.
 */
public final class SeniorVideoViewClickListener implements View.OnClickListener {
    public final int index;
    public final SeniorVideoView target;

    public SeniorVideoViewClickListener(SeniorVideoView target, int index) {
        super();
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                SeniorVideoView.onVideoInflateClick(this.target, view);
                break;
            }
            // Any index other than 0 reaches onStatusInflateClick; as the last branch it needs no
            // break.
            default: {
                SeniorVideoView.onStatusInflateClick(this.target, view);
            }
        }
    }
}
