/*
 * Kotlin one-argument function for the dog and cat tabs of InitPetFragment: it passes the stored
 * fragment, the stored FragmentInitPetBinding and the clicked View to the tab handler chosen by
 * kind, returning that handler's result.
 */
package com.quanoto.pet.module.pet.init;

import android.view.View;

import com.quanoto.pet.databinding.FragmentInitPetBinding;

public final class InitPetBindingCallback implements kotlin.jvm.functions.Function1 {
    // Selects which fragment handler this callback dispatches to.
    public final int kind;
    public final InitPetFragment fragment;
    public final FragmentInitPetBinding binding;

    public InitPetBindingCallback(InitPetFragment fragment, FragmentInitPetBinding binding, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return InitPetFragment.onDogTabClicked(this.fragment, this.binding, (View)value);
            // Any kind other than 0 is treated as the cat tab.
            default:
                return InitPetFragment.onCatTabClicked(this.fragment, this.binding, (View)value);
        }
    }
}
