/*
 * Runs one of two deferred SeniorVideoView tasks on the stored view, chosen by the index given at
 * construction.
 */
package com.quanoto.pet.infra.markdown;

/**
 * Runs the {@link SeniorVideoView} task chosen by index.
 */
public final class SeniorVideoViewRunnable implements Runnable {
    public final int index;
    public final SeniorVideoView target;

    public SeniorVideoViewRunnable(SeniorVideoView target, int index) {
        super();
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0: {
                SeniorVideoView.adjustVideoLayout(this.target);
                break;
            }
            // Every index other than 0, including negatives, runs reloadVideo.
            default: {
                SeniorVideoView.reloadVideo(this.target);
                break;
            }
        }
    }
}
