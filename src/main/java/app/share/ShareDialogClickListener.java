/*
 * Forwards a click on one of a share sheet's three targets to the matching static handler on the
 * dialog, chosen by an index fixed at construction; any index other than 0 or 1 goes to the third
 * handler.
 */
package app.share;

import android.view.View;

import com.quanoto.pet.widdget.dialog.share.ShareBottomSheetDialog;

public final class ShareDialogClickListener implements View.OnClickListener {
    public final ShareBottomSheetDialog dialog;
    public final int index;
    public ShareDialogClickListener(ShareBottomSheetDialog dialog, int index) { this.dialog = dialog; this.index = index; }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0: ShareBottomSheetDialog.handlePetCircleClick(dialog, view); break;
            case 1: ShareBottomSheetDialog.handleWechatClick(dialog, view); break;
            default: ShareBottomSheetDialog.handleMomentsClick(dialog, view); break;
        }
    }
}
