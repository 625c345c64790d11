/*
 * Serves as the View.OnClickListener for six controls on the pet edit screen. It passes the
 * fragment, the view binding captured at construction and the clicked view to a static
 * EditPetInfoFragment handler. The type chosen at creation decides the handler, so each control
 * needs its own instance.
 */
package com.quanoto.pet.module.pet.edit;

import android.view.View;

import com.quanoto.pet.databinding.FragmentPetInfoEditBinding;

public final class EditPetInfoBindingClickListener implements View.OnClickListener {
    // Selects which fragment callback this instance forwards to.
    public final int type;
    public final EditPetInfoFragment fragment;
    /**
     * Binding captured once at construction and handed to every handler alongside the clicked
     * view.
     */
    public final FragmentPetInfoEditBinding binding;

    public EditPetInfoBindingClickListener(EditPetInfoFragment editPetInfoFragment, FragmentPetInfoEditBinding fragmentPetInfoEditBinding, int i) {
        this.type = i;
        this.fragment = editPetInfoFragment;
        this.binding = fragmentPetInfoEditBinding;
    }

    @Override
    public final void onClick(View view) {
        // Values 0 to 4 map to male, female, sterilized, not sterilized and weight; 5, anything
        // higher or any negative value goes to the category handler.
        switch (this.type) {
            case 0:
                EditPetInfoFragment.onMaleClick(this.fragment, this.binding, view);
                break;
            case 1:
                EditPetInfoFragment.onFemaleClick(this.fragment, this.binding, view);
                break;
            case 2:
                EditPetInfoFragment.onSterilizedClick(this.fragment, this.binding, view);
                break;
            case 3:
                EditPetInfoFragment.onNotSterilizedClick(this.fragment, this.binding, view);
                break;
            case 4:
                EditPetInfoFragment.onWeightClick(this.fragment, this.binding, view);
                break;
            default:
                EditPetInfoFragment.onCategoryClick(this.fragment, this.binding, view);
                break;
        }
    }
}
