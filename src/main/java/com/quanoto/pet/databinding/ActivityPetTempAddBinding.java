/*
 * Holds the seventeen required views of the activity_pet_temp_add layout, under a LinearLayout
 * root, as final fields of one object. Callers either inflate the layout, optionally attaching it
 * to a parent, or bind an already inflated root. Both paths go through bind, which looks up each
 * view in the order the fields are declared. It returns a complete binding only when all seventeen
 * are present, and otherwise throws naming the first missing id. The fields are assigned once in
 * the private constructor and never change.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.quanoto.pet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityPetTempAddBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btCat;

  @NonNull
  public final MaterialButton btDog;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final MaterialCardView cardBreed;

  @NonNull
  public final AppCompatEditText etNick;

  @NonNull
  public final MaterialButton femaleButton;

  @NonNull
  public final FrameLayout frPetHead;

  @NonNull
  public final LinearLayout genderSelectionLayout;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivTakePhoto;

  @NonNull
  public final LinearLayout llPetType;

  @NonNull
  public final MaterialButton maleButton;

  /**
   * Typed as the third-party CircleImageView; the generic lookup in bind casts to this type, so a
   * view of another class under petAvatarImageView would fail at that assignment.
   */
  @NonNull
  public final CircleImageView petAvatarImageView;

  @NonNull
  public final TextView tvBreed;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvInputTips;

  @NonNull
  public final TextView tvNick;

  /**
   * Argument order must match the call at the end of bind exactly, because several parameters
   * share a type (five MaterialButtons, four TextViews) and a swap would still compile.
   */
  private ActivityPetTempAddBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btCat,
      @NonNull MaterialButton btDog, @NonNull MaterialButton buttonSave,
      @NonNull MaterialCardView cardBreed, @NonNull AppCompatEditText etNick,
      @NonNull MaterialButton femaleButton, @NonNull FrameLayout frPetHead,
      @NonNull LinearLayout genderSelectionLayout, @NonNull AppCompatImageView ivBack,
      @NonNull ImageView ivTakePhoto, @NonNull LinearLayout llPetType,
      @NonNull MaterialButton maleButton, @NonNull CircleImageView petAvatarImageView,
      @NonNull TextView tvBreed, @NonNull TextView tvCount, @NonNull TextView tvInputTips,
      @NonNull TextView tvNick) {
    this.rootView = rootView;
    this.btCat = btCat;
    this.btDog = btDog;
    this.buttonSave = buttonSave;
    this.cardBreed = cardBreed;
    this.etNick = etNick;
    this.femaleButton = femaleButton;
    this.frPetHead = frPetHead;
    this.genderSelectionLayout = genderSelectionLayout;
    this.ivBack = ivBack;
    this.ivTakePhoto = ivTakePhoto;
    this.llPetType = llPetType;
    this.maleButton = maleButton;
    this.petAvatarImageView = petAvatarImageView;
    this.tvBreed = tvBreed;
    this.tvCount = tvCount;
    this.tvInputTips = tvInputTips;
    this.tvNick = tvNick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPetTempAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes cannot be turned into layout parameters of a
    // known parent type.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPetTempAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; when attachToParent is true the root is added
    // as parent's last child, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_pet_temp_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPetTempAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids here mix snake_case and camelCase, and each must match the layout exactly, because a
    // lookup that misses stops the whole bind.
    missingId: {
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

      id = R.id.button_save;
      MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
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

      // femaleButton and maleButton are separate required views; neither this class nor the layout
      // lookup makes them mutually exclusive.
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

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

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
      // ViewBindings.findChildViewById searches only below rootView, so the root itself can never
      // match one of these ids.
      CircleImageView petAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (petAvatarImageView == null) {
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

      // Runs only when all seventeen lookups succeeded; the root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new ActivityPetTempAddBinding((LinearLayout) rootView, btCat, btDog, buttonSave,
          cardBreed, etNick, femaleButton, frPetHead, genderSelectionLayout, ivBack, ivTakePhoto,
          llPetType, maleButton, petAvatarImageView, tvBreed, tvCount, tvInputTips, tvNick);
    }
    // For example, a layout lacking tv_count but having every earlier view yields the message
    // Missing required view with ID: followed by the package-qualified name of tv_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
