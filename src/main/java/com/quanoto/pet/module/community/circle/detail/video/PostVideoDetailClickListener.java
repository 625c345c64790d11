/*
 * Click listener for the video detail popup menu. It keeps the popup window and fragment given at
 * construction and passes both, with the clicked view, to the report or delete handler on the
 * fragment.
 */
package com.quanoto.pet.module.community.circle.detail.video;

import android.view.View;
import android.widget.PopupWindow;

public final class PostVideoDetailClickListener implements View.OnClickListener {
    // Selects which fragment callback this instance runs
    public final int type;
    public final PopupWindow popupWindow;
    public final PostVideoDetailFragment fragment;

    public PostVideoDetailClickListener(PopupWindow popupWindow, PostVideoDetailFragment postVideoDetailFragment, int i) {
        this.type = i;
        this.popupWindow = popupWindow;
        this.fragment = postVideoDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only code 0 reports; every other code, including negatives, runs the delete handler.
        switch (this.type) {
            case 0:
                PostVideoDetailFragment.onPopupReportClick(this.popupWindow, this.fragment, view);
                return;
            default:
                PostVideoDetailFragment.onPopupDeleteClick(this.popupWindow, this.fragment, view);
                return;
        }
    }
}
