/*
 * Binds the markdown_siv_video layout: a RelativeLayout root with four ImageViews and two
 * TextViews. It can be inflated on its own through the inflate methods.
 * MarkdownSeniorvideoviewBinding and MarkdownVideoBoxItemBinding also call bind on one of their
 * child views, which nests this binding inside theirs. bind checks the six IDs in order and throws
 * on the first one that is absent, so every returned binding has all six child references set.
 */
package com.quanoto.pet.infra.markdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.infra.markdown.R;

/**
 * Nested use depends on bind alone: the outer bindings pass in a view that was already inflated as
 * part of their own layout, so inflate is not involved there.
 */
public final class MarkdownSivVideoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    
    @NonNull
    public final ImageView markdownSivAuthIcon;
    
    @NonNull
    public final ImageView markdownSivIcon;
    
    @NonNull
    public final TextView markdownSivName;
    
    @NonNull
    public final ImageView markdownSivPlay;
    
    @NonNull
    public final TextView markdownSivTime;
    
    @NonNull
    public final ImageView markdownSivWxIcon;

    /**
     * Private; bind is the only place that creates instances, after every child lookup has
     * returned non-null.
     */
    private MarkdownSivVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView markdownSivAuthIcon, @NonNull ImageView markdownSivIcon, @NonNull TextView markdownSivName, @NonNull ImageView markdownSivPlay, @NonNull TextView markdownSivTime, @NonNull ImageView markdownSivWxIcon) {
        this.rootView = rootView;
        this.markdownSivAuthIcon = markdownSivAuthIcon;
        this.markdownSivIcon = markdownSivIcon;
        this.markdownSivName = markdownSivName;
        this.markdownSivPlay = markdownSivPlay;
        this.markdownSivTime = markdownSivTime;
        this.markdownSivWxIcon = markdownSivWxIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MarkdownSivVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the caller must place the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MarkdownSivVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false means the inflater uses the parent only for layout params.
        // attachToParent then controls a separate addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.markdown_siv_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarkdownSivVideoBinding bind(@NonNull View rootView) {
        // Because id is reassigned before each lookup, a break leaves it at the first missing ID;
        // for example, a missing markdown_siv_name leaves the first two found and the last three
        // unchecked.
        int id;
        missingId:
        {
            id = R.id.markdown_siv_auth_icon;
            // The lookup searches below rootView and casts to the variable's type, so a wrongly
            // typed view with this ID throws ClassCastException.
            ImageView markdownSivAuthIcon = ViewBindings.findChildViewById(rootView, id);
            if (markdownSivAuthIcon == null) {
                break missingId;
            }

            id = R.id.markdown_siv_icon;
            ImageView markdownSivIcon = ViewBindings.findChildViewById(rootView, id);
            if (markdownSivIcon == null) {
                break missingId;
            }

            id = R.id.markdown_siv_name;
            TextView markdownSivName = ViewBindings.findChildViewById(rootView, id);
            if (markdownSivName == null) {
                break missingId;
            }

            id = R.id.markdown_siv_play;
            ImageView markdownSivPlay = ViewBindings.findChildViewById(rootView, id);
            if (markdownSivPlay == null) {
                break missingId;
            }

            id = R.id.markdown_siv_time;
            TextView markdownSivTime = ViewBindings.findChildViewById(rootView, id);
            if (markdownSivTime == null) {
                break missingId;
            }

            id = R.id.markdown_siv_wx_icon;
            ImageView markdownSivWxIcon = ViewBindings.findChildViewById(rootView, id);
            if (markdownSivWxIcon == null) {
                break missingId;
            }

            // When nested, this cast requires the outer layout's child with the given ID to be a
            // RelativeLayout. A view of any other type throws here after all six children were
            // found.
            return new MarkdownSivVideoBinding((RelativeLayout) rootView, markdownSivAuthIcon, markdownSivIcon, markdownSivName, markdownSivPlay, markdownSivTime, markdownSivWxIcon);
        }
        // Only the missing-view path reaches this line. getResourceName supplies a readable ID
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
