/*
 * Binds layout_common_toolbar to typed fields: a RelativeLayout root with a back icon and a title
 * text. The single-argument inflate passes no parent and does not attach. Both overloads finish in
 * bind, which requires both children.
 */
package com.quanoto.pet.infra.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.infra.base.ui.R;

public final class LayoutCommonToolbarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final AppCompatTextView tvTitle;

    private LayoutCommonToolbarBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCommonToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCommonToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflation never attaches by itself. The explicit addView below does the attaching, so a
        // parent must be given whenever attachToRoot is true.
        View root = inflater.inflate(R.layout.layout_common_toolbar, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCommonToolbarBinding bind(@NonNull View rootView) {
        // Lookups run for the back icon first, then the title, and id holds whichever lookup
        // failed. A toolbar with a back icon but no title reports tv_title.
        int id = R.id.iv_back;
        AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
        if (ivBack != null) {
            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle != null) {
                // The root must be a RelativeLayout, or this cast throws ClassCastException.
                return new LayoutCommonToolbarBinding((RelativeLayout) rootView, ivBack, tvTitle);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
