package com.quanoto.pet.module.pet.temp;

import android.view.View;

/**
 * Routes one click to the male or female sex selection of AddPetTempFragment's view model.
 */
public final class AddPetTempClickHandler implements android.view.View.OnClickListener {
    // Selects which fragment handler this listener dispatches to.
    public final int kind;
    public final AddPetTempFragment fragment;

    public AddPetTempClickHandler(AddPetTempFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.fragment.getViewModel().updateSex(1);
                return;
            // Any kind but 0 selects female.
            default:
                this.fragment.getViewModel().updateSex(2);
                return;
        }
    }
}
