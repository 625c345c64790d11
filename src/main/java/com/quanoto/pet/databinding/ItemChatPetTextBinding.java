/*
 * Binds the plain text chat item layout, which has a LinearLayout root, to its pet image and text
 * view. inflate creates the tree and calls bind, which returns a binding only when both children
 * are found and otherwise throws naming the missing id.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;
import com.quanoto.pet.widdget.RoundedImageView;

/**
 * <p>{@link ViewBinding} for {@code R.layout.item_chat_pet_text}</p>
 */
public final class ItemChatPetTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundedImageView ivPet;

    @NonNull
    public final TextView tvText;

    private ItemChatPetTextBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView ivPet,
            @NonNull TextView tvText) {
        this.rootView = rootView;
        this.ivPet = ivPet;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatPetTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatPetTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is given for layout params only; attaching happens below and only when requested,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_chat_pet_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatPetTextBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so if iv_pet is present but tv_text is not, the break
        // leaves id equal to tv_text and the message names it.
        missingId: {
            id = R.id.iv_pet;
            RoundedImageView ivPet = ViewBindings.findChildViewById(rootView, id);
            if (ivPet == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // The root is cast unchecked to LinearLayout.
            return new ItemChatPetTextBinding((LinearLayout) rootView, ivPet, tvText);
        }
        // Resource name lookup for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
