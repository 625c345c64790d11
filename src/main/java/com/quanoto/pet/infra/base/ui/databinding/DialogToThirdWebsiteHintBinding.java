/*
 * Binds dialog_to_third_website_hint to typed fields: a LinearLayoutCompat root with title,
 * content, left and right text views. inflate always goes through bind, which checks the four
 * children in the order content, left, right, title and throws on the first one absent. A binding
 * with a missing view is never built.
 */
package com.quanoto.pet.infra.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.infra.base.ui.R;

public final class DialogToThirdWebsiteHintBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;
    @NonNull
    public final AppCompatTextView tvContent;
    @NonNull
    public final AppCompatTextView tvLeft;
    @NonNull
    public final AppCompatTextView tvRight;
    @NonNull
    public final AppCompatTextView tvTitle;

    private DialogToThirdWebsiteHintBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView tvContent,
            @NonNull AppCompatTextView tvLeft, @NonNull AppCompatTextView tvRight, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogToThirdWebsiteHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogToThirdWebsiteHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // attachToRoot is handled here rather than by the inflater. The parent only supplies
        // layout parameters, and it must be non-null if attachToRoot is true.
        View root = inflater.inflate(R.layout.dialog_to_third_website_hint, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogToThirdWebsiteHintBinding bind(@NonNull View rootView) {
        // Each nested check overwrites id before its lookup, so the thrown message reports the
        // first missing view. For instance, if tv_content and tv_left are found but tv_right is
        // not, the tv_title lookup never runs and the error names tv_right.
        int id = R.id.tv_content;
        AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
        if (tvContent != null) {
            id = R.id.tv_left;
            AppCompatTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvLeft != null) {
                id = R.id.tv_right;
                AppCompatTextView tvRight = ViewBindings.findChildViewById(rootView, id);
                if (tvRight != null) {
                    id = R.id.tv_title;
                    AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                    if (tvTitle != null) {
                        // Casting the root to LinearLayoutCompat means bind throws
                        // ClassCastException on any other root type.
                        return new DialogToThirdWebsiteHintBinding((LinearLayoutCompat) rootView, tvContent, tvLeft, tvRight, tvTitle);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
