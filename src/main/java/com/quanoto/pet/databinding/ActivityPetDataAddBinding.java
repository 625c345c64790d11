/*
 * Binds the views of the activity_pet_data_add layout to typed, final fields, so callers reach
 * them without their own id lookups. inflate builds the view tree and passes its root to bind.
 * bind looks up each required child by id, stops at the first one that is absent, and throws an
 * error naming that id. When every lookup succeeds, the private constructor stores the views and
 * getRoot hands back the root LinearLayout. The include_title_bar child is held as its own
 * LayoutTitleSimpleBinding rather than as a bare view.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.quanoto.pet.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Layout binding for activity_pet_data_add.
 */
public final class ActivityPetDataAddBinding implements ViewBinding {
    /**
     * Root of the bound tree. bind casts the view it is given to LinearLayout, so a layout whose
     * top element is another type fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btCat;

    @NonNull
    public final MaterialButton btDog;

    @NonNull
    public final MaterialButton btNeuter;

    @NonNull
    public final MaterialButton btNeuterNo;

    @NonNull
    public final MaterialButton buttonSave;

    @NonNull
    public final MaterialCardView cardAdoptionDate;

    @NonNull
    public final MaterialCardView cardBirthday;

    @NonNull
    public final MaterialCardView cardBreed;

    @NonNull
    public final MaterialCardView cardCharacteristic;

    @NonNull
    public final AppCompatEditText etNick;

    @NonNull
    public final MaterialButton femaleButton;

    @NonNull
    public final FrameLayout frPetHead;

    @NonNull
    public final LinearLayout genderSelectionLayout;

    /**
     * Holds the binding built from the view found under include_title_bar. That layout's own
     * children are reached through this object, not through this class's fields.
     */
    @NonNull
    public final LayoutTitleSimpleBinding includeTitleBar;

    @NonNull
    public final ImageView ivTakePhoto;

    @NonNull
    public final LinearLayout llPetType;

    @NonNull
    public final MaterialButton maleButton;

    @NonNull
    public final CircleImageView petAvatarImageView;

    @NonNull
    public final TextView tvAdoptionDate;

    @NonNull
    public final TextView tvAdoptionTime;

    @NonNull
    public final TextView tvBreed;

    @NonNull
    public final TextView tvCharacteristic;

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

