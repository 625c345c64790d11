/*
 * Gathers twelve one-argument callbacks of the post fragment into one Kotlin Function1 class. The
 * type fixed at construction picks which static fragment method receives the argument, which is
 * first cast to the type that method expects. Whatever that method returns goes back to the caller
 * unchanged.
 */
package com.quanoto.pet.module.community.circle.push;

import android.view.View;

import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Forwards the argument to one of the fragment's callbacks, selected by type.
public final class PushPostCallback implements Function1 {
    public final int type;
    
    public final PushPostFragment fragment;
    
    public PushPostCallback(PushPostFragment pushPostFragment, int discriminator) {
        this.type = discriminator;
        this.fragment = pushPostFragment;
    }
    
    @Override
    public final Object invoke(Object p0) {
        // Each type must be paired with a matching argument: 0, 5 and 9 take a List; 1 and 8 a
        // KLAlertDialog; 2, 3, 4 and 6 a View; 10 and any unlisted type a String. A mismatch
        // throws ClassCastException.
        switch (this.type) {
            case 0:
                return PushPostFragment.onListResult(fragment, (List) p0);
            case 1:
                return PushPostFragment.onDialogConfirmed(fragment, (KLAlertDialog) p0);
            case 2:
                return PushPostFragment.onViewClicked(fragment, (View) p0);
            case 3:
                return PushPostFragment.onActionClicked(fragment, (View) p0);
            case 4:
                return PushPostFragment.onOptionClicked(fragment, (View) p0);
            case 5:
                return PushPostFragment.onListUpdated(fragment, (List) p0);
            case 6:
                return PushPostFragment.onButtonClicked(fragment, (View) p0);
            case 7:
                // Unboxing makes a null argument throw NullPointerException here; for example,
                // Boolean.TRUE reaches onFlagChanged as true.
                return PushPostFragment.onFlagChanged(fragment, ((Boolean) p0).booleanValue());
            case 8:
                return PushPostFragment.onDialogDismissed(fragment, (KLAlertDialog) p0);
            case 9:
                return PushPostFragment.onListChanged(fragment, (List) p0);
            case 10:
                return PushPostFragment.onTextSubmitted(fragment, (String) p0);
            default:
                return PushPostFragment.onTextReceived(fragment, (String) p0);
        }
    }
}
