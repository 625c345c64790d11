/*
 * Adapts ToThirdWebsiteDialog's cancel and confirm click handlers to a single Kotlin Function1
 * that receives the clicked View.
 */
package com.quanoto.pet.infra.base.ui.dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;

// Routes a view click to the ToThirdWebsiteDialog handler selected by id.
public final class ToThirdWebsiteDialogAction implements Function1 {
    public final int id;
    public final ToThirdWebsiteDialog dialog;

    @Override
    public final Object invoke(Object obj) {
        // Id 0 runs the cancel handler. Any other value runs the confirm handler, and the
        // handler's result is returned as the function's value.
        switch (this.id) {
            case 0:
                return ToThirdWebsiteDialog.onCancelClick(this.dialog, (View) obj);
            default:
                return ToThirdWebsiteDialog.onConfirmClick(this.dialog, (View) obj);
        }
    }

    public ToThirdWebsiteDialogAction(ToThirdWebsiteDialog dialog, int id) {
        this.id = id;
        this.dialog = dialog;
    }
}