    private ActivityPetDataAddBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btCat,
            @NonNull MaterialButton btDog, @NonNull MaterialButton btNeuter,
            @NonNull MaterialButton btNeuterNo, @NonNull MaterialButton buttonSave,
            @NonNull MaterialCardView cardAdoptionDate, @NonNull MaterialCardView cardBirthday,
            @NonNull MaterialCardView cardBreed, @NonNull MaterialCardView cardCharacteristic,
            @NonNull AppCompatEditText etNick, @NonNull MaterialButton femaleButton,
            @NonNull FrameLayout frPetHead, @NonNull LinearLayout genderSelectionLayout,
            @NonNull LayoutTitleSimpleBinding includeTitleBar, @NonNull ImageView ivTakePhoto,
            @NonNull LinearLayout llPetType, @NonNull MaterialButton maleButton,
            @NonNull CircleImageView petAvatarImageView, @NonNull TextView tvAdoptionDate,
            @NonNull TextView tvAdoptionTime, @NonNull TextView tvBreed,
            @NonNull TextView tvCharacteristic, @NonNull TextView tvCount,
            @NonNull TextView tvInputTips, @NonNull TextView tvNick, @NonNull TextView tvPetAge,
            @NonNull TextView tvPetBirthday) {
        this.rootView = rootView;
        this.btCat = btCat;
        this.btDog = btDog;
        this.btNeuter = btNeuter;
        this.btNeuterNo = btNeuterNo;
        this.buttonSave = buttonSave;
        this.cardAdoptionDate = cardAdoptionDate;
        this.cardBirthday = cardBirthday;
        this.cardBreed = cardBreed;
        this.cardCharacteristic = cardCharacteristic;
        this.etNick = etNick;
        this.femaleButton = femaleButton;
        this.frPetHead = frPetHead;
        this.genderSelectionLayout = genderSelectionLayout;
        this.includeTitleBar = includeTitleBar;
        this.ivTakePhoto = ivTakePhoto;
        this.llPetType = llPetType;
        this.maleButton = maleButton;
        this.petAvatarImageView = petAvatarImageView;
        this.tvAdoptionDate = tvAdoptionDate;
        this.tvAdoptionTime = tvAdoptionTime;
        this.tvBreed = tvBreed;
        this.tvCharacteristic = tvCharacteristic;
        this.tvCount = tvCount;
        this.tvInputTips = tvInputTips;
        this.tvNick = tvNick;
        this.tvPetAge = tvPetAge;
        this.tvPetBirthday = tvPetBirthday;
    }

    /**
     * Returns the same LinearLayout that bind received; nothing is inflated again.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so the root's layout_ attributes have no parent to
     * resolve against, and the caller must add the view itself.
     */
    @NonNull
    public static ActivityPetDataAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, because the attach step
     * calls parent.addView with no check and would throw a NullPointerException.
     */
    @NonNull
    public static ActivityPetDataAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps LayoutInflater returning the inflated root itself rather than the
        // parent, which bind needs; parent is still used to build the root's layout params.
        View root = inflater.inflate(R.layout.activity_pet_data_add, parent, false);
        // The view is added only after inflation, so bind below still receives this layout's root
        // and not the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing required child surfaces here as a NullPointerException from bind, and by then
        // the view may already have been added to parent.
        return bind(root);
    }

    /**
     * Looks up each required view in a fixed order with ViewBindings.findChildViewById, which
     * searches the views below rootView, not rootView itself. Each step stores its resource id in
     * id before looking it up, so a null result leaves id naming exactly that view. For example,
     * if bt_cat and bt_dog are found but bt_neuter is not, id ends as R.id.bt_neuter and the later
     * lookups never run.
     */
    @NonNull
    public static ActivityPetDataAddBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id left in "id" for the error below.
        int id;
        missingId: {
            // The local variable's type sets the type of each result. If a view with this id
            // exists but is of another class, the assignment fails with a ClassCastException
            // instead of the missing-view error.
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

            id = R.id.bt_neuter;
            MaterialButton btNeuter = ViewBindings.findChildViewById(rootView, id);
            if (btNeuter == null) {
                break missingId;
            }

            id = R.id.bt_neuter_no;
            MaterialButton btNeuterNo = ViewBindings.findChildViewById(rootView, id);
            if (btNeuterNo == null) {
                break missingId;
            }

            id = R.id.button_save;
            MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
            if (buttonSave == null) {
                break missingId;
            }

            id = R.id.card_adoption_date;
            MaterialCardView cardAdoptionDate = ViewBindings.findChildViewById(rootView, id);
            if (cardAdoptionDate == null) {
                break missingId;
            }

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

            id = R.id.card_characteristic;
            MaterialCardView cardCharacteristic = ViewBindings.findChildViewById(rootView, id);
            if (cardCharacteristic == null) {
                break missingId;
            }

            id = R.id.et_nick;
            AppCompatEditText etNick = ViewBindings.findChildViewById(rootView, id);
            if (etNick == null) {
                break missingId;
            }

            id = R.id.femaleButton;
            MaterialButton femaleButton = ViewBindings.findChildViewById(rootView, id);
            if (femaleButton == null) {
                break missingId;
            }

            id = R.id.fr_pet_head;
            FrameLayout frPetHead = ViewBindings.findChildViewById(rootView, id);
            if (frPetHead == null) {
                break missingId;
            }

            id = R.id.genderSelectionLayout;
            LinearLayout genderSelectionLayout = ViewBindings.findChildViewById(rootView, id);
            if (genderSelectionLayout == null) {
                break missingId;
            }

            id = R.id.include_title_bar;
            // The included layout's root is fetched as a plain View because only its presence is
            // checked here; its inner views are bound in the next step.
            View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (includeTitleBar == null) {
                break missingId;
            }
            // Wrapping happens right after the null check, so a failure inside the nested bind
            // stops this method before the remaining lookups run.
            LayoutTitleSimpleBinding binding_includeTitleBar = LayoutTitleSimpleBinding.bind(includeTitleBar);

            id = R.id.iv_take_photo;
            ImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivTakePhoto == null) {
                break missingId;
            }

            id = R.id.ll_pet_type;
            LinearLayout llPetType = ViewBindings.findChildViewById(rootView, id);
            if (llPetType == null) {
                break missingId;
            }

            id = R.id.maleButton;
            MaterialButton maleButton = ViewBindings.findChildViewById(rootView, id);
            if (maleButton == null) {
                break missingId;
            }

            id = R.id.petAvatarImageView;
            CircleImageView petAvatarImageView = ViewBindings.findChildViewById(rootView, id);
            if (petAvatarImageView == null) {
                break missingId;
            }

            id = R.id.tv_adoption_date;
            TextView tvAdoptionDate = ViewBindings.findChildViewById(rootView, id);
            if (tvAdoptionDate == null) {
                break missingId;
            }

            id = R.id.tv_adoption_time;
            TextView tvAdoptionTime = ViewBindings.findChildViewById(rootView, id);
            if (tvAdoptionTime == null) {
                break missingId;
            }

            id = R.id.tv_breed;
            TextView tvBreed = ViewBindings.findChildViewById(rootView, id);
            if (tvBreed == null) {
                break missingId;
            }

            id = R.id.tv_characteristic;
            TextView tvCharacteristic = ViewBindings.findChildViewById(rootView, id);
            if (tvCharacteristic == null) {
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

            // Reached only when all lookups succeeded. The arguments must follow the constructor's
            // parameter order: many neighbours share a type, so a swap would still compile but
            // bind the wrong view.
            return new ActivityPetDataAddBinding((LinearLayout) rootView, btCat, btDog, btNeuter,
                    btNeuterNo, buttonSave, cardAdoptionDate, cardBirthday, cardBreed,
                    cardCharacteristic, etNick, femaleButton, frPetHead, genderSelectionLayout,
                    binding_includeTitleBar, ivTakePhoto, llPetType, maleButton, petAvatarImageView,
                    tvAdoptionDate, tvAdoptionTime, tvBreed, tvCharacteristic, tvCount, tvInputTips,
                    tvNick, tvPetAge, tvPetBirthday);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/entry name, so the message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
