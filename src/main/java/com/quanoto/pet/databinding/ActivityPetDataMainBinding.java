/*
 * Gives typed access to the eighteen child views of the activity_pet_data_main layout under a
 * LinearLayout root. Both inflate methods inflate the layout and hand its root to bind. bind finds
 * each child by id in a fixed order and builds the binding only when none is missing. It follows
 * the same pattern as ActivityPetDataEditBinding but holds a RecyclerView and no Button or
 * EditText views.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances only hold references that never change, but the views they point to remain mutable.
 */
public final class ActivityPetDataMainBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so any other root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPetType;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final CircleImageView petAvatarImageView;

  /**
   * bind only finds and casts this RecyclerView; it attaches no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvPetTag;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvBread;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvInPetDuration;

  @NonNull
  public final TextView tvLeftSub;

  @NonNull
  public final TextView tvLeftTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNeuter;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvPetCharacter;

  @NonNull
  public final TextView tvRightSub;

  @NonNull
  public final TextView tvRightTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument reaches it as null.
   */
  private ActivityPetDataMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivPetType, @NonNull ImageView ivSex, @NonNull ConstraintLayout llTitle,
      @NonNull CircleImageView petAvatarImageView, @NonNull RecyclerView rvPetTag,
      @NonNull TextView tvAge, @NonNull TextView tvBread, @NonNull TextView tvEdit,
      @NonNull TextView tvInPetDuration, @NonNull TextView tvLeftSub, @NonNull TextView tvLeftTitle,
      @NonNull TextView tvName, @NonNull TextView tvNeuter, @NonNull TextView tvNick,
      @NonNull TextView tvPetCharacter, @NonNull TextView tvRightSub,
      @NonNull TextView tvRightTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivPetType = ivPetType;
    this.ivSex = ivSex;
    this.llTitle = llTitle;
    this.petAvatarImageView = petAvatarImageView;
    this.rvPetTag = rvPetTag;
    this.tvAge = tvAge;
    this.tvBread = tvBread;
    this.tvEdit = tvEdit;
    this.tvInPetDuration = tvInPetDuration;
    this.tvLeftSub = tvLeftSub;
    this.tvLeftTitle = tvLeftTitle;
    this.tvName = tvName;
    this.tvNeuter = tvNeuter;
    this.tvNick = tvNick;
    this.tvPetCharacter = tvPetCharacter;
    this.tvRightSub = tvRightSub;
    this.tvRightTitle = tvRightTitle;
  }

  /**
   * Returns the same view that was passed to bind, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must place the returned root
   * itself.
   */
  @NonNull
  public static ActivityPetDataMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPetDataMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent, when given, only supplies layout params, and
    // attaching happens on the next line, so bind gets the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_pet_data_main, parent, false);
    // attachToParent true with a null parent fails here, since addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in the same order the fields are declared. The first one not found ends the
   * labeled block early, so later ids are never looked up. If tv_age and tv_nick are both absent,
   * only tv_age is reported.
   */
  @NonNull
  public static ActivityPetDataMainBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_pet_type;
      ImageView ivPetType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPetType == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.petAvatarImageView;
      CircleImageView petAvatarImageView = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (petAvatarImageView == null) {
        break missingId;
      }

      id = R.id.rv_pet_tag;
      // If a view with this id is not a RecyclerView, this line throws ClassCastException, not the
      // missing-view exception below.
      RecyclerView rvPetTag = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPetTag == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_bread;
      TextView tvBread = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBread == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_in_pet_duration;
      TextView tvInPetDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInPetDuration == null) {
        break missingId;
      }

      id = R.id.tv_left_sub;
      TextView tvLeftSub = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeftSub == null) {
        break missingId;
      }

      id = R.id.tv_left_title;
      TextView tvLeftTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_neuter;
      TextView tvNeuter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNeuter == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_pet_character;
      TextView tvPetCharacter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPetCharacter == null) {
        break missingId;
      }

      id = R.id.tv_right_sub;
      TextView tvRightSub = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRightSub == null) {
        break missingId;
      }

      id = R.id.tv_right_title;
      TextView tvRightTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      // Reached only if all eighteen children were found. The cast requires the layout root to be
      // a LinearLayout.
      return new ActivityPetDataMainBinding((LinearLayout) rootView, ivBack, ivPetType, ivSex,
          llTitle, petAvatarImageView, rvPetTag, tvAge, tvBread, tvEdit, tvInPetDuration, tvLeftSub,
          tvLeftTitle, tvName, tvNeuter, tvNick, tvPetCharacter, tvRightSub, tvRightTitle);
    }
    // Converts the numeric id left by the failed lookup into its package:type/entry resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so bind and both inflate methods never hand back a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
