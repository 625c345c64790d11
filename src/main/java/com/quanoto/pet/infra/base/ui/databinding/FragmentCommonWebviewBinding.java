/*
 * Binds fragment_common_webview to typed fields. Its RelativeLayout root holds a title bar (back
 * and close icons, a title text and a right-side container), a content area, a web view and a
 * progress view. Both inflate overloads end in bind, which resolves eight children by id in a
 * fixed order and throws on the first one not found. Every field of a built instance is therefore
 * non-null, and callers can use them without checks.
 */
package com.quanoto.pet.infra.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.infra.base.ui.R;
import com.quanoto.pet.infra.base.ui.components.WebProgress;
import com.quanoto.pet.infra.base.ui.webview.compponents.OriginalWebView;

public final class FragmentCommonWebviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ConstraintLayout clyTitle;
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final LinearLayout llyTitleRight;
    @NonNull
    public final RelativeLayout rlyContent;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final OriginalWebView webContent;
    @NonNull
    public final WebProgress webProgress;

    private FragmentCommonWebviewBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout clyTitle,
            @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llyTitleRight,
            @NonNull RelativeLayout rlyContent, @NonNull TextView tvTitle, @NonNull OriginalWebView webContent,
            @NonNull WebProgress webProgress) {
        this.rootView = rootView;
        this.clyTitle = clyTitle;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.llyTitleRight = llyTitleRight;
        this.rlyContent = rlyContent;
        this.tvTitle = tvTitle;
        this.webContent = webContent;
        this.webProgress = webProgress;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommonWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommonWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Passing the parent with attach set to false lets the inflater build the root's layout
        // parameters from the parent. The view is attached only by the explicit addView, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_common_webview, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommonWebviewBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress through all eight nested checks. When any check fails,
        // control falls to the throw with id still set to that child. For example, a layout
        // lacking web_progress but holding the other seven yields a message naming web_progress.
        int id = R.id.cly_title;
        ConstraintLayout clyTitle = ViewBindings.findChildViewById(rootView, id);
        if (clyTitle != null) {
            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack != null) {
                id = R.id.iv_close;
                AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
                if (ivClose != null) {
                    id = R.id.lly_title_right;
                    LinearLayout llyTitleRight = ViewBindings.findChildViewById(rootView, id);
                    if (llyTitleRight != null) {
                        id = R.id.rly_content;
                        RelativeLayout rlyContent = ViewBindings.findChildViewById(rootView, id);
                        if (rlyContent != null) {
                            id = R.id.tv_title;
                            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                            if (tvTitle != null) {
                                // The web view is looked up only after the title bar and content
                                // container are found. A layout missing both tv_title and
                                // web_content therefore reports tv_title.
                                id = R.id.web_content;
                                OriginalWebView webContent = ViewBindings.findChildViewById(rootView, id);
                                if (webContent != null) {
                                    id = R.id.web_progress;
                                    WebProgress webProgress = ViewBindings.findChildViewById(rootView, id);
                                    if (webProgress != null) {
                                        // All eight views are present at this point, and the root
                                        // cast requires the layout's root to be a RelativeLayout.
                                        return new FragmentCommonWebviewBinding((RelativeLayout) rootView, clyTitle, ivBack, ivClose,
                                                llyTitleRight, rlyContent, tvTitle, webContent, webProgress);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message. It
        // throws Resources.NotFoundException itself if the id has no name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
