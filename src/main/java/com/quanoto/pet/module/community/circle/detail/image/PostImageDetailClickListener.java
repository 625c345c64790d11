/*
 * Click listener for the image detail popup menu. It forwards the clicked view, the popup window
 * it was built with and the owning fragment to one of two static fragment handlers, chosen by a
 * fixed type code.
 */
package com.quanoto.pet.module.community.circle.detail.image;

import android.view.View;
import android.widget.PopupWindow;

public final class PostImageDetailClickListener implements View.OnClickListener {
    // Selects which fragment callback this instance runs
    public final int type;
    public final PopupWindow popupWindow;
    public final PostImageDetailFragment fragment;

    public PostImageDetailClickListener(PopupWindow popupWindow, PostImageDetailFragment postImageDetailFragment, int i) {
        this.type = i;
        this.popupWindow = popupWindow;
        this.fragment = postImageDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only type 0 reaches the report handler; any other code, not just 1, runs the delete
        // handler.
        switch (this.type) {
            case 0:
                PostImageDetailFragment.onPopupReportClick(this.popupWindow, this.fragment, view);
                return;
            default:
                PostImageDetailFragment.onPopupDeleteClick(this.popupWindow, this.fragment, view);
                return;
        }
    }
}
