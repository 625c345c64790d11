/*
 * Holds typed references to the views of the activity_pet_data_edit layout, so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated root to bind. Both inflate methods end in bind,
 * which looks up each required child by resource id and only then calls the private constructor.
 * Lookup stops at the first child it cannot find and throws, so an instance exists only when all
 * twenty-six child views were found.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.quanoto.pet.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Final and built only through bind, so every reference below is set exactly once and is never
 * null once construction returns.
 */
public final class ActivityPetDataEditBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts it to LinearLayout, so a root of any other type fails
   * with ClassCastException before the constructor runs.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public final fields point into the live view tree, so changes made through them show on
   * screen.
   */
  @NonNull
  public final Button btChatSetPetVoice;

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
  public final MaterialCardView cardCharacteristic;

  @NonNull
  public final EditText etNick;

  @NonNull
  public final MaterialButton femaleButton;

  @NonNull
  public final FrameLayout frPetHead;

  @NonNull
  public final LinearLayout genderSelectionLayout;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivTakePhoto;

  /**
   * The cast in bind uses ConstraintLayout, so the view with this id must be a ConstraintLayout or
   * a subclass.
   */
  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final MaterialButton maleButton;

  /**
   * Typed as CircleImageView from the de.hdodenhof library, so the layout must declare that class
   * for the cast in bind to succeed.
   */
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
  public final TextView tvName;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvPetAge;

  @NonNull
  public final TextView tvPetBirthday;

  /**
   * Private, so the only way in is bind, which passes each argument only after checking that it is
   * non-null; the constructor itself checks nothing.
   */
  private ActivityPetDataEditBinding(@NonNull LinearLayout rootView,
      @NonNull Button btChatSetPetVoice, @NonNull MaterialButton btNeuter,
      @NonNull MaterialButton btNeuterNo, @NonNull MaterialButton buttonSave,
      @NonNull MaterialCardView cardAdoptionDate, @NonNull MaterialCardView cardBirthday,
      @NonNull MaterialCardView cardCharacteristic, @NonNull EditText etNick,
      @NonNull MaterialButton femaleButton, @NonNull FrameLayout frPetHead,
      @NonNull LinearLayout genderSelectionLayout, @NonNull ImageView ivMenu,
      @NonNull ImageView ivTakePhoto, @NonNull ConstraintLayout llTitle,
      @NonNull MaterialButton maleButton, @NonNull CircleImageView petAvatarImageView,
      @NonNull TextView tvAdoptionDate, @NonNull TextView tvAdoptionTime, @NonNull TextView tvBreed,
      @NonNull TextView tvCharacteristic, @NonNull TextView tvCount, @NonNull TextView tvInputTips,
      @NonNull TextView tvName, @NonNull TextView tvNick, @NonNull TextView tvPetAge,
      @NonNull TextView tvPetBirthday) {
    this.rootView = rootView;
    this.btChatSetPetVoice = btChatSetPetVoice;
    this.btNeuter = btNeuter;
    this.btNeuterNo = btNeuterNo;
    this.buttonSave = buttonSave;
    this.cardAdoptionDate = cardAdoptionDate;
    this.cardBirthday = cardBirthday;
    this.cardCharacteristic = cardCharacteristic;
    this.etNick = etNick;
    this.femaleButton = femaleButton;
    this.frPetHead = frPetHead;
    this.genderSelectionLayout = genderSelectionLayout;
    this.ivMenu = ivMenu;
    this.ivTakePhoto = ivTakePhoto;
    this.llTitle = llTitle;
    this.maleButton = maleButton;
    this.petAvatarImageView = petAvatarImageView;
    this.tvAdoptionDate = tvAdoptionDate;
    this.tvAdoptionTime = tvAdoptionTime;
    this.tvBreed = tvBreed;
    this.tvCharacteristic = tvCharacteristic;
    this.tvCount = tvCount;
    this.tvInputTips = tvInputTips;
    this.tvName = tvName;
    this.tvNick = tvNick;
    this.tvPetAge = tvPetAge;
    this.tvPetBirthday = tvPetBirthday;
  }

  /**
   * Satisfies ViewBinding by returning the same view that bind received, narrowed from View to
   * LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false, so the root gets no layout params from a
   * parent and is not attached anywhere; the caller must place it itself.
   */
  @NonNull
  public static ActivityPetDataEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPetDataEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater uses parent only to build layout params
    // and returns the layout's own root rather than parent. Attaching is then done by hand, so
    // that bind receives the layout root.
    View root = inflater.inflate(R.layout.activity_pet_data_edit, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every child in a fixed order inside the labeled block. A null result breaks out of
   * the block, skips the constructor and falls through to the throw. The order decides which id is
   * reported when more than one is missing: if both tv_breed and tv_name are absent, tv_breed is
   * checked first and is the one named.
   */
  @NonNull
  public static ActivityPetDataEditBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.bt_chat_set_pet_voice;
      // If a view with this id exists but is not a Button, the cast throws ClassCastException,
      // which is a different error from the missing-view path below.
      Button btChatSetPetVoice = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btChatSetPetVoice == null) {
        break missingId;
      }

      id = R.id.bt_neuter;
      MaterialButton btNeuter = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btNeuter == null) {
        break missingId;
      }

      id = R.id.bt_neuter_no;
      MaterialButton btNeuterNo = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btNeuterNo == null) {
        break missingId;
      }

      id = R.id.button_save;
      MaterialButton buttonSave = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.card_adoption_date;
      MaterialCardView cardAdoptionDate = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardAdoptionDate == null) {
        break missingId;
      }

      id = R.id.card_birthday;
      MaterialCardView cardBirthday = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardBirthday == null) {
        break missingId;
      }

      id = R.id.card_characteristic;
      MaterialCardView cardCharacteristic = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardCharacteristic == null) {
        break missingId;
      }

      id = R.id.et_nick;
      EditText etNick = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etNick == null) {
        break missingId;
      }

      id = R.id.femaleButton;
      MaterialButton femaleButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (femaleButton == null) {
        break missingId;
      }

      id = R.id.fr_pet_head;
      FrameLayout frPetHead = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frPetHead == null) {
        break missingId;
      }

      id = R.id.genderSelectionLayout;
      LinearLayout genderSelectionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (genderSelectionLayout == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_take_photo;
      ImageView ivTakePhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.maleButton;
      MaterialButton maleButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (maleButton == null) {
        break missingId;
      }

      id = R.id.petAvatarImageView;
      CircleImageView petAvatarImageView = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (petAvatarImageView == null) {
        break missingId;
      }

      id = R.id.tv_adoption_date;
      TextView tvAdoptionDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdoptionDate == null) {
        break missingId;
      }

      id = R.id.tv_adoption_time;
      TextView tvAdoptionTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdoptionTime == null) {
        break missingId;
      }

      id = R.id.tv_breed;
      TextView tvBreed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBreed == null) {
        break missingId;
      }

      id = R.id.tv_characteristic;
      TextView tvCharacteristic = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCharacteristic == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_input_tips;
      TextView tvInputTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInputTips == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_pet_age;
      TextView tvPetAge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPetAge == null) {
        break missingId;
      }

      id = R.id.tv_pet_birthday;
      TextView tvPetBirthday = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPetBirthday == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned non-null. The cast of rootView assumes
      // the layout root is a LinearLayout.
      return new ActivityPetDataEditBinding((LinearLayout) rootView, btChatSetPetVoice, btNeuter,
          btNeuterNo, buttonSave, cardAdoptionDate, cardBirthday, cardCharacteristic, etNick,
          femaleButton, frPetHead, genderSelectionLayout, ivMenu, ivTakePhoto, llTitle, maleButton,
          petAvatarImageView, tvAdoptionDate, tvAdoptionTime, tvBreed, tvCharacteristic, tvCount,
          tvInputTips, tvName, tvNick, tvPetAge, tvPetBirthday);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view; when bt_neuter was missing, for example, the text ends in id/bt_neuter.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and of both inflate methods get either
    // a fully populated binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
