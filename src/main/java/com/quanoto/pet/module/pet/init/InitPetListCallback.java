/*
 * Kotlin one-argument function that sends a value to an InitPetFragment static handler chosen by
 * kind: kind 0 expects the View of the complete click, kind 1 a list of dog categories, and any
 * other kind a list of cat categories.
 */
package com.quanoto.pet.module.pet.init;

import android.view.View;

import java.util.List;

public final class InitPetListCallback implements kotlin.jvm.functions.Function1 {
    // Selects which fragment handler this callback dispatches to.
    public final int kind;
    public final InitPetFragment fragment;

    public InitPetListCallback(InitPetFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return InitPetFragment.onCompleteClicked(this.fragment, (View)value);
            case 1:
                // This branch and the default need a List, not a View, so the kind must match the
                // event source.
                return InitPetFragment.onDogCategoriesChanged(this.fragment, (List)value);
            default:
                return InitPetFragment.onCatCategoriesChanged(this.fragment, (List)value);
        }
    }
}
