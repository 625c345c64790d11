package com.quanoto.pet.module.pet.entrance;

import android.view.View;

/**
 * Routes one click to a companion handler on PetBaseInfoEntranceFragment, chosen by kind and fixed
 * at construction.
 */
public final class PetEntranceClickHandler implements android.view.View.OnClickListener {
    // Selects which fragment handler this listener dispatches to.
    public final int kind;

    public PetEntranceClickHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PetBaseInfoEntranceFragment.Companion.selectDog(view);
                return;
            // Any kind other than 0 falls through to the cat handler, so an unexpected value
            // selects cat.
            default:
                PetBaseInfoEntranceFragment.Companion.selectCat(view);
                return;
        }
    }
}
