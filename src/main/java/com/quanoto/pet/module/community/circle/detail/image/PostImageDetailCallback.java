/*
 * Adapts the image detail fragment's static handlers to Kotlin's one-argument function type. One
 * class serves as the callback for a loaded post detail, for text, loading and count updates, for
 * a comment result, for view clicks and for alert dialog confirmations. Each instance binds a
 * fragment and a fixed type code, and invoke casts the argument to the type that code expects and
 * returns the handler's result. The caller must pair the code with a matching argument, or the
 * cast throws ClassCastException.
 */
package com.quanoto.pet.module.community.circle.detail.image;

import android.view.View;

import com.quanoto.pet.deps.service.model.Resource;
import com.quanoto.pet.deps.service.model.response.PetCirclePostDetail;
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog;

import kotlin.jvm.functions.Function1;

public final class PostImageDetailCallback implements Function1 {
    // Selects which fragment callback this instance runs
    public final int type;
    public final PostImageDetailFragment fragment;

    /**
     * The type code is not checked here, so any value outside 0 to 13 is treated as the avatar
     * click case.
     */
    public PostImageDetailCallback(PostImageDetailFragment postImageDetailFragment, int i) {
        this.type = i;
        this.fragment = postImageDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Example: an instance built with type 4 expects a Resource, so passing a View throws at
        // the cast before the handler runs.
        switch (this.type) {
            case 0:
                return PostImageDetailFragment.onPostDetailLoaded(this.fragment, (PetCirclePostDetail) obj);
            case 1:
                return PostImageDetailFragment.onCommentTextChanged(this.fragment, (String) obj);
            case 2:
                return PostImageDetailFragment.onLoadingStateChanged(this.fragment, (Boolean) obj);
            case 3:
                return PostImageDetailFragment.onCommentCountChanged(this.fragment, (Integer) obj);
            case 4:
                return PostImageDetailFragment.onCommentResult(this.fragment, (Resource) obj);
            case 5:
                return PostImageDetailFragment.onMoreClick(this.fragment, (View) obj);
            case 6:
                return PostImageDetailFragment.onDeleteConfirm(this.fragment, (KLAlertDialog) obj);
            case 7:
                return PostImageDetailFragment.onBackClick(this.fragment, (View) obj);
            case 8:
                return PostImageDetailFragment.onReportConfirm(this.fragment, (KLAlertDialog) obj);
            case 9:
                return PostImageDetailFragment.onLikeClick(this.fragment, (View) obj);
            case 10:
                return PostImageDetailFragment.onFavoriteClick(this.fragment, (View) obj);
            case 11:
                return PostImageDetailFragment.onCommentClick(this.fragment, (View) obj);
            case 12:
                return PostImageDetailFragment.onShareClick(this.fragment, (View) obj);
            case 13:
                return PostImageDetailFragment.onFollowClick(this.fragment, (View) obj);
            default:
                return PostImageDetailFragment.onAvatarClick(this.fragment, (View) obj);
        }
    }
}
