/*
 * Click listener for SetPetTagFragment that sends the stored fragment and the clicked View to
 * either the back or the skip handler, chosen once by kind.
 */
package com.quanoto.pet.module.pet.tag;

import android.view.View;

public final class SetPetTagClickHandler implements android.view.View.OnClickListener {
    // Selects which fragment handler this listener dispatches to.
    public final int kind;
    public final SetPetTagFragment fragment;

    public SetPetTagClickHandler(SetPetTagFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SetPetTagFragment.onBackClick(this.fragment, view);
                return;
            // Every kind except 0 means skip.
            default:
                SetPetTagFragment.onSkipClick(this.fragment, view);
                return;
        }
    }
}
