/*
 * Kotlin one-argument function that forwards a value to a SetPetTagFragment static handler picked
 * by kind, with the fragment first: the full tag list, the selected tag list, or the confirm click
 * View, returning the handler's result.
 */
package com.quanoto.pet.module.pet.tag;

import android.view.View;

import java.util.List;

public final class SetPetTagCallback implements kotlin.jvm.functions.Function1 {
    // Selects which fragment handler this callback dispatches to.
    public final int kind;
    public final SetPetTagFragment fragment;

    public SetPetTagCallback(SetPetTagFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return SetPetTagFragment.onTagListChanged(this.fragment, (List)value);
            case 1:
                return SetPetTagFragment.onSelectedTagListChanged(this.fragment, (List)value);
            // Any kind other than 0 or 1 is handled as the confirm click.
            default:
                return SetPetTagFragment.onConfirmClick(this.fragment, (View)value);
        }
    }
}
