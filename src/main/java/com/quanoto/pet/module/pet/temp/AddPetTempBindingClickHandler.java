/*
 * Click listener that passes the stored AddPetTempFragment, its FragmentAddPetTempBinding and the
 * clicked View to the dog-type or cat-type selection handler. Because the binding is held here,
 * one listener class serves both type buttons, with only kind differing.
 */
package com.quanoto.pet.module.pet.temp;

import android.view.View;

import com.quanoto.pet.databinding.FragmentAddPetTempBinding;

public final class AddPetTempBindingClickHandler implements android.view.View.OnClickListener {
    // Selects which fragment handler this listener dispatches to.
    public final int kind;
    public final AddPetTempFragment fragment;
    public final FragmentAddPetTempBinding binding;

    public AddPetTempBindingClickHandler(AddPetTempFragment fragment, FragmentAddPetTempBinding binding, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AddPetTempFragment.selectDogType(this.fragment, this.binding, view);
                return;
            // Kind 0 selects dog; any other kind falls through to cat.
            default:
                AddPetTempFragment.selectCatType(this.fragment, this.binding, view);
                return;
        }
    }
}
