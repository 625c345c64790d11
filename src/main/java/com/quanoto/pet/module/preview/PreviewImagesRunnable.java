/*
 * Runnable that, when run, calls one of two static helpers for the stored PreviewImagesFragment.
 * Kind 0 starts the postponed transition, and any other kind finishes the fragment on drag close.
 */
package com.quanoto.pet.module.preview;

public final class PreviewImagesRunnable implements java.lang.Runnable {
    // Selects which task this runnable performs.
    public final int kind;
    public final PreviewImagesFragment fragment;

    public PreviewImagesRunnable(PreviewImagesFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PreviewImagesFragment$ImgPagerAdapter$instantiateItem$4.startPostponedTransition(this.fragment);
                return;
            default:
                PreviewImagesFragment$initDragViewHelper$1$1$1$1.finishOnDragClose(this.fragment);
                return;
        }
    }
}
