/*
 * Adapts a Function0 into the permission library's OnPermissionPageCallback: on a grant, the
 * callback goes to RequestPermission.onSettingsPageGranted for variant 0 and to onPageGranted for
 * any other variant.
 */
package com.quanoto.pet.infra.permissions;

import com.hjq.permissions.OnPermissionPageCallback;

import kotlin.jvm.functions.Function0;

public final class PermissionPageGrantCallback implements OnPermissionPageCallback {
    // Selects which handler onGranted() forwards to.
    public final int variant;
    public final Function0 callback;

    public PermissionPageGrantCallback(Function0 function0, int i) {
        this.variant = i;
        this.callback = function0;
    }

    /**
     * The callback is passed along here, not invoked directly.
     */
    @Override // com.hjq.permissions.OnPermissionPageCallback
    public final void onGranted() {
        switch (this.variant) {
            case 0:
                RequestPermission.onSettingsPageGranted(this.callback);
                return;
            default:
                RequestPermission.onPageGranted(this.callback);
                return;
        }
    }
}
