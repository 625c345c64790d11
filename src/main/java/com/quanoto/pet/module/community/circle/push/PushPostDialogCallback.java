/*
 * Lets one Function1 class serve three one-argument callbacks whose captured objects differ in
 * class. It casts the stored target to what the selected static method needs and returns that
 * method's result.
 */
package com.quanoto.pet.module.community.circle.push;

import androidx.compose.runtime.MutableState;
import androidx.fragment.app.FragmentActivity;

import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog;

import kotlin.jvm.functions.Function1;

// The target is a FragmentActivity for the dialog cases and a MutableState otherwise.
public final class PushPostDialogCallback implements Function1 {
    public final int type;
    
    public final Object target;
    
    public PushPostDialogCallback(Object object, int discriminator) {
        this.type = discriminator;
        this.target = object;
    }
    
    @Override
    public final Object invoke(Object p0) {
        // Types 0 and 1 expect a KLAlertDialog argument, and any other type expects a String. A
        // wrong target or argument class fails its cast with ClassCastException.
        switch (this.type) {
            case 0:
                return PushPostFragment.confirmDialog((FragmentActivity) target, (KLAlertDialog) p0);
            case 1:
                return PushPostFragment.cancelDialog((FragmentActivity) target, (KLAlertDialog) p0);
            default:
                return PushPostFragment$showAddCustomTopicDialog$1$1.applyInput((MutableState) target, (String) p0);
        }
    }
}
