/*
 * Receives activity results for EditPetInfoFragment and forwards each ActivityResult to one of two
 * static handlers chosen by the construction type. Type 0 goes to the category result and any
 * other value to the pet tag result. Because the type is fixed, each instance delivers to only one
 * handler.
 */
package com.quanoto.pet.module.pet.edit;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class EditPetInfoActivityResultCallback implements ActivityResultCallback {
    // Selects which fragment callback this instance forwards to.
    public final int type;
    public final EditPetInfoFragment fragment;

    public EditPetInfoActivityResultCallback(EditPetInfoFragment editPetInfoFragment, int i) {
        this.type = i;
        this.fragment = editPetInfoFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.type) {
            case 0:
                EditPetInfoFragment.onCategoryResult(this.fragment, (ActivityResult) obj);
                break;
            default:
                EditPetInfoFragment.onPetTagResult(this.fragment, (ActivityResult) obj);
                break;
        }
    }
}
