/*
 * Binds the dialog_default_loading layout to typed fields: a LinearLayout root holding an image
 * view, a progress bar and a tips text view. Both inflate overloads end in bind, which looks up
 * each child by id in a fixed order and throws on the first one absent. A built instance therefore
 * always holds all three views.
 */
package com.quanoto.pet.infra.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.infra.base.ui.R;

public final class DialogDefaultLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatImageView pagLoading;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatTextView tvLoadingTips;

    private DialogDefaultLoadingBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView pagLoading,
            @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvLoadingTips) {
        this.rootView = rootView;
        this.pagLoading = pagLoading;
        this.progressBar = progressBar;
        this.tvLoadingTips = tvLoadingTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDefaultLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDefaultLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // The parent is passed only so the inflater can take layout parameters from it, while
        // attaching is left false. The view is added by hand below, so attachToRoot true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_default_loading, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDefaultLoadingBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, when the chain stops, it still names the
        // view that was not found. For example, if pag_loading is present but progressBar is not,
        // the message names progressBar.
        int id = R.id.pag_loading;
        AppCompatImageView pagLoading = ViewBindings.findChildViewById(rootView, id);
        if (pagLoading != null) {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = R.id.tv_loading_tips;
                AppCompatTextView tvLoadingTips = ViewBindings.findChildViewById(rootView, id);
                if (tvLoadingTips != null) {
                    // The cast requires the bound view itself to be a LinearLayout, or it throws
                    // ClassCastException.
                    return new DialogDefaultLoadingBinding((LinearLayout) rootView, pagLoading, progressBar, tvLoadingTips);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
