/*
 * Holds a fragment and an integer selector, and on dismissal forwards the fragment and the
 * DialogInterface to one static dismiss handler. One class serves several dialogs, so the pair
 * given at construction fixes which handler runs.
 */
package com.quanoto.pet.infra.base.ui.dialog;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.quanoto.pet.module.community.circle.detail.video.PostVideoDetailFragment;
import com.quanoto.pet.widdget.dialog.CheckInDialog;
import com.quanoto.pet.widdget.dialog.ImprovePetInfoDialog;
import com.quanoto.pet.widdget.dialog.PickerDateDialog;
import com.quanoto.pet.widdget.dialog.PrivacyPolicyDialog;
import com.quanoto.pet.widdget.dialog.RecordPetVoiceDialog;
import com.quanoto.pet.widdget.dialog.UpdateVersionDialog;

// Routes a dialog dismissal to the handler of the fragment selected by id.
public final class DismissDispatcher implements DialogInterface.OnDismissListener {
    public final int id;
    public final Fragment fragment;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The id must match the fragment's class. Ids 0 to 6 each pick one type, and the cast
        // throws ClassCastException if the fragment is of another type.
        switch (this.id) {
            case 0:
                BaseBottomSheetDialog.handleDismiss((BaseBottomSheetDialog) this.fragment, dialogInterface);
                return;
            case 1:
                PostVideoDetailFragment.handleDialogDismiss((PostVideoDetailFragment) this.fragment, dialogInterface);
                return;
            case 2:
                CheckInDialog.handleDismiss((CheckInDialog) this.fragment, dialogInterface);
                return;
            case 3:
                ImprovePetInfoDialog.handleDismiss((ImprovePetInfoDialog) this.fragment, dialogInterface);
                return;
            case 4:
                PickerDateDialog.handleDismiss((PickerDateDialog) this.fragment, dialogInterface);
                return;
            case 5:
                PrivacyPolicyDialog.handleDismiss((PrivacyPolicyDialog) this.fragment, dialogInterface);
                return;
            case 6:
                RecordPetVoiceDialog.handleDismiss((RecordPetVoiceDialog) this.fragment, dialogInterface);
                return;
            // Every id outside 0 to 6, negatives included, falls here, so the fragment is then
            // expected to be an UpdateVersionDialog.
            default:
                UpdateVersionDialog.handleDismiss((UpdateVersionDialog) this.fragment, dialogInterface);
                return;
        }
    }

    /**
     * Both fields are final and set once, so an instance always dispatches to the same handler for
     * the same fragment.
     */
    public DismissDispatcher(Fragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }
}
