/*
 * Funnels twelve EditPetInfoFragment handlers through one Kotlin Function1 class, where the
 * construction type picks the handler and how invoke casts its single argument. Types 0 to 4 and
 * every value outside 0 to 10 receive a clicked View. Type 5 gets a KLAlertDialog, 6 and 7 a
 * Boolean, 8 the loaded PetInfo, and 9 and 10 a Long.
 */
package com.quanoto.pet.module.pet.edit;

import android.view.View;

import com.quanoto.pet.deps.service.model.response.PetInfo;
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog;

import kotlin.jvm.functions.Function1;

public final class EditPetInfoCallback implements Function1 {
    // Selects which fragment callback this instance forwards to.
    public final int type;
    public final EditPetInfoFragment fragment;

    @Override
    public final Object invoke(Object p1) {
        switch (this.type) {
            case 0:
                return EditPetInfoFragment.onAvatarClick(this.fragment, (View) p1);
            case 1:
                return EditPetInfoFragment.onNameClick(this.fragment, (View) p1);
            case 2:
                return EditPetInfoFragment.onGenderClick(this.fragment, (View) p1);
            case 3:
                return EditPetInfoFragment.onBirthdayClick(this.fragment, (View) p1);
            case 4:
                return EditPetInfoFragment.onSaveClick(this.fragment, (View) p1);
            case 5:
                return EditPetInfoFragment.onDialogConfirm(this.fragment, (KLAlertDialog) p1);
            case 6:
                // Unboxing here makes a null Boolean throw NullPointerException, whereas case 7
                // keeps the Boolean boxed and lets null through to its handler.
                return EditPetInfoFragment.onInputValidChanged(this.fragment, ((Boolean) p1).booleanValue());
            case 7:
                return EditPetInfoFragment.onSaveResult(this.fragment, (Boolean) p1);
            case 8:
                return EditPetInfoFragment.onPetInfoLoaded(this.fragment, (PetInfo) p1);
            case 9:
                // Both selection cases unbox the Long, so their argument must not be null.
                return EditPetInfoFragment.onBirthdaySelected(this.fragment, ((Long) p1).longValue());
            case 10:
                return EditPetInfoFragment.onRaiseDateSelected(this.fragment, ((Long) p1).longValue());
            default:
                return EditPetInfoFragment.onBackClick(this.fragment, (View) p1);
        }
    }

    public EditPetInfoCallback(EditPetInfoFragment editPetInfoFragment, int i) {
        this.type = i;
        this.fragment = editPetInfoFragment;
    }
}
