/*
 * Binds the multiple-choice chat item layout, which has a LinearLayout root, to typed references
 * for twelve required children: a confirm button, the pet image, a title, and three numbered sets
 * of row container, text and image. The inflate overloads create the tree and pass it to bind.
 * bind looks up every child in a fixed order and either builds the binding or throws with the name
 * of the first id not found. The numbered views are separate fields rather than an array, so code
 * that handles every choice must touch each suffix from 1 to 3 itself.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quanoto.pet.R;
import com.quanoto.pet.widdget.RoundedImageView;

/**
 * <p>{@link ViewBinding} for {@code R.layout.item_chat_pet_multi_choices}</p>
 */
public final class ItemChatPetMultiChoicesBinding implements ViewBinding {
    /**
     * Root kept private; getRoot returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnConfirm;

    @NonNull
    public final ImageView ivPaws1;

    @NonNull
    public final ImageView ivPaws2;

    @NonNull
    public final ImageView ivPaws3;

    @NonNull
    public final RoundedImageView ivPet;

    /**
     * There is one RelativeLayout field per numbered choice. The tvChoice field with the same
     * number is a separate lookup, so the binding does not itself check that a text view sits
     * inside the container with its number.
     */
    @NonNull
    public final RelativeLayout rlChoice1;

    @NonNull
    public final RelativeLayout rlChoice2;

    @NonNull
    public final RelativeLayout rlChoice3;

    @NonNull
    public final TextView tvChoice1;

    @NonNull
    public final TextView tvChoice2;

    @NonNull
    public final TextView tvChoice3;

    @NonNull
    public final TextView tvTitle;

    private ItemChatPetMultiChoicesBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton btnConfirm, @NonNull ImageView ivPaws1,
            @NonNull ImageView ivPaws2, @NonNull ImageView ivPaws3, @NonNull RoundedImageView ivPet,
            @NonNull RelativeLayout rlChoice1, @NonNull RelativeLayout rlChoice2,
            @NonNull RelativeLayout rlChoice3, @NonNull TextView tvChoice1,
            @NonNull TextView tvChoice2, @NonNull TextView tvChoice3, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.ivPaws1 = ivPaws1;
        this.ivPaws2 = ivPaws2;
        this.ivPaws3 = ivPaws3;
        this.ivPet = ivPet;
        this.rlChoice1 = rlChoice1;
        this.rlChoice2 = rlChoice2;
        this.rlChoice3 = rlChoice3;
        this.tvChoice1 = tvChoice1;
        this.tvChoice2 = tvChoice2;
        this.tvChoice3 = tvChoice3;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatPetMultiChoicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatPetMultiChoicesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never delegated to the inflater; parent is passed only so the root gets its
        // layout params. addView below does the attaching when requested, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_chat_pet_multi_choices, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatPetMultiChoicesBinding bind(@NonNull View rootView) {
        int id;
        // Twelve sequential lookups, each of which sets id first, so a break leaves id naming the
        // earliest missing child in this order. For example, with ivPaws2 and tvTitle both absent,
        // the exception names iv_paws_2.
        missingId: {
            id = R.id.btn_confirm;
            MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.iv_paws_1;
            ImageView ivPaws1 = ViewBindings.findChildViewById(rootView, id);
            if (ivPaws1 == null) {
                break missingId;
            }

            id = R.id.iv_paws_2;
            ImageView ivPaws2 = ViewBindings.findChildViewById(rootView, id);
            if (ivPaws2 == null) {
                break missingId;
            }

            id = R.id.iv_paws_3;
            ImageView ivPaws3 = ViewBindings.findChildViewById(rootView, id);
            if (ivPaws3 == null) {
                break missingId;
            }

            id = R.id.iv_pet;
            RoundedImageView ivPet = ViewBindings.findChildViewById(rootView, id);
            if (ivPet == null) {
                break missingId;
            }

            id = R.id.rl_choice_1;
            RelativeLayout rlChoice1 = ViewBindings.findChildViewById(rootView, id);
            if (rlChoice1 == null) {
                break missingId;
            }

            id = R.id.rl_choice_2;
            RelativeLayout rlChoice2 = ViewBindings.findChildViewById(rootView, id);
            if (rlChoice2 == null) {
                break missingId;
            }

            id = R.id.rl_choice_3;
            RelativeLayout rlChoice3 = ViewBindings.findChildViewById(rootView, id);
            if (rlChoice3 == null) {
                break missingId;
            }

            // The id spelling differs between the numbered sets: iv_paws_1 and rl_choice_1 have an
            // underscore before the digit, while tv_choice1 does not, so new ids must follow
            // whichever pattern their set uses.
            id = R.id.tv_choice1;
            TextView tvChoice1 = ViewBindings.findChildViewById(rootView, id);
            if (tvChoice1 == null) {
                break missingId;
            }

            id = R.id.tv_choice2;
            TextView tvChoice2 = ViewBindings.findChildViewById(rootView, id);
            if (tvChoice2 == null) {
                break missingId;
            }

            id = R.id.tv_choice3;
            TextView tvChoice3 = ViewBindings.findChildViewById(rootView, id);
            if (tvChoice3 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeeded; the unchecked cast requires the
            // layout's root to be a LinearLayout.
            return new ItemChatPetMultiChoicesBinding((LinearLayout) rootView, btnConfirm, ivPaws1,
                    ivPaws2, ivPaws3, ivPet, rlChoice1, rlChoice2, rlChoice3, tvChoice1, tvChoice2,
                    tvChoice3, tvTitle);
        }
        // Maps the failing id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
