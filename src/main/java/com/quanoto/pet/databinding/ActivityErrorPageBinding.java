/*
 * Wraps the views of the error page layout in typed fields so callers avoid repeated ID lookups.
 * Both inflate methods inflate the layout and end in bind, and bind can also take a view the
 * caller inflated some other way. bind finds each required child by ID and throws a
 * NullPointerException naming the first one it cannot find. The instance is built only after that,
 * so every public field is non-null once an instance exists.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

/**
 * 错误页ViewBinding
 */
public final class ActivityErrorPageBinding implements ViewBinding {

    /**
     * Top view of the layout. bind casts the given view to LinearLayout, so a layout with a
     * different root type fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final TextView tvErrorMessage;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private so that instances come only from bind, after every lookup has returned a view.
     */
    private ActivityErrorPageBinding(@NonNull LinearLayout rootView,
                                     @NonNull ImageView ivAvatar,
                                     @NonNull ImageView ivBack,
                                     @NonNull ImageView ivMore,
                                     @NonNull TextView tvErrorMessage,
                                     @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.ivMore = ivMore;
        this.tvErrorMessage = tvErrorMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // attached to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityErrorPageBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root from it.
        // Attaching is left false and done by hand below, because inflating with attach set
        // returns the parent rather than the new root that bind needs.
        View root = inflater.inflate(R.layout.activity_error_page, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityErrorPageBinding bind(@NonNull View rootView) {
        // Holds the ID of the failed lookup only to build the message. getResourceName turns it
        // into the package-qualified resource name.
        int id;
        // The checks run in this order, so if several IDs are absent only the first, here
        // iv_avatar, is reported.
        ImageView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.iv_avatar);
        if (ivAvatar == null) {
            id = R.id.iv_avatar;
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
        if (ivBack == null) {
            id = R.id.iv_back;
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        ImageView ivMore = ViewBindings.findChildViewById(rootView, R.id.iv_more);
        if (ivMore == null) {
            id = R.id.iv_more;
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, R.id.tv_error_message);
        if (tvErrorMessage == null) {
            id = R.id.tv_error_message;
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
        if (tvTitle == null) {
            id = R.id.tv_title;
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // Reached only when all five lookups returned a view.
        return new ActivityErrorPageBinding((LinearLayout) rootView,
                ivAvatar, ivBack, ivMore, tvErrorMessage, tvTitle);
    }
}
