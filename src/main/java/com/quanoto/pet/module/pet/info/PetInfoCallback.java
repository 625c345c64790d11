/*
 * Kotlin one-argument function that forwards a value to one of eight static PetInfoFragment
 * handlers, with the stored fragment as first argument, and returns the handler's result as is.
 * Kinds 0 and 1 carry data, a PetInfo and a raw List, while kinds 2 to 7 carry the clicked View.
 */
package com.quanoto.pet.module.pet.info;

import android.view.View;

import com.quanoto.pet.deps.service.model.response.PetInfo;

import java.util.List;

public final class PetInfoCallback implements kotlin.jvm.functions.Function1 {
    // Selects which fragment handler this callback dispatches to.
    public final int kind;
    public final PetInfoFragment fragment;

    public PetInfoCallback(PetInfoFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return PetInfoFragment.onPetInfoChanged(this.fragment, (PetInfo)value);
            case 1:
                // The List is cast without an element type, so its contents are not checked here.
                return PetInfoFragment.onPetBubblesChanged(this.fragment, (List)value);
            case 2:
                return PetInfoFragment.onBackClick(this.fragment, (View)value);
            case 3:
                return PetInfoFragment.onEditClick(this.fragment, (View)value);
            case 4:
                return PetInfoFragment.onVisitedPetClick(this.fragment, (View)value);
            case 5:
                return PetInfoFragment.onGoHomeClick(this.fragment, (View)value);
            case 6:
                return PetInfoFragment.onSendMessageClick(this.fragment, (View)value);
            // Kind 7 and any kind not matched above route to the UI-edit click handler.
            default:
                return PetInfoFragment.onUpdateUiEditClick(this.fragment, (View)value);
        }
    }
}
