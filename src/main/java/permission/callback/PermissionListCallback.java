/*
 * Adapts a permission result. invoke casts its argument to a List and passes it, with the wrapped
 * callback, to PermissionRequester.handleGrantedPermissions when mode is 0, and to
 * handleDeniedPermissions for any other mode.
 */
package permission.callback;

import com.quanoto.pet.infra.base.ui.permission.PermissionRequester;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PermissionListCallback implements Function1 {

    public final int mode;
    public final Function1 callback;

    public PermissionListCallback(Function1 function1, int i) {
        this.mode = i;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                Function1 function1 = this.callback;
                // An argument that is not a List throws ClassCastException at the cast.
                return PermissionRequester.handleGrantedPermissions((List) obj, function1);
            default:
                Function1 function12 = this.callback;
                return PermissionRequester.handleDeniedPermissions((List) obj, function12);
        }
    }
}
