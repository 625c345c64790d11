/*
 * A no-argument task that hands a stored hint dialog and callback to RequestPermission: variant 0
 * calls dismissHintThenInvoke and any other variant calls dismissHintThenInvokeIfSet, returning
 * that call's result.
 */
package com.quanoto.pet.infra.permissions;

import com.quanoto.pet.infra.base.ui.components.dialog.PermissionHintDialog;

import kotlin.jvm.functions.Function0;

public final class PermissionHintDialogTask implements Function0 {
    // Selects which handler invoke() forwards to.
    public final int variant;
    public final Function0 callback;
    public final PermissionHintDialog hintDialog;

    /**
     * Takes the dialog first and the variant last; no activity is captured.
     */
    public PermissionHintDialogTask(PermissionHintDialog permissionHintDialog, Function0 function0, int i) {
        this.variant = i;
        this.hintDialog = permissionHintDialog;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return RequestPermission.dismissHintThenInvoke(this.hintDialog, this.callback);
            default:
                return RequestPermission.dismissHintThenInvokeIfSet(this.hintDialog, this.callback);
        }
    }
}
