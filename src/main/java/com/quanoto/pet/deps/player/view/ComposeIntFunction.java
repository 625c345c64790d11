/*
 * A two-argument Compose callback that stores an int and a mode. When invoked, it passes that int,
 * the Composer and the changed-flags int to one of six preview functions chosen by the mode, and
 * returns that function's result.
 */
package com.quanoto.pet.deps.player.view;

import androidx.compose.runtime.Composer;

import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialogKt;
import com.quanoto.pet.infra.base.ui.components.dialog.KLSingleOperateDialogKt;
import com.quanoto.pet.infra.base.ui.components.dialog.PermissionHintDialogKt;
import com.quanoto.pet.infra.base.ui.components.topbar.TopBarScreenKt;

import kotlin.jvm.functions.Function2;

public final class ComposeIntFunction implements Function2 {
    public final int mode;
    public final int value;

    public ComposeIntFunction(int value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int currentMode = this.mode;
        // The casts expect a Composer and a boxed Integer. Any other type throws
        // ClassCastException, and a null second argument throws NullPointerException when it is
        // unboxed.
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        Object result;
        switch (currentMode) {
            case 0:
                result = PlayerControllerKt.updatePreviewScope(this.value, composer, changed);
                break;
            case 1:
                result = KLAlertDialogKt.callHYAlertDialogScreenPreview(this.value, composer, changed);
                break;
            case 2:
                result = KLAlertDialogKt.callDialogButtonPreview(this.value, composer, changed);
                break;
            case 3:
                result = KLSingleOperateDialogKt.updatePreviewScreen(this.value, composer, changed);
                break;
            case 4:
                result = PermissionHintDialogKt.updatePermissionHintScreenPreview(this.value, composer, changed);
                break;
            // Mode 5 and any value outside 0 to 4 end up here, so an unexpected mode still renders
            // the top bar preview instead of failing.
            default:
                result = TopBarScreenKt.invokeHYTopBarPreview(this.value, composer, changed);
        }
        return result;
    }
}
