/*
 * Adapts the video detail fragment's static handlers to Kotlin's one-argument function type. It
 * covers back, more and share clicks, comment and delete results, loading state and the delete
 * confirmation dialog. Each instance pairs the fragment with a fixed type code, and invoke casts
 * its argument to what that code expects before returning the handler's result.
 */
package com.quanoto.pet.module.community.circle.detail.video;

import android.view.View;

import com.quanoto.pet.deps.service.model.Resource;
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog;

import kotlin.jvm.functions.Function1;

public final class PostVideoDetailCallback implements Function1 {
    // Selects which fragment callback this instance runs
    public final int type;
    public final PostVideoDetailFragment fragment;

    public PostVideoDetailCallback(PostVideoDetailFragment postVideoDetailFragment, int i) {
        this.type = i;
        this.fragment = postVideoDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Codes 1 and 3 both take a Resource, so swapping them still casts without error but runs
        // the wrong handler. Every code above 5 means share.
        switch (this.type) {
            case 0:
                return PostVideoDetailFragment.onBackClick(this.fragment, (View) obj);
            case 1:
                return PostVideoDetailFragment.onCommentResult(this.fragment, (Resource) obj);
            case 2:
                return PostVideoDetailFragment.onLoadingStateChanged(this.fragment, (Boolean) obj);
            case 3:
                return PostVideoDetailFragment.onDeleteResult(this.fragment, (Resource) obj);
            case 4:
                return PostVideoDetailFragment.onDeleteConfirm(this.fragment, (KLAlertDialog) obj);
            case 5:
                return PostVideoDetailFragment.onMoreClick(this.fragment, (View) obj);
            default:
                return PostVideoDetailFragment.onShareClick(this.fragment, (View) obj);
        }
    }
}
