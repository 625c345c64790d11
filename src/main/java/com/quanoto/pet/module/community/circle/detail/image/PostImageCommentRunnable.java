/*
 * Defers a soft-keyboard request for a comment field by capturing the activity and EditText at
 * construction and handing both to a fragment's static showSoftInput when run executes. Because it
 * is a Runnable, the request can be queued and run later instead of immediately.
 */
package com.quanoto.pet.module.community.circle.detail.image;

import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.quanoto.pet.module.community.circle.detail.video.PostVideoDetailFragment$showCommentOrReplyDialog$1$1;

public final class PostImageCommentRunnable implements Runnable {
    // Selects which fragment callback this instance runs
    public final int type;
    public final FragmentActivity activity;
    public final EditText editText;

    public PostImageCommentRunnable(FragmentActivity fragmentActivity, EditText editText, int i) {
        this.type = i;
        this.activity = fragmentActivity;
        this.editText = editText;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Type 0 routes to the image detail fragment. Every other value, for example 1 or 5, falls
        // to the video dialog helper, so no value is rejected.
        switch (this.type) {
            case 0:
                PostImageDetailFragment.showSoftInput(this.activity, this.editText);
                return;
            default:
                PostVideoDetailFragment$showCommentOrReplyDialog$1$1.showSoftInput(this.activity, this.editText);
                return;
        }
    }
}
