/*
 * A one-argument function around one callback. Variant 0 reads the argument as a Boolean
 * permission result for MediaKtWithPermissionKt.onPermissionResult; variant 1 and any other value
 * read it as a KLAlertDialog and call onSettingsDialogConfirmed or onDialogConfirmed.
 */
package com.quanoto.pet.infra.permissions;

import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PermissionResultFunction implements Function1 {
    // Selects which handler invoke() forwards to.
    public final int variant;
    public final Function0 callback;

    public PermissionResultFunction(Function0 function0, int i) {
        this.variant = i;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // A null argument fails here with NullPointerException on unboxing.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return MediaKtWithPermissionKt.onPermissionResult(this.callback, booleanValue);
            case 1:
                return RequestPermission.onSettingsDialogConfirmed(this.callback, (KLAlertDialog) obj);
            // Any variant other than 0 and 1, such as 2, reaches this branch.
            default:
                return RequestPermission.onDialogConfirmed(this.callback, (KLAlertDialog) obj);
        }
    }
}
