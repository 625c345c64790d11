/*
 * Runs one of four deferred SeniorImageView tasks chosen by a fixed index. Three are static
 * SeniorImageView methods, and the fallback shows the failed state through a separate helper.
 */
package com.quanoto.pet.infra.markdown;

/**
 * Runs the {@link SeniorImageView} task chosen by index.
 */
public final class SeniorImageViewRunnable implements Runnable {
    public final int index;
    public final SeniorImageView target;

    public SeniorImageViewRunnable(SeniorImageView target, int index) {
        super();
        this.index = index;
        this.target = target;
    }

    /**
     * Gives no result and has no return path besides the switch, so the index alone decides the
     * single task performed per run.
     */
    @Override
    public final void run() {
        switch (this.index) {
            case 0: {
                SeniorImageView.resetImageHeight(this.target);
                break;
            }
            case 1: {
                SeniorImageView.applySizeIfAttached(this.target);
                break;
            }
            case 2: {
                SeniorImageView.applyNewImageSize(this.target);
                break;
            }
            // Index 3 and every other unlisted value call showFailedStatus on the stored view.
            default: {
                SeniorImageView$loadImage$1$4.showFailedStatus(this.target);
                break;
            }
        }
    }
}
