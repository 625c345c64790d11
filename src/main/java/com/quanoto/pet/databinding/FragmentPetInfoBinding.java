/*
 * Gives typed access to the 29 child views of the pet info screen, from the back button and title
 * bar through the avatars, icons and tag list to the many text fields, all under a LinearLayout
 * root. inflate inflates fragment_pet_info and hands the root to bind. bind looks each ID up in
 * alphabetical order and passes every found view, plus the root, to the private constructor. If
 * any lookup fails, binding stops there and throws a NullPointerException naming that ID, so a
 * caller receives either all 29 views non-null or nothing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quanoto.pet.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for the fragment_pet_info layout.
 */
public final class FragmentPetInfoBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are declared in the same alphabetical ID order as the lookups in bind and the
   * constructor's parameters; a new view needs a matching entry in all three places.
   */
  @NonNull
  public final ConstraintLayout clOtherPetAvatar;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final FrameLayout flPetAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLeavingState;

  /**
   * Both avatars are typed CircleImageView, and the typed local in bind casts the found view. A
   * different widget under that ID makes bind fail with ClassCastException instead of the
   * missing-ID error.
   */
  @NonNull
  public final CircleImageView ivOtherPetAvatar;

  @NonNull
  public final CircleImageView ivPetAvatar;

  @NonNull
  public final ImageView ivPetType;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final LinearLayout llLeavingState;

  @NonNull
  public final RecyclerView rvPetTag;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvBackHome;

  @NonNull
  public final TextView tvBirthDate;

  @NonNull
  public final TextView tvBirthdayTips;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvLeavingState;

  @NonNull
  public final TextView tvLikedCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNeuter;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPetBubbleTips1;

  @NonNull
  public final TextView tvPetBubbleTips2;

  @NonNull
  public final TextView tvPetDays;

  @NonNull
  public final TextView tvPetTag;

  @NonNull
  public final TextView tvSendMessage;

  @NonNull
  public final TextView tvTogetherDate;

  @NonNull
  public final TextView tvTogetherTips;

  /**
   * The 30 parameters are positional and mostly TextView, so the compiler cannot catch two swapped
   * arguments; the return statement in bind must list them in exactly this order.
   */
  private FragmentPetInfoBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clOtherPetAvatar, @NonNull ConstraintLayout clTitle, @NonNull FrameLayout flPetAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivLeavingState, @NonNull CircleImageView ivOtherPetAvatar, @NonNull CircleImageView ivPetAvatar, @NonNull ImageView ivPetType, @NonNull ImageView ivSex, @NonNull LinearLayout llLeavingState, @NonNull RecyclerView rvPetTag, @NonNull TextView tvAge, @NonNull TextView tvBackHome, @NonNull TextView tvBirthDate, @NonNull TextView tvBirthdayTips, @NonNull TextView tvCategory, @NonNull TextView tvEdit, @NonNull TextView tvLeavingState, @NonNull TextView tvLikedCount, @NonNull TextView tvName, @NonNull TextView tvNeuter, @NonNull TextView tvNickname, @NonNull TextView tvPetBubbleTips1, @NonNull TextView tvPetBubbleTips2, @NonNull TextView tvPetDays, @NonNull TextView tvPetTag, @NonNull TextView tvSendMessage, @NonNull TextView tvTogetherDate, @NonNull TextView tvTogetherTips) {
    this.rootView = rootView;
    this.clOtherPetAvatar = clOtherPetAvatar;
    this.clTitle = clTitle;
    this.flPetAvatar = flPetAvatar;
    this.ivBack = ivBack;
    this.ivLeavingState = ivLeavingState;
    this.ivOtherPetAvatar = ivOtherPetAvatar;
    this.ivPetAvatar = ivPetAvatar;
    this.ivPetType = ivPetType;
    this.ivSex = ivSex;
    this.llLeavingState = llLeavingState;
    this.rvPetTag = rvPetTag;
    this.tvAge = tvAge;
    this.tvBackHome = tvBackHome;
    this.tvBirthDate = tvBirthDate;
    this.tvBirthdayTips = tvBirthdayTips;
    this.tvCategory = tvCategory;
    this.tvEdit = tvEdit;
    this.tvLeavingState = tvLeavingState;
    this.tvLikedCount = tvLikedCount;
    this.tvName = tvName;
    this.tvNeuter = tvNeuter;
    this.tvNickname = tvNickname;
    this.tvPetBubbleTips1 = tvPetBubbleTips1;
    this.tvPetBubbleTips2 = tvPetBubbleTips2;
    this.tvPetDays = tvPetDays;
    this.tvPetTag = tvPetTag;
    this.tvSendMessage = tvSendMessage;
    this.tvTogetherDate = tvTogetherDate;
    this.tvTogetherTips = tvTogetherTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from the inflater, so a container that later
    // adds getRoot() applies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the fragment_pet_info root itself, which bind casts to
    // LinearLayout; with true it would return parent instead.
    View root = inflater.inflate(R.layout.fragment_pet_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPetInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each lookup bail out with a single break. id is reassigned before
    // every lookup, so after a break it still names the view that was not found.
    missingId: {
      // Example: if every view exists except tv_edit, the sixteen lookups before it succeed and id
      // equals R.id.tv_edit when the break runs, so the message names that ID; later views such as
      // tv_leaving_state are never searched.
      id = R.id.cl_other_pet_avatar;
      // findChildViewById searches the views below rootView, so these IDs may sit inside nested
      // containers, but an ID placed on the root itself would not be found.
      ConstraintLayout clOtherPetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (clOtherPetAvatar == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.fl_pet_avatar;
      FrameLayout flPetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flPetAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_leaving_state;
      ImageView ivLeavingState = ViewBindings.findChildViewById(rootView, id);
      if (ivLeavingState == null) {
        break missingId;
      }

      id = R.id.iv_other_pet_avatar;
      CircleImageView ivOtherPetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherPetAvatar == null) {
        break missingId;
      }

      id = R.id.iv_pet_avatar;
      CircleImageView ivPetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPetAvatar == null) {
        break missingId;
      }

      id = R.id.iv_pet_type;
      ImageView ivPetType = ViewBindings.findChildViewById(rootView, id);
      if (ivPetType == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.ll_leaving_state;
      LinearLayout llLeavingState = ViewBindings.findChildViewById(rootView, id);
      if (llLeavingState == null) {
        break missingId;
      }

      // rvPetTag is only located here; this class sets no adapter or layout manager on it.
      id = R.id.rv_pet_tag;
      RecyclerView rvPetTag = ViewBindings.findChildViewById(rootView, id);
      if (rvPetTag == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_back_home;
      TextView tvBackHome = ViewBindings.findChildViewById(rootView, id);
      if (tvBackHome == null) {
        break missingId;
      }

      id = R.id.tv_birth_date;
      TextView tvBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthDate == null) {
        break missingId;
      }

      // tv_birth_date comes before tv_birthday_tips because '_' sorts before 'd'. The order only
      // decides which ID is reported when several are missing.
      id = R.id.tv_birthday_tips;
      TextView tvBirthdayTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayTips == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_leaving_state;
      TextView tvLeavingState = ViewBindings.findChildViewById(rootView, id);
      if (tvLeavingState == null) {
        break missingId;
      }

      id = R.id.tv_liked_count;
      TextView tvLikedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikedCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_neuter;
      TextView tvNeuter = ViewBindings.findChildViewById(rootView, id);
      if (tvNeuter == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // tips1 and tips2 are separate IDs with separate lookups and fields; tips1 is checked first,
      // since '1' sorts before '2'.
      id = R.id.tv_pet_bubble_tips1;
      TextView tvPetBubbleTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPetBubbleTips1 == null) {
        break missingId;
      }

      id = R.id.tv_pet_bubble_tips2;
      TextView tvPetBubbleTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPetBubbleTips2 == null) {
        break missingId;
      }

      id = R.id.tv_pet_days;
      TextView tvPetDays = ViewBindings.findChildViewById(rootView, id);
      if (tvPetDays == null) {
        break missingId;
      }

      id = R.id.tv_pet_tag;
      TextView tvPetTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPetTag == null) {
        break missingId;
      }

      id = R.id.tv_send_message;
      TextView tvSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMessage == null) {
        break missingId;
      }

      id = R.id.tv_together_date;
      TextView tvTogetherDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTogetherDate == null) {
        break missingId;
      }

      id = R.id.tv_together_tips;
      TextView tvTogetherTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTogetherTips == null) {
        break missingId;
      }

      // Only reached when all 29 lookups succeeded. The cast requires fragment_pet_info's root
      // element to be a LinearLayout, matching the declared rootView type.
      return new FragmentPetInfoBinding((LinearLayout) rootView, clOtherPetAvatar, clTitle, flPetAvatar, ivBack, ivLeavingState, ivOtherPetAvatar, ivPetAvatar, ivPetType, ivSex, llLeavingState, rvPetTag, tvAge, tvBackHome, tvBirthDate, tvBirthdayTips, tvCategory, tvEdit, tvLeavingState, tvLikedCount, tvName, tvNeuter, tvNickname, tvPetBubbleTips1, tvPetBubbleTips2, tvPetDays, tvPetTag, tvSendMessage, tvTogetherDate, tvTogetherTips);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message ends
    // in, for example, id/tv_edit; this call runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
