/*
 * Defers a permission request until invoked: it then passes the stored activity, the requested
 * permissions and the allowed and denied callbacks to RequestPermission, starting a
 * multi-permission request for variant 0 and a single-permission request otherwise, and returns
 * that call's result.
 */
package com.quanoto.pet.infra.permissions;

import android.app.Activity;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class PermissionRequestTask implements Function0 {
    // Selects which request invoke() starts; also decides whether permissions is a String[] or a String.
    public final int variant;
    public final Activity activity;
    /**
     * Typed as Serializable so that one field can hold either a String[] or a String, both of
     * which implement it.
     */
    public final Serializable permissions;
    public final Function0 onAllowed;
    public final Function0 onDenied;

    public PermissionRequestTask(Activity activity, Serializable serializable, Function0 function0, Function0 function02, int i) {
        this.variant = i;
        this.activity = activity;
        this.permissions = serializable;
        this.onAllowed = function0;
        this.onDenied = function02;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return RequestPermission.startPermissionsRequest(this.activity, (String[]) this.permissions, this.onAllowed, this.onDenied);
            default:
                // Any nonzero variant casts to String, so storing a String[] with variant 1 throws
                // ClassCastException here.
                return RequestPermission.startPermissionRequest(this.activity, (String) this.permissions, this.onAllowed, this.onDenied);
        }
    }
}
