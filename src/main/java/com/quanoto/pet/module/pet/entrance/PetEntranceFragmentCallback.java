/*
 * Kotlin one-argument function that routes a value to a PetBaseInfoEntranceFragment companion
 * handler picked by kind: a View goes to the improve-info opener, and a PetInfo goes to the change
 * handler.
 */
package com.quanoto.pet.module.pet.entrance;

import android.view.View;

import com.quanoto.pet.deps.service.model.response.PetInfo;

import kotlin.Unit;

public final class PetEntranceFragmentCallback implements kotlin.jvm.functions.Function1 {
    // Selects which fragment handler this callback dispatches to.
    public final int kind;
    public final PetBaseInfoEntranceFragment fragment;

    public PetEntranceFragmentCallback(PetBaseInfoEntranceFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                PetBaseInfoEntranceFragment.Companion.openImprovePetInfo(this.fragment, (View)value);
                // Returns Unit.INSTANCE rather than any handler result, matching a Kotlin lambda
                // that returns Unit.
                return Unit.INSTANCE;
            // Every kind except 0 casts the value to PetInfo, so a non-null value of another type
            // throws ClassCastException.
            default:
                PetBaseInfoEntranceFragment.Companion.onPetInfoChanged(this.fragment, (PetInfo)value);
                return Unit.INSTANCE;
        }
    }
}
