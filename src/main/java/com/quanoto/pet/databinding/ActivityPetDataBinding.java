/*
 * Binds the views of the activity_pet_data layout to typed, final fields on an object whose root
 * is a ScrollView. inflate builds the tree and hands its root to bind. bind checks each required
 * child in turn and, before any object is built, throws an error naming the first absent id.
 * Otherwise the private constructor stores the views and getRoot returns the root. There is no
 * nested binding here: every field comes from a lookup under the root.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.quanoto.pet.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Layout binding for activity_pet_data.
 */
public final class ActivityPetDataBinding implements ViewBinding {
    /**
     * bind casts its argument to ScrollView, so only a layout whose top element is a ScrollView
     * can be bound.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final MaterialCardView cardBirthday;

    @NonNull
    public final MaterialCardView cardBreed;

    @NonNull
    public final AppCompatEditText etNick;

    @NonNull
    public final FrameLayout frHead;

    @NonNull
    public final AppCompatImageView ivTakePhoto;

    @NonNull
    public final MaterialButton nextButton;

    @NonNull
    public final CircleImageView petAvatarImageView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final TextView tvBreed;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvInputTips;

    @NonNull
    public final TextView tvNick;

    @NonNull
    public final TextView tvPetAge;

    @NonNull
    public final TextView tvPetBirthday;

    /**
     * Called only from bind, with every view already checked non-null.
     */
    private ActivityPetDataBinding(@NonNull ScrollView rootView, @NonNull MaterialCardView cardBirthday,
            @NonNull MaterialCardView cardBreed, @NonNull AppCompatEditText etNick,
            @NonNull FrameLayout frHead, @NonNull AppCompatImageView ivTakePhoto,
            @NonNull MaterialButton nextButton, @NonNull CircleImageView petAvatarImageView,
            @NonNull TextView titleTextView, @NonNull TextView tvBreed, @NonNull TextView tvCount,
            @NonNull TextView tvInputTips, @NonNull TextView tvNick, @NonNull TextView tvPetAge,
            @NonNull TextView tvPetBirthday) {
        this.rootView = rootView;
        this.cardBirthday = cardBirthday;
        this.cardBreed = cardBreed;
        this.etNick = etNick;
        this.frHead = frHead;
        this.ivTakePhoto = ivTakePhoto;
        this.nextButton = nextButton;
        this.petAvatarImageView = petAvatarImageView;
        this.titleTextView = titleTextView;
        this.tvBreed = tvBreed;
        this.tvCount = tvCount;
        this.tvInputTips = tvInputTips;
        this.tvNick = tvNick;
        this.tvPetAge = tvPetAge;
        this.tvPetBirthday = tvPetBirthday;
    }

    /**
     * Returns the ScrollView that was passed to bind.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the caller must add the returned root to a container itself.
     */
    @NonNull
    public static ActivityPetDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since parent.addView is called without a check.
     * If bind then fails, the view has already been added.
     */
    @NonNull
    public static ActivityPetDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value as this layout's own root, which bind requires; parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.activity_pet_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each id is written to id before its lookup, so a break leaves the first missing view's id
     * there. With card_birthday and card_breed present but et_nick absent, the error names et_nick
     * and nothing after it is looked up. A view present under a different class fails at the typed
     * assignment with a ClassCastException instead.
     */
    @NonNull
    public static ActivityPetDataBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id left in "id" for the error below.
        int id;
        missingId: {
            id = R.id.card_birthday;
            MaterialCardView cardBirthday = ViewBindings.findChildViewById(rootView, id);
            if (cardBirthday == null) {
                break missingId;
            }

            id = R.id.card_breed;
            MaterialCardView cardBreed = ViewBindings.findChildViewById(rootView, id);
            if (cardBreed == null) {
                break missingId;
            }

            id = R.id.et_nick;
            AppCompatEditText etNick = ViewBindings.findChildViewById(rootView, id);
            if (etNick == null) {
                break missingId;
            }

            id = R.id.fr_head;
            FrameLayout frHead = ViewBindings.findChildViewById(rootView, id);
            if (frHead == null) {
                break missingId;
            }

            id = R.id.iv_take_photo;
            AppCompatImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivTakePhoto == null) {
                break missingId;
            }

            id = R.id.nextButton;
            MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.petAvatarImageView;
            CircleImageView petAvatarImageView = ViewBindings.findChildViewById(rootView, id);
            if (petAvatarImageView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.tv_breed;
            TextView tvBreed = ViewBindings.findChildViewById(rootView, id);
            if (tvBreed == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_input_tips;
            TextView tvInputTips = ViewBindings.findChildViewById(rootView, id);
            if (tvInputTips == null) {
                break missingId;
            }

            id = R.id.tv_nick;
            TextView tvNick = ViewBindings.findChildViewById(rootView, id);
            if (tvNick == null) {
                break missingId;
            }

            id = R.id.tv_pet_age;
            TextView tvPetAge = ViewBindings.findChildViewById(rootView, id);
            if (tvPetAge == null) {
                break missingId;
            }

            id = R.id.tv_pet_birthday;
            TextView tvPetBirthday = ViewBindings.findChildViewById(rootView, id);
            if (tvPetBirthday == null) {
                break missingId;
            }

            // Arguments follow the constructor's order. Adjacent TextView parameters share a type,
            // so a swap would compile yet wire the wrong view.
            return new ActivityPetDataBinding((ScrollView) rootView, cardBirthday, cardBreed, etNick,
                    frHead, ivTakePhoto, nextButton, petAvatarImageView, titleTextView, tvBreed,
                    tvCount, tvInputTips, tvNick, tvPetAge, tvPetBirthday);
        }
        // Only reached via a break. The message carries the full resource name of the missing id,
        // not its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
