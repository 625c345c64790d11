/*
 * Binds the markdown_video_box_item layout: a RelativeLayout root with three ImageViews, an
 * AppCompatTextView, and a nested MarkdownSivVideoBinding. Inflating through either inflate method
 * ends in bind, which can also be called on an existing view. bind resolves the four direct
 * children, then passes the markdown_siv_video_box child to MarkdownSivVideoBinding.bind so its
 * own children are resolved too. If any lookup at either level fails, an exception is thrown and
 * no binding is returned.
 */
package com.quanoto.pet.infra.markdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.infra.markdown.R;

public final class MarkdownVideoBoxItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    
    @NonNull
    public final ImageView imageBox;
    
    /**
     * Typed as AppCompatTextView, unlike the TextView with the same image_box_more ID in the image
     * box item layout, so this layout's view must be an AppCompatTextView or a subclass of it.
     */
    @NonNull
    public final AppCompatTextView imageBoxMore;
    
    @NonNull
    public final ImageView imagePlaceholder;
    
    @NonNull
    public final ImageView markdownBgImg;
    
    /**
     * Holds the nested binding, not the raw view. The RelativeLayout found under
     * markdown_siv_video_box is reached through its getRoot.
     */
    @NonNull
    public final MarkdownSivVideoBinding markdownSivVideoBox;

    /**
     * Only bind calls this constructor, after all lookups, including the nested ones, have
     * succeeded.
     */
    private MarkdownVideoBoxItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageBox, @NonNull AppCompatTextView imageBoxMore, @NonNull ImageView imagePlaceholder, @NonNull ImageView markdownBgImg, @NonNull MarkdownSivVideoBinding markdownSivVideoBox) {
        this.rootView = rootView;
        this.imageBox = imageBox;
        this.imageBoxMore = imageBoxMore;
        this.imagePlaceholder = imagePlaceholder;
        this.markdownBgImg = markdownBgImg;
        this.markdownSivVideoBox = markdownSivVideoBox;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MarkdownVideoBoxItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, leaving the root detached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MarkdownVideoBoxItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout params, since attachToRoot is false. Attaching is left
        // to addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.markdown_video_box_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarkdownVideoBoxItemBinding bind(@NonNull View rootView) {
        // id tracks the ID being looked up, so a break reports the first missing view; views after
        // it are not looked up.
        int id;
        missingId:
        {
            id = R.id.image_box;
            ImageView imageBox = ViewBindings.findChildViewById(rootView, id);
            if (imageBox == null) {
                break missingId;
            }

            id = R.id.image_box_more;
            // The found view is cast to AppCompatTextView, so a plain TextView with this ID fails
            // with ClassCastException rather than reaching the null check.
            AppCompatTextView imageBoxMore = ViewBindings.findChildViewById(rootView, id);
            if (imageBoxMore == null) {
                break missingId;
            }

            id = R.id.image_placeholder;
            ImageView imagePlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (imagePlaceholder == null) {
                break missingId;
            }

            id = R.id.markdown_bg_img;
            ImageView markdownBgImg = ViewBindings.findChildViewById(rootView, id);
            if (markdownBgImg == null) {
                break missingId;
            }

            id = R.id.markdown_siv_video_box;
            View markdownSivVideoBox = ViewBindings.findChildViewById(rootView, id);
            if (markdownSivVideoBox == null) {
                break missingId;
            }
            // The nested bind casts this view to RelativeLayout and checks its six children. A
            // missing child there throws from inside the nested call, naming the nested ID.
            MarkdownSivVideoBinding binding_markdownSivVideoBox = MarkdownSivVideoBinding.bind(markdownSivVideoBox);

            // The root must be a RelativeLayout, or this cast throws after every child has been
            // found.
            return new MarkdownVideoBoxItemBinding((RelativeLayout) rootView, imageBox, imageBoxMore, imagePlaceholder, markdownBgImg, binding_markdownSivVideoBox);
        }
        // Reached only through a break. The numeric ID is turned into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
