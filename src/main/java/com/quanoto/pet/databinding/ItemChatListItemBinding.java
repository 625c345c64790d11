/*
 * Binds one inflated chat list row layout, which has a SwipeLayout root, to typed references for
 * its nine required child views. The static inflate overloads build the view tree from the layout
 * and hand it to bind. bind looks up each child by id, stops at the first one that is absent and
 * throws, and otherwise passes all views to the private constructor. A binding therefore exists
 * only when every child was found, so callers can use the public fields without null checks.
 * Instances hold no state beyond these final references.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aitsuki.swipe.SwipeLayout;
import com.google.android.material.card.MaterialCardView;
import com.quanoto.pet.R;
import com.quanoto.pet.widdget.RoundedImageView;

/**
 * <p>{@link ViewBinding} for {@code R.layout.item_chat_list_item}</p>
 */
public final class ItemChatListItemBinding implements ViewBinding {
    @NonNull
    private final SwipeLayout rootView;

    @NonNull
    public final MaterialCardView cardPet;

    @NonNull
    public final AppCompatImageView ivDelete;

    @NonNull
    public final AppCompatImageView ivEdit;

    @NonNull
    public final RoundedImageView ivImage;

    @NonNull
    public final ImageView ivMark;

    @NonNull
    public final ImageView ivSex;

    @NonNull
    public final TextView tvAge;

    @NonNull
    public final TextView tvBreed;

    @NonNull
    public final TextView tvName;

    private ItemChatListItemBinding(@NonNull SwipeLayout rootView,
            @NonNull MaterialCardView cardPet, @NonNull AppCompatImageView ivDelete,
            @NonNull AppCompatImageView ivEdit, @NonNull RoundedImageView ivImage,
            @NonNull ImageView ivMark, @NonNull ImageView ivSex, @NonNull TextView tvAge,
            @NonNull TextView tvBreed, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.cardPet = cardPet;
        this.ivDelete = ivDelete;
        this.ivEdit = ivEdit;
        this.ivImage = ivImage;
        this.ivMark = ivMark;
        this.ivSex = ivSex;
        this.tvAge = tvAge;
        this.tvBreed = tvBreed;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public SwipeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and parent is passed only so it can build
        // layout params for the root. Attaching is done separately below, so bind receives the
        // layout's own root either way.
        View root = inflater.inflate(R.layout.item_chat_list_item, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and parent must then be non-null or this
            // call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatListItemBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; it is set before each lookup so that after a break it
        // names the first child that was not found.
        int id;
        // Leaving this labeled block by break skips the return and falls through to the exception.
        // The checks run in a fixed order, so with both iv_edit and tv_age absent the message
        // names iv_edit.
        missingId: {
            id = R.id.card_pet;
            MaterialCardView cardPet = ViewBindings.findChildViewById(rootView, id);
            if (cardPet == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_edit;
            AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivEdit == null) {
                break missingId;
            }

            id = R.id.iv_image;
            RoundedImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_mark;
            ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
            if (ivMark == null) {
                break missingId;
            }

            id = R.id.iv_sex;
            ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
            if (ivSex == null) {
                break missingId;
            }

            id = R.id.tv_age;
            TextView tvAge = ViewBindings.findChildViewById(rootView, id);
            if (tvAge == null) {
                break missingId;
            }

            id = R.id.tv_breed;
            TextView tvBreed = ViewBindings.findChildViewById(rootView, id);
            if (tvBreed == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a SwipeLayout fails here
            // with a ClassCastException, after all children were found.
            return new ItemChatListItemBinding((SwipeLayout) rootView, cardPet, ivDelete, ivEdit,
                    ivImage, ivMark, ivSex, tvAge, tvBreed, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
