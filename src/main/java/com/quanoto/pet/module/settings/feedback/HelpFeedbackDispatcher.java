/*
 * Dispatches the help and feedback screen's callbacks to static HelpFeedbackFragment handlers by
 * the id given at construction. The argument is cast to a View for the back, upload and commit
 * buttons, to a List for attachment changes, or to a Boolean for the permission result.
 */
package com.quanoto.pet.module.settings.feedback;

import android.view.View;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class HelpFeedbackDispatcher implements Function1 {
    public final int classId;
    public final HelpFeedbackFragment fragment;

    public HelpFeedbackDispatcher(HelpFeedbackFragment helpFeedbackFragment, int i) {
        this.classId = i;
        this.fragment = helpFeedbackFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return HelpFeedbackFragment.onBackClick(this.fragment, (View) obj);
            case 1:
                return HelpFeedbackFragment.onUploadPhotoClick(this.fragment, (View) obj);
            case 2:
                return HelpFeedbackFragment.onCommitClick(this.fragment, (View) obj);
            case 3:
                return HelpFeedbackFragment.onAttachmentsChanged(this.fragment, (List) obj);
            default:
                // The Boolean is unboxed to a primitive before the call, so a null argument throws
                // NullPointerException here rather than reaching the handler.
                return HelpFeedbackFragment.onPermissionResult(this.fragment, ((Boolean) obj).booleanValue());
        }
    }
}
