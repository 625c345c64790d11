/*
 * Collects the views of another user's profile layout into typed fields, including a nested
 * binding for an included empty-state section. The inflate methods inflate the layout and always
 * end in bind, which can also wrap a view inflated elsewhere. bind finds each child by ID and
 * throws a NullPointerException naming the first one absent. For the empty-state view, it hands
 * the found view to LayoutEmptyStateBinding.bind so that section is bound as well. The private
 * constructor runs only after all lookups pass.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

/**
 * 其他用户个人资料页ViewBinding
 */
public final class ActivityOtherUserProfileBinding implements ViewBinding {

    /**
     * The root of the layout. The cast in bind requires the layout's top view to be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    
    /**
     * Declared as a TextView, not a Button, so the view at btn_follow only needs to be a TextView
     * or a subclass of it.
     */
    @NonNull
    public final TextView btnFollow;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivBack;
    /**
     * Typed as AppCompatImageView, so the view at iv_more must be that class or a subclass.
     * Otherwise the assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final AppCompatImageView ivMore;
    /**
     * A binding object rather than a view. It wraps the included section, and its root is the view
     * found at layout_empty_state.
     */
    @NonNull
    public final LayoutEmptyStateBinding layoutEmptyState;
    @NonNull
    public final RecyclerView rvPosts;
    @NonNull
    public final TextView tvUsername;

    /**
     * Private so that instances are only built by bind, once every lookup has passed.
     */
    private ActivityOtherUserProfileBinding(@NonNull LinearLayout rootView,
                                           @NonNull TextView btnFollow,
                                           @NonNull ImageView ivAvatar,
                                           @NonNull ImageView ivBack,
                                           @NonNull AppCompatImageView ivMore,
                                           @NonNull LayoutEmptyStateBinding layoutEmptyState,
                                           @NonNull RecyclerView rvPosts,
                                           @NonNull TextView tvUsername) {
        this.rootView = rootView;
        this.btnFollow = btnFollow;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.ivMore = ivMore;
        this.layoutEmptyState = layoutEmptyState;
        this.rvPosts = rvPosts;
        this.tvUsername = tvUsername;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOtherUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOtherUserProfileBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // The parent supplies layout params only. Attach is false because inflating with attach
        // set returns the parent, while bind needs the inflated root.
        View root = inflater.inflate(R.layout.activity_other_user_profile, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOtherUserProfileBinding bind(@NonNull View rootView) {
        // Holds the failed ID only so the message can name it through getResourceName.
        int id;
        TextView btnFollow = ViewBindings.findChildViewById(rootView, R.id.btn_follow);
        if (btnFollow == null) {
            id = R.id.btn_follow;
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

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

        AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, R.id.iv_more);
        if (ivMore == null) {
            id = R.id.iv_more;
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // Fetched as a plain View, so the same null check and message as the other lookups apply
        // before the nested binding is built from it.
        View layoutEmptyState = ViewBindings.findChildViewById(rootView, R.id.layout_empty_state);
        if (layoutEmptyState == null) {
            id = R.id.layout_empty_state;
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The nested bind receives the included view as its own root and resolves that section's
        // children inside it. Any exception it throws propagates out of this bind.
        LayoutEmptyStateBinding layoutEmptyStateBinding = LayoutEmptyStateBinding.bind(layoutEmptyState);

        RecyclerView rvPosts = ViewBindings.findChildViewById(rootView, R.id.rv_posts);
        if (rvPosts == null) {
            id = R.id.rv_posts;
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        TextView tvUsername = ViewBindings.findChildViewById(rootView, R.id.tv_username);
        if (tvUsername == null) {
            id = R.id.tv_username;
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // Reached only after every lookup, including the nested bind, has succeeded. The nested
        // binding is stored in place of the raw view.
        return new ActivityOtherUserProfileBinding((LinearLayout) rootView,
                btnFollow, ivAvatar, ivBack, ivMore, layoutEmptyStateBinding, rvPosts, tvUsername);
    }
}
