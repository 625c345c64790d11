/*
 * Forwards clicks on two edit-screen controls to static EditPetInfoFragment handlers, each called
 * with the clicked view: type 0 calls onCharacterClick, and any other type calls onRaiseDateClick.
 */
package com.quanoto.pet.module.pet.edit;

import android.view.View;

public final class EditPetInfoClickListener implements View.OnClickListener {
    // Selects which fragment callback this instance forwards to.
    public final int type;
    public final EditPetInfoFragment fragment;

    public EditPetInfoClickListener(EditPetInfoFragment editPetInfoFragment, int i) {
        this.type = i;
        this.fragment = editPetInfoFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is tested, so 1 or any other value reaches the raise-date handler.
        switch (this.type) {
            case 0:
                EditPetInfoFragment.onCharacterClick(this.fragment, view);
                break;
            default:
                EditPetInfoFragment.onRaiseDateClick(this.fragment, view);
                break;
        }
    }
}
