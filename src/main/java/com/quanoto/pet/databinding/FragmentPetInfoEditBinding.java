/*
 * Binds the views of the fragment_pet_info_edit layout to typed fields, so callers reach them
 * without their own id lookups. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or pass an already inflated root straight to bind. bind
 * resolves all thirty-one child views by id and fails fast with a NullPointerException naming the
 * first one it cannot find. Only after that does it call the private constructor, so every
 * instance holds a non-null reference in each field. The layout's root must be a LinearLayout,
 * since bind casts it to that type.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.quanoto.pet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentPetInfoEditBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot, whose LinearLayout
   * return type is narrower than the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is final and is set once by the constructor from a view that bind has
   * already checked for null, so callers can use them without null checks for as long as they hold
   * the binding.
   */
  @NonNull
  public final MaterialButton btCat;

  @NonNull
  public final MaterialButton btDog;

  @NonNull
  public final MaterialButton btNeuter;

  @NonNull
  public final MaterialButton btNeuterNo;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final MaterialCardView cardAdoptionDate;

  @NonNull
  public final MaterialCardView cardBirthday;

  @NonNull
  public final MaterialCardView cardBreed;

  @NonNull
  public final MaterialCardView cardCharacteristic;

  @NonNull
  public final CircleImageView civPetAvatar;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatEditText etNick;

  @NonNull
  public final MaterialButton femaleButton;

  @NonNull
  public final FrameLayout frPetAvatar;

  @NonNull
  public final LinearLayout genderSelectionLayout;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCategoryArrow;

  @NonNull
  public final AppCompatImageView ivTakePhoto;

  @NonNull
  public final LinearLayout llPetType;

  @NonNull
  public final MaterialButton maleButton;

  @NonNull
  public final TextView tvAdoptionDate;

  @NonNull
  public final TextView tvAdoptionTime;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCreateTemp;

  @NonNull
  public final TextView tvInputTips;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvPetAge;

  @NonNull
  public final TextView tvPetBirthday;

  @NonNull
  public final TextView tvTags;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance, and its null checks always run before
   * any field is set. Arguments follow the field order; swapping two of the same type, such as
   * btCat and btDog, would still compile but would wire each field to the other view.
   */
  private FragmentPetInfoEditBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btCat,
      @NonNull MaterialButton btDog, @NonNull MaterialButton btNeuter,
      @NonNull MaterialButton btNeuterNo, @NonNull MaterialButton btnSave,
      @NonNull MaterialCardView cardAdoptionDate, @NonNull MaterialCardView cardBirthday,
      @NonNull MaterialCardView cardBreed, @NonNull MaterialCardView cardCharacteristic,
      @NonNull CircleImageView civPetAvatar, @NonNull ConstraintLayout clTitle,
      @NonNull AppCompatEditText etNick, @NonNull MaterialButton femaleButton,
      @NonNull FrameLayout frPetAvatar, @NonNull LinearLayout genderSelectionLayout,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivCategoryArrow,
      @NonNull AppCompatImageView ivTakePhoto, @NonNull LinearLayout llPetType,
      @NonNull MaterialButton maleButton, @NonNull TextView tvAdoptionDate,
      @NonNull TextView tvAdoptionTime, @NonNull TextView tvCategory, @NonNull TextView tvCount,
      @NonNull TextView tvCreateTemp, @NonNull TextView tvInputTips, @NonNull TextView tvNick,
      @NonNull TextView tvPetAge, @NonNull TextView tvPetBirthday, @NonNull TextView tvTags,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btCat = btCat;
    this.btDog = btDog;
    this.btNeuter = btNeuter;
    this.btNeuterNo = btNeuterNo;
    this.btnSave = btnSave;
    this.cardAdoptionDate = cardAdoptionDate;
    this.cardBirthday = cardBirthday;
    this.cardBreed = cardBreed;
    this.cardCharacteristic = cardCharacteristic;
    this.civPetAvatar = civPetAvatar;
    this.clTitle = clTitle;
    this.etNick = etNick;
    this.femaleButton = femaleButton;
    this.frPetAvatar = frPetAvatar;
    this.genderSelectionLayout = genderSelectionLayout;
    this.ivBack = ivBack;
    this.ivCategoryArrow = ivCategoryArrow;
    this.ivTakePhoto = ivTakePhoto;
    this.llPetType = llPetType;
    this.maleButton = maleButton;
    this.tvAdoptionDate = tvAdoptionDate;
    this.tvAdoptionTime = tvAdoptionTime;
    this.tvCategory = tvCategory;
    this.tvCount = tvCount;
    this.tvCreateTemp = tvCreateTemp;
    this.tvInputTips = tvInputTips;
    this.tvNick = tvNick;
    this.tvPetAge = tvPetAge;
    this.tvPetBirthday = tvPetBirthday;
    this.tvTags = tvTags;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root object that was passed to bind, so whatever the caller does with it,
   * such as adding it to a container, affects the whole inflated tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is inflated without parent layout params and is not attached
   * anywhere; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentPetInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params, because the inflater's own attach flag is always
   * false; the root is then added by hand when attachToParent is true. A true attachToParent
   * therefore needs a non-null parent, or parent.addView throws. Either way the result goes
   * through bind, so a layout that lacks any required id fails here rather than later.
   */
  @NonNull
  public static FragmentPetInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pet_info_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child under rootView by id in a fixed order and builds the binding
   * only when all of them are found. It never returns null: a missing view ends in a
   * NullPointerException, and a root that is not a LinearLayout ends in a ClassCastException at
   * the constructor call.
   */
  @NonNull
  public static FragmentPetInfoEditBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the missing view's id.
    int id;
    // Leaving this labelled block with break skips the return at its end, so control falls to the
    // error path with id still holding the view that failed. Because the checks run in order, the
    // earliest missing view in this sequence is the one reported when several are absent.
    missingId: {
      // id is assigned before each lookup, not after it, so it already names this view if the null
      // check below breaks out.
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

      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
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

      id = R.id.civ_pet_avatar;
      CircleImageView civPetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civPetAvatar == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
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

      id = R.id.fr_pet_avatar;
      FrameLayout frPetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (frPetAvatar == null) {
        break missingId;
      }

      id = R.id.genderSelectionLayout;
      LinearLayout genderSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderSelectionLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_category_arrow;
      AppCompatImageView ivCategoryArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryArrow == null) {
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

      id = R.id.maleButton;
      MaterialButton maleButton = ViewBindings.findChildViewById(rootView, id);
      if (maleButton == null) {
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

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_create_temp;
      TextView tvCreateTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTemp == null) {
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

      id = R.id.tv_tags;
      TextView tvTags = ViewBindings.findChildViewById(rootView, id);
      if (tvTags == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups succeeded; the cast relies on the layout's root
      // being a LinearLayout.
      return new FragmentPetInfoEditBinding((LinearLayout) rootView, btCat, btDog, btNeuter,
          btNeuterNo, btnSave, cardAdoptionDate, cardBirthday, cardBreed, cardCharacteristic,
          civPetAvatar, clTitle, etNick, femaleButton, frPetAvatar, genderSelectionLayout, ivBack,
          ivCategoryArrow, ivTakePhoto, llPetType, maleButton, tvAdoptionDate, tvAdoptionTime,
          tvCategory, tvCount, tvCreateTemp, tvInputTips, tvNick, tvPetAge, tvPetBirthday, tvTags,
          tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name of the form
    // package:type/entry. Example: if bt_cat is found but bt_dog is not, id holds R.id.bt_dog at
    // the break, and the message ends with id/bt_dog.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown here so the failure surfaces at bind time rather than later as a null field; a caller
    // can never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
