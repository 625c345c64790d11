/*
 * Binds the dialog_more_loading layout, a LinearLayout root with one required image view, to a
 * typed field. inflate feeds into bind, which rejects a root that lacks that child.
 */
package com.quanoto.pet.infra.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.infra.base.ui.R;

public final class DialogMoreLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatImageView pagLoading;

    private DialogMoreLoadingBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView pagLoading) {
        this.rootView = rootView;
        this.pagLoading = pagLoading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMoreLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMoreLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflates without attaching but with the parent for layout parameters, then adds the view
        // itself when asked. A null parent with attachToRoot true fails at addView.
        View root = inflater.inflate(R.layout.dialog_more_loading, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMoreLoadingBinding bind(@NonNull View rootView) {
        int id = R.id.pag_loading;
        AppCompatImageView pagLoading = ViewBindings.findChildViewById(rootView, id);
        // With a single required child the check is one branch instead of a nested chain, and the
        // exception always names pag_loading.
        if (pagLoading == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root must be a LinearLayout for this cast to succeed.
        return new DialogMoreLoadingBinding((LinearLayout) rootView, pagLoading);
    }
}
