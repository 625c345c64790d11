/*
 * Binds the image-response chat item layout, which has a LinearLayout root, to typed references
 * for a share button, two icon views, the pet image and a text view. Both inflate overloads end in
 * bind, which resolves the five children in a fixed order. It either constructs the binding with
 * all of them or throws naming the first id it could not find. The ids iv_pet and btn_share also
 * appear in other item bindings, but each lookup is confined to the view tree under the root
 * passed in.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quanoto.pet.R;
import com.quanoto.pet.widdget.RoundedImageView;

/**
 * <p>{@link ViewBinding} for {@code R.layout.item_chat_pet_img_response}</p>
 */
public final class ItemChatPetImgResponseBinding implements ViewBinding {
    /**
     * Root returned by getRoot with its concrete LinearLayout type, so callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnShare;

    @NonNull
    public final AppCompatImageView ivCopy;

    @NonNull
    public final AppCompatImageView ivListener;

    @NonNull
    public final RoundedImageView ivPet;

    @NonNull
    public final TextView tvPetIntroduce;

    private ItemChatPetImgResponseBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton btnShare, @NonNull AppCompatImageView ivCopy,
            @NonNull AppCompatImageView ivListener, @NonNull RoundedImageView ivPet,
            @NonNull TextView tvPetIntroduce) {
        this.rootView = rootView;
        this.btnShare = btnShare;
        this.ivCopy = ivCopy;
        this.ivListener = ivListener;
        this.ivPet = ivPet;
        this.tvPetIntroduce = tvPetIntroduce;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatPetImgResponseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatPetImgResponseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when asked to attach, letting parent supply
        // layout params; the manual addView below does the attaching.
        View root = inflater.inflate(R.layout.item_chat_pet_img_response, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatPetImgResponseBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup, so on break it holds the first missing view's id. For
        // example, with only tv_pet_introduce absent, all four earlier lookups succeed and the
        // message names tv_pet_introduce.
        missingId: {
            id = R.id.btn_share;
            MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.iv_copy;
            AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
            if (ivCopy == null) {
                break missingId;
            }

            id = R.id.iv_listener;
            AppCompatImageView ivListener = ViewBindings.findChildViewById(rootView, id);
            if (ivListener == null) {
                break missingId;
            }

            id = R.id.iv_pet;
            RoundedImageView ivPet = ViewBindings.findChildViewById(rootView, id);
            if (ivPet == null) {
                break missingId;
            }

            id = R.id.tv_pet_introduce;
            TextView tvPetIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (tvPetIntroduce == null) {
                break missingId;
            }

            return new ItemChatPetImgResponseBinding((LinearLayout) rootView, btnShare, ivCopy,
                    ivListener, ivPet, tvPetIntroduce);
        }
        // Resolves the id to its resource name for a readable exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
