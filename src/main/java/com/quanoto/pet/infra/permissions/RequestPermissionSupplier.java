/*
 * Turns a Function1 callback into a no-argument task; when run, it passes the callback to one of
 * six RequestPermission notify methods chosen by the variant and returns that method's result.
 */
package com.quanoto.pet.infra.permissions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RequestPermissionSupplier implements Function0 {
    // Selects which handler invoke() forwards to.
    public final int variant;
    public final Function1 callback;

    public RequestPermissionSupplier(Function1 function1, int i) {
        this.variant = i;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            // Variants 0 to 4 each pick one fixed method; 5 and any other value, negative ones
            // included, fall through to notifyNotGranted.
            case 0:
                return RequestPermission.notifyDenied(this.callback);
            case 1:
                return RequestPermission.notifyCancelled(this.callback);
            case 2:
                return RequestPermission.notifyRejected(this.callback);
            case 3:
                return RequestPermission.notifyDismissed(this.callback);
            case 4:
                return RequestPermission.notifyRefused(this.callback);
            default:
                return RequestPermission.notifyNotGranted(this.callback);
        }
    }
}
