/*
 * Packs five loosely typed captured values and a variant into one one-argument function. Variant 0
 * saves an input stream to the album once a Boolean arrives; variant 1 and any other value forward
 * a clicked View and captured comment data to onShowMoreCommentClick on the image or the video
 * detail fragment. The fields are plain Object, so each branch casts them only when invoked, and a
 * value of the wrong type surfaces there as ClassCastException.
 */
package com.quanoto.pet.infra.permissions;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quanoto.pet.deps.service.model.response.PostComment;
import com.quanoto.pet.deps.service.model.response.PostCommentReply;
import com.quanoto.pet.module.community.circle.detail.CommonReportReasonAdapter;
import com.quanoto.pet.module.community.circle.detail.image.PostImageDetailFragment;
import com.quanoto.pet.module.community.circle.detail.video.PostVideoDetailFragment;

import java.io.InputStream;

import kotlin.jvm.functions.Function1;

public final class PermissionActionFunction implements Function1 {
    // Selects which handler invoke() forwards to; the captured values' types depend on it.
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * The variant is the last argument, after the five values in field order.
     */
    public PermissionActionFunction(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // For variant 0 the slots are activity, callback, input stream, then two strings,
                // and the argument is unboxed as a Boolean.
                return MediaKtWithPermissionKt.launchSaveStreamToAlbum((FragmentActivity) this.first, (Function1) this.second, (InputStream) this.third, (String) this.fourth, (String) this.fifth, ((Boolean) obj).booleanValue());
            case 1:
                // For variant 1 the slots are adapter, reply, image fragment, comment and dialog,
                // and the argument is the clicked View.
                BottomSheetDialog dialog = (BottomSheetDialog) this.fifth;
                View view = (View) obj;
                CommonReportReasonAdapter commonReportReasonAdapter = (CommonReportReasonAdapter) this.first;
                PostImageDetailFragment fragment = (PostImageDetailFragment) this.third;
                PostComment comment = (PostComment) this.fourth;
                return PostImageDetailFragment.onShowMoreCommentClick(commonReportReasonAdapter, (PostCommentReply) this.second, fragment, comment, dialog, view);
            // Every variant besides 0 and 1 uses the same slot layout as variant 1, except that
            // the third slot must be a PostVideoDetailFragment.
            default:
                BottomSheetDialog dialog2 = (BottomSheetDialog) this.fifth;
                View view2 = (View) obj;
                CommonReportReasonAdapter commonReportReasonAdapter2 = (CommonReportReasonAdapter) this.first;
                PostVideoDetailFragment fragment2 = (PostVideoDetailFragment) this.third;
                PostComment comment2 = (PostComment) this.fourth;
                return PostVideoDetailFragment.onShowMoreCommentClick(commonReportReasonAdapter2, (PostCommentReply) this.second, fragment2, comment2, dialog2, view2);
        }
    }
}
