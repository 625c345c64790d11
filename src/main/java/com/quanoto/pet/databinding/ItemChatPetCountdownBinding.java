/*
 * Binds the countdown chat item layout, which has a LinearLayout root, to typed references for its
 * image, progress bar and text children. inflate builds the tree and defers to bind, which returns
 * a binding only when all three children are found and otherwise throws naming the first missing
 * id.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;
import com.quanoto.pet.widdget.RoundedImageView;

/**
 * <p>{@link ViewBinding} for {@code R.layout.item_chat_pet_countdown}</p>
 */
public final class ItemChatPetCountdownBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundedImageView ivPet;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvCountdown;

    private ItemChatPetCountdownBinding(@NonNull LinearLayout rootView,
            @NonNull RoundedImageView ivPet, @NonNull ProgressBar progressBar,
            @NonNull TextView tvCountdown) {
        this.rootView = rootView;
        this.ivPet = ivPet;
        this.progressBar = progressBar;
        this.tvCountdown = tvCountdown;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatPetCountdownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatPetCountdownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred so that parent can still supply layout params while bind receives
        // the layout's own root.
        View root = inflater.inflate(R.layout.item_chat_pet_countdown, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatPetCountdownBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run iv_pet, then progressBar, then tv_countdown; the first null jumps past the
        // return with id still holding that view's id.
        missingId: {
            id = R.id.iv_pet;
            RoundedImageView ivPet = ViewBindings.findChildViewById(rootView, id);
            if (ivPet == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_countdown;
            TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountdown == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a LinearLayout; any other root type
            // throws here.
            return new ItemChatPetCountdownBinding((LinearLayout) rootView, ivPet, progressBar,
                    tvCountdown);
        }
        // Turns the id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
