/*
 * Holds everything needed to save a bitmap to the album and runs that save once a Boolean result
 * arrives, passing the stored activity, callback, bitmap, name, path and int value plus the
 * unboxed Boolean to launchSaveBitmapToAlbum and returning its result.
 */
package com.quanoto.pet.infra.permissions;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;

public final class MediaPermissionFunction implements Function1 {
    public final Function1 callback;
    public final FragmentActivity activity;
    public final Bitmap bitmap;
    public final String name;
    public final String path;
    public final int value;

    /**
     * Constructor order starts with the bitmap, while invoke passes the activity first.
     */
    public MediaPermissionFunction(Bitmap bitmap, FragmentActivity fragmentActivity, String str, String str2, int i, Function1 function1) {
        this.activity = fragmentActivity;
        this.callback = function1;
        this.bitmap = bitmap;
        this.name = str;
        this.path = str2;
        this.value = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a non-null Boolean; null fails on unboxing with
        // NullPointerException.
        return MediaKtWithPermissionKt.launchSaveBitmapToAlbum(this.activity, this.callback, this.bitmap, this.name, this.path, this.value, ((Boolean) obj).booleanValue());
    }
}
