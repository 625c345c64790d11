/*
 * Handles a chosen report reason for three screens by forwarding the reason and a captured
 * TextView to the matching fragment's static handler. It holds no fragment, only the view, so each
 * handler receives just the text view and the reason.
 */
package com.quanoto.pet.module.community.circle.detail.image;

import android.widget.TextView;

import com.quanoto.pet.deps.service.model.response.ReportReason;
import com.quanoto.pet.module.community.circle.detail.video.PostVideoDetailFragment;
import com.quanoto.pet.module.user.home.UserHomePageFragment;

import kotlin.jvm.functions.Function1;

public final class ReportReasonHandler implements Function1 {
    // Selects which fragment callback this instance runs
    public final int type;
    public final TextView textView;

    public ReportReasonHandler(TextView textView, int i) {
        this.type = i;
        this.textView = textView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Codes 0 and 1 pick the image and video post handlers. Code 2, or any higher or negative
        // code, reaches the user home page handler.
        switch (this.type) {
            case 0:
                return PostImageDetailFragment.onReportReasonSelected(this.textView, (ReportReason) obj);
            case 1:
                return PostVideoDetailFragment.onReportReasonSelected(this.textView, (ReportReason) obj);
            default:
                return UserHomePageFragment.onReportReasonSelected(this.textView, (ReportReason) obj);
        }
    }
}
