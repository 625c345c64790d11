/*
 * Gives callers typed handles to the views of the fragment_add_pet_temp layout: cat and dog
 * buttons, female and male buttons, a create button, a breed card and label, a nickname field, an
 * avatar in a head frame, photo and back icons, a type row and a count label. The inflate
 * overloads create the tree and pass it to bind. bind resolves the fourteen children by id in a
 * fixed order and gives them with the root to the private constructor. Callers keep the returned
 * object for the life of that view tree; its fields are final and never refreshed.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

public final class FragmentAddPetTempBinding implements ViewBinding
{
    /**
     * The top LinearLayout of the inflated tree, returned unchanged by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btCat;

    @NonNull
    public final MaterialButton btDog;

    @NonNull
    public final MaterialButton btnCreateTemp;

    @NonNull
    public final MaterialButton btnFemale;

    @NonNull
    public final MaterialButton btnMale;

    @NonNull
    public final MaterialCardView cardBreed;

    /**
     * CircleImageView comes from the de.hdodenhof library, so the layout's view with id
     * civ_pet_avatar must be that class for bind to succeed.
     */
    @NonNull
    public final CircleImageView civPetAvatar;

    @NonNull
    public final AppCompatEditText etNick;

    @NonNull
    public final FrameLayout frPetHead;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivTakePhoto;

    @NonNull
    public final LinearLayout llPetType;

    @NonNull
    public final TextView tvBreed;

    @NonNull
    public final TextView tvCount;

    private FragmentAddPetTempBinding(
        @NonNull LinearLayout rootView,
        @NonNull MaterialButton btCat,
        @NonNull MaterialButton btDog,
        @NonNull MaterialButton btnCreateTemp,
        @NonNull MaterialButton btnFemale,
        @NonNull MaterialButton btnMale,
        @NonNull MaterialCardView cardBreed,
        @NonNull CircleImageView civPetAvatar,
        @NonNull AppCompatEditText etNick,
        @NonNull FrameLayout frPetHead,
        @NonNull AppCompatImageView ivBack,
        @NonNull AppCompatImageView ivTakePhoto,
        @NonNull LinearLayout llPetType,
        @NonNull TextView tvBreed,
        @NonNull TextView tvCount
    )
    {
        this.rootView = rootView;
        this.btCat = btCat;
        this.btDog = btDog;
        this.btnCreateTemp = btnCreateTemp;
        this.btnFemale = btnFemale;
        this.btnMale = btnMale;
        this.cardBreed = cardBreed;
        this.civPetAvatar = civPetAvatar;
        this.etNick = etNick;
        this.frPetHead = frPetHead;
        this.ivBack = ivBack;
        this.ivTakePhoto = ivTakePhoto;
        this.llPetType = llPetType;
        this.tvBreed = tvBreed;
        this.tvCount = tvCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false, so the result is an unattached tree
     * with no layout params from a container.
     */
    @NonNull
    public static FragmentAddPetTempBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddPetTempBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent, when given, is used only to create layout params from the root's layout_
        // attributes, because attachToRoot is false. When attachToParent is true, the addView
        // below attaches the view once, and a null parent there would throw NullPointerException.
        View root = inflater.inflate(R.layout.fragment_add_pet_temp, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the layout's root: lookups search beneath it, and the final constructor
     * call casts it to LinearLayout.
     */
    @NonNull
    public static FragmentAddPetTempBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id so the thrown error can name it.
        int id;
        missingId: {
            // findChildViewById is generic, so its result is cast to the declared type on
            // assignment. A view of another class under bt_cat would throw ClassCastException here
            // rather than take the missing-view path.
            id = R.id.bt_cat;
            MaterialButton btCat = ViewBindings.findChildViewById(rootView, id);
            if (btCat == null) {
                break missingId;
            }

            id = R.id.bt_dog;
            MaterialButton btDog = ViewBindings.findChildViewById(rootView, id);
            if (btDog == null) {
                break missingId;
            }

            id = R.id.btn_create_temp;
            MaterialButton btnCreateTemp = ViewBindings.findChildViewById(rootView, id);
            if (btnCreateTemp == null) {
                break missingId;
            }

            id = R.id.btn_female;
            MaterialButton btnFemale = ViewBindings.findChildViewById(rootView, id);
            if (btnFemale == null) {
                break missingId;
            }

            id = R.id.btn_male;
            MaterialButton btnMale = ViewBindings.findChildViewById(rootView, id);
            if (btnMale == null) {
                break missingId;
            }

            id = R.id.card_breed;
            MaterialCardView cardBreed = ViewBindings.findChildViewById(rootView, id);
            if (cardBreed == null) {
                break missingId;
            }

            // Setting id before each lookup keeps the failing id available after the block. With
            // both civ_pet_avatar and tv_count absent, only civ_pet_avatar is reported, because
            // the checks stop at the first gap.
            id = R.id.civ_pet_avatar;
            CircleImageView civPetAvatar = ViewBindings.findChildViewById(rootView, id);
            if (civPetAvatar == null) {
                break missingId;
            }

            id = R.id.et_nick;
            AppCompatEditText etNick = ViewBindings.findChildViewById(rootView, id);
            if (etNick == null) {
                break missingId;
            }

            id = R.id.fr_pet_head;
            FrameLayout frPetHead = ViewBindings.findChildViewById(rootView, id);
            if (frPetHead == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_take_photo;
            AppCompatImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivTakePhoto == null) {
                break missingId;
            }

            id = R.id.ll_pet_type;
            LinearLayout llPetType = ViewBindings.findChildViewById(rootView, id);
            if (llPetType == null) {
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

            // This line runs only after all fourteen lookups return non-null views, so every field
            // handed to the constructor is non-null, as its annotations state.
            return new FragmentAddPetTempBinding((LinearLayout) rootView, btCat, btDog,
                btnCreateTemp, btnFemale, btnMale, cardBreed, civPetAvatar, etNick, frPetHead,
                ivBack, ivTakePhoto, llPetType, tvBreed, tvCount);
        }
        // The id becomes a readable package:type/entry name, so a missing et_nick yields "Missing
        // required view with ID: " followed by a name ending in id/et_nick. The exception type is
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
