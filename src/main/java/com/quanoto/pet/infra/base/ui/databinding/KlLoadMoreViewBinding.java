/*
 * Binds kl_load_more_view to typed fields: a FrameLayout root with a message text view and a
 * content-loading progress bar. inflate delegates to bind, which requires both children and throws
 * when either is missing.
 */
package com.quanoto.pet.infra.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.infra.base.ui.R;

public final class KlLoadMoreViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView msgTv;
    @NonNull
    public final ContentLoadingProgressBar progressLoading;

    private KlLoadMoreViewBinding(@NonNull FrameLayout rootView, @NonNull TextView msgTv,
            @NonNull ContentLoadingProgressBar progressLoading) {
        this.rootView = rootView;
        this.msgTv = msgTv;
        this.progressLoading = progressLoading;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KlLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KlLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // The parent lends layout parameters only, and attachment happens through addView. Passing
        // attachToRoot true with a null parent therefore fails.
        View root = inflater.inflate(R.layout.kl_load_more_view, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KlLoadMoreViewBinding bind(@NonNull View rootView) {
        // msg_tv is checked before progress_loading, and id keeps the last one tried. A root
        // missing both views reports msg_tv.
        int id = R.id.msg_tv;
        TextView msgTv = ViewBindings.findChildViewById(rootView, id);
        if (msgTv != null) {
            id = R.id.progress_loading;
            ContentLoadingProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressLoading != null) {
                // Because of this cast, bind accepts only a FrameLayout root.
                return new KlLoadMoreViewBinding((FrameLayout) rootView, msgTv, progressLoading);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
