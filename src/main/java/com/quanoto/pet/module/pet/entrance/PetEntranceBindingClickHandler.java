/*
 * Click listener that forwards a click, with the stored FragmentInitPet-style view binding, to the
 * male or female selection handler on PetBaseInfoEntranceFragment's companion; kind, fixed at
 * construction, picks the branch.
 */
package com.quanoto.pet.module.pet.entrance;

import android.view.View;

import com.quanoto.pet.databinding.FragmentPetBaseInfoEntranceBinding;

public final class PetEntranceBindingClickHandler implements android.view.View.OnClickListener {
    // Selects which fragment handler this listener dispatches to.
    public final int kind;
    public final FragmentPetBaseInfoEntranceBinding binding;

    public PetEntranceBindingClickHandler(FragmentPetBaseInfoEntranceBinding binding, int kind) {
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PetBaseInfoEntranceFragment.Companion.selectMale(binding, view);
                return;
            // Any kind other than 0 selects female, not only the value 1.
            default:
                PetBaseInfoEntranceFragment.Companion.selectFemale(binding, view);
                return;
        }
    }
}
