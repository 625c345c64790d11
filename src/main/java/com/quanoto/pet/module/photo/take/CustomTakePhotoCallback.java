/*
 * Kotlin one-argument function that hands the stored CustomTakePhotoFragment and a clicked View to
 * its close or switch-camera handler, chosen by kind, and returns what that handler returns.
 */
package com.quanoto.pet.module.photo.take;

import android.view.View;

public final class CustomTakePhotoCallback implements kotlin.jvm.functions.Function1 {
    // Selects which fragment handler this callback dispatches to.
    public final int kind;
    public final CustomTakePhotoFragment fragment;

    public CustomTakePhotoCallback(CustomTakePhotoFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return CustomTakePhotoFragment.onCloseClick(this.fragment, (View)value);
            // Every kind other than 0 switches camera.
            default:
                return CustomTakePhotoFragment.onSwitchCameraClick(this.fragment, (View)value);
        }
    }
}
