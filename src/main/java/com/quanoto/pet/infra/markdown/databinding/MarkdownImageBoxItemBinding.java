/*
 * Holds typed references to the views of the markdown_image_box_item layout: a FrameLayout root,
 * two ImageViews, a TextView and a plain View. Callers either inflate the layout through one of
 * the two inflate methods or wrap an existing view with bind. Both paths end in bind, which finds
 * every child by ID and stops at the first absent one. As a result, any instance that is returned
 * has all four child references set.
 */
package com.quanoto.pet.infra.markdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.infra.markdown.R;

public final class MarkdownImageBoxItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    
    @NonNull
    public final ImageView imageBox;
    
    @NonNull
    public final ImageView imageBoxFail;
    
    @NonNull
    public final TextView imageBoxMore;
    
    @NonNull
    public final View imageBoxMoreBg;

    /**
     * Private, so instances come only from bind, after each view has passed its null check.
     */
    private MarkdownImageBoxItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageBox, @NonNull ImageView imageBoxFail, @NonNull TextView imageBoxMore, @NonNull View imageBoxMoreBg) {
        this.rootView = rootView;
        this.imageBox = imageBox;
        this.imageBoxFail = imageBoxFail;
        this.imageBoxMore = imageBoxMore;
        this.imageBoxMoreBg = imageBoxMoreBg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MarkdownImageBoxItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container from which to build layout params for
        // the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MarkdownImageBoxItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build layout params of the
        // parent's type without attaching the view; attaching happens below instead. When
        // attachToParent is true the parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.markdown_image_box_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarkdownImageBoxItemBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it holds the ID of the view that was
        // missing. Checks run in a fixed order, so only the first absent view is reported.
        int id;
        missingId:
        {
            id = R.id.image_box;
            // The lookup searches the root's descendants and returns a value of the variable's
            // declared type, so a view with this ID but of another class fails with a
            // ClassCastException.
            ImageView imageBox = ViewBindings.findChildViewById(rootView, id);
            if (imageBox == null) {
                break missingId;
            }

            id = R.id.image_box_fail;
            ImageView imageBoxFail = ViewBindings.findChildViewById(rootView, id);
            if (imageBoxFail == null) {
                break missingId;
            }

            id = R.id.image_box_more;
            TextView imageBoxMore = ViewBindings.findChildViewById(rootView, id);
            if (imageBoxMore == null) {
                break missingId;
            }

            id = R.id.image_box_more_bg;
            View imageBoxMoreBg = ViewBindings.findChildViewById(rootView, id);
            if (imageBoxMoreBg == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout; any other root type throws
            // ClassCastException here.
            return new MarkdownImageBoxItemBinding((FrameLayout) rootView, imageBox, imageBoxFail, imageBoxMore, imageBoxMoreBg);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its
        // package:type/name form for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
