/*
 * Inflates or wraps the toast_quanoto layout and exposes its message text view. Both inflate
 * overloads end in bind, which throws when the message view is absent.
 */
package com.quanoto.pet.infra.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.infra.base.ui.R;

/**
 * Binds toast_quanoto, a FrameLayout root with one required message view.
 */
public final class ToastQuanotoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView toastMessage;

    private ToastQuanotoBinding(@NonNull FrameLayout rootView, @NonNull TextView toastMessage) {
        this.rootView = rootView;
        this.toastMessage = toastMessage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastQuanotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastQuanotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // attachToRoot is applied after inflation via addView, so it needs a non-null parent. With
        // no parent, the root is inflated without layout parameters from a parent.
        View root = inflater.inflate(R.layout.toast_quanoto, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastQuanotoBinding bind(@NonNull View rootView) {
        // findChildViewById searches the root's children, so the message view must be a descendant
        // rather than the root itself. The exception message then carries the resource name of
        // toast_message.
        int id = R.id.toast_message;
        TextView toastMessage = ViewBindings.findChildViewById(rootView, id);
        if (toastMessage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root must be a FrameLayout for this cast to succeed.
        return new ToastQuanotoBinding((FrameLayout) rootView, toastMessage);
    }
}
