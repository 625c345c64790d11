/*
 * Lets one Function1 class stand for five callbacks of the cancel-account fragment. The selector
 * given to the constructor chooses which static CancelAccountFragment method invoke calls, and the
 * argument is cast to the type that method takes.
 */
package com.quanoto.pet.module.account.cancel;

import android.view.View;

import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog;

import kotlin.jvm.functions.Function1;

public final class CancelAccountFragmentHandler implements Function1 {
    // Picks which fragment callback invoke() forwards to.
    public final int selector;
    public final CancelAccountFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        // Selectors 0 and 2 expect a KLAlertDialog, 1 a View and 3 an Integer. Any other value,
        // negative or above 3, reaches the Boolean loading callback, and a mismatched argument
        // fails its cast with ClassCastException.
        switch (this.selector) {
            case 0: {
                return CancelAccountFragment.onConfirmDialogClick(this.fragment, (KLAlertDialog) obj);
            }
            case 1: {
                return CancelAccountFragment.onBackClick(this.fragment, (View) obj);
            }
            case 2: {
                return CancelAccountFragment.onCancelDialogClick(this.fragment, (KLAlertDialog) obj);
            }
            case 3: {
                return CancelAccountFragment.onCountDownChanged(this.fragment, (Integer) obj);
            }
            default: {
                return CancelAccountFragment.onLoadingChanged(this.fragment, (Boolean) obj);
            }
        }
    }

    public CancelAccountFragmentHandler(CancelAccountFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }
}
