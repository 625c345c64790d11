/*
 * Wraps two click callbacks of the cancel-account screen as one Kotlin Function1. invoke casts its
 * argument to a View and passes it, with the stored binding and fragment, to a static method of
 * CancelAccountFragment. The constructor chosen fixes the path, and invoke returns whatever that
 * static method returns.
 */
package com.quanoto.pet.module.account.cancel;

import android.view.View;

import com.quanoto.pet.databinding.FragmentCancelAccountBinding;

import kotlin.jvm.functions.Function1;

public final class CancelAccountBindingHandler
implements Function1 {
    // Set by the constructor used: 0 for (binding, fragment), 1 for (fragment, binding).
    public final int selector;
    public final FragmentCancelAccountBinding binding;
    public final CancelAccountFragment fragment;

    @Override
    public final Object invoke(Object object) {
        // Selector 0 sends the send-code click. The only other value the constructors set, 1,
        // falls through to the cancel-account click.
        switch (this.selector) {
            case 0: {
                FragmentCancelAccountBinding binding = this.binding;
                CancelAccountFragment cancelAccountFragment = this.fragment;
                View view = (View)object;
                return CancelAccountFragment.onSendCodeClick(binding, cancelAccountFragment, view);
            }
        }
        FragmentCancelAccountBinding binding = this.binding;
        CancelAccountFragment cancelAccountFragment = this.fragment;
        View view = (View)object;
        return CancelAccountFragment.onCancelAccountClick(binding, cancelAccountFragment, view);
    }

    public CancelAccountBindingHandler(FragmentCancelAccountBinding binding, CancelAccountFragment cancelAccountFragment) {
        this.selector = 0;
        this.binding = binding;
        this.fragment = cancelAccountFragment;
    }

    /**
     * Takes the same fields as the other constructor with the parameter order swapped, and that
     * order alone selects the cancel-account path.
     */
    public CancelAccountBindingHandler(CancelAccountFragment cancelAccountFragment, FragmentCancelAccountBinding binding) {
        this.selector = 1;
        this.fragment = cancelAccountFragment;
        this.binding = binding;
    }
}
