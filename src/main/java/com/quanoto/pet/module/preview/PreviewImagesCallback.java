/*
 * Kotlin one-argument function that passes either a loaded list of image URLs or a single String
 * to a PreviewImagesFragment static handler chosen by kind, with the fragment first.
 */
package com.quanoto.pet.module.preview;

import java.util.List;

public final class PreviewImagesCallback implements kotlin.jvm.functions.Function1 {
    // Selects which fragment handler this callback dispatches to.
    public final int kind;
    public final PreviewImagesFragment fragment;

    public PreviewImagesCallback(PreviewImagesFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return PreviewImagesFragment.onImageUrlsLoaded(this.fragment, (List)value);
            // Any kind other than 0 expects a String and requests a save.
            default:
                return PreviewImagesFragment.onSaveImageRequested(this.fragment, (String)value);
        }
    }
}
