/*
 * Kotlin one-argument function that routes a value to one of nine static AddPetTempFragment
 * handlers, passing the stored fragment first and returning the handler's result. The kind chosen
 * at construction decides how the untyped value is cast: Integer for type and sex check updates,
 * View for clicks, Boolean for a permission result, PetCategory for the breed and KLAlertDialog
 * for the upload confirmation.
 */
package com.quanoto.pet.module.pet.temp;

import android.view.View;

import com.quanoto.pet.deps.service.model.response.PetCategory;
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog;

public final class AddPetTempCallback implements kotlin.jvm.functions.Function1 {
    // Selects which fragment handler this callback dispatches to.
    public final int kind;
    public final AddPetTempFragment fragment;

    public AddPetTempCallback(AddPetTempFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return AddPetTempFragment.updateTypeChecks(this.fragment, (Integer)value);
            case 1:
                return AddPetTempFragment.onBreedClick(this.fragment, (View)value);
            case 2:
                return AddPetTempFragment.onCreateClick(this.fragment, (View)value);
            case 3:
                // Unboxing to a primitive boolean means a null value throws NullPointerException.
                boolean granted = (Boolean)value;
                return AddPetTempFragment.onPermissionResult(this.fragment, granted);
            case 4:
                return AddPetTempFragment.updateSexChecks(this.fragment, (Integer)value);
            case 5:
                return AddPetTempFragment.showBreed(this.fragment, (PetCategory)value);
            case 6:
                return AddPetTempFragment.confirmUpload(this.fragment, (KLAlertDialog)value);
            case 7:
                return AddPetTempFragment.onBackClick(this.fragment, (View)value);
            // Kind 8 and every kind outside 0 to 7 handle the pet head click.
            default:
                return AddPetTempFragment.onPetHeadClick(this.fragment, (View)value);
        }
    }
}
