/*
 * A no-argument task that, when run, hands a stored activity, hint dialog and callback to
 * RequestPermission and returns that call's result unchanged. Variant 0 uses
 * dismissHintInActivityThenInvoke, and any other variant uses
 * dismissHintInActivityThenInvokeIfSet.
 */
package com.quanoto.pet.infra.permissions;

import android.app.Activity;

import com.quanoto.pet.infra.base.ui.components.dialog.PermissionHintDialog;

import kotlin.jvm.functions.Function0;

public final class PermissionHintAction implements Function0 {
    // Selects which handler invoke() forwards to.
    public final int variant;
    public final Activity activity;
    public final PermissionHintDialog hintDialog;
    public final Function0 callback;

    /**
     * The variant is the last argument; the other three are stored as given.
     */
    public PermissionHintAction(Activity activity, PermissionHintDialog permissionHintDialog, Function0 function0, int i) {
        this.variant = i;
        this.activity = activity;
        this.hintDialog = permissionHintDialog;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return RequestPermission.dismissHintInActivityThenInvoke(this.activity, this.hintDialog, this.callback);
            default:
                return RequestPermission.dismissHintInActivityThenInvokeIfSet(this.activity, this.hintDialog, this.callback);
        }
    }
}
