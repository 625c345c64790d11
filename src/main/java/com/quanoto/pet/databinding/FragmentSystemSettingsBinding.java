/*
 * Binds R.layout.fragment_system_settings: four SwitchButton controls, the containers and titles
 * around them, and an included toolbar wrapped in LayoutRlToolbarBinding. inflate builds the tree
 * and passes it to bind, which looks each view up in field order, stops at the first absent id and
 * throws with its resource name, so a returned instance never has a null field. The LinearLayout
 * root is stored twice, as rootView and as llSettings.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class FragmentSystemSettingsBinding implements ViewBinding {
  /**
   * Outermost view; the same object as llSettings, since bind casts the one passed view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clPushInteractionMessage;

  @NonNull
  public final ConstraintLayout clPushPetCare;

  @NonNull
  public final LinearLayout llLocalNotification;

  @NonNull
  public final LinearLayout llSettings;

  @NonNull
  public final ConstraintLayout llyRecommend;

  /**
   * Nested binding of the included toolbar; bind wraps the view found under R.id.rl_toolbar.
   */
  @NonNull
  public final LayoutRlToolbarBinding rlToolbar;

  @NonNull
  public final SwitchButton switchLocalNotification;

  @NonNull
  public final SwitchButton switchPersonalizedRecommendation;

  @NonNull
  public final SwitchButton switchPushInteractionMessage;

  @NonNull
  public final SwitchButton switchPushPetCare;

  @NonNull
  public final AppCompatTextView tvInteractionTitle;

  @NonNull
  public final AppCompatTextView tvPushCareTitle;

  @NonNull
  public final AppCompatTextView tvRecommend;

  @NonNull
  public final AppCompatTextView tvRecommendTitle;

  /**
   * Private; only bind constructs instances, after every view has been checked.
   */
  private FragmentSystemSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clPushInteractionMessage,
      @NonNull ConstraintLayout clPushPetCare, @NonNull LinearLayout llLocalNotification,
      @NonNull LinearLayout llSettings, @NonNull ConstraintLayout llyRecommend,
      @NonNull LayoutRlToolbarBinding rlToolbar, @NonNull SwitchButton switchLocalNotification,
      @NonNull SwitchButton switchPersonalizedRecommendation,
      @NonNull SwitchButton switchPushInteractionMessage, @NonNull SwitchButton switchPushPetCare,
      @NonNull AppCompatTextView tvInteractionTitle, @NonNull AppCompatTextView tvPushCareTitle,
      @NonNull AppCompatTextView tvRecommend, @NonNull AppCompatTextView tvRecommendTitle) {
    this.rootView = rootView;
    this.clPushInteractionMessage = clPushInteractionMessage;
    this.clPushPetCare = clPushPetCare;
    this.llLocalNotification = llLocalNotification;
    this.llSettings = llSettings;
    this.llyRecommend = llyRecommend;
    this.rlToolbar = rlToolbar;
    this.switchLocalNotification = switchLocalNotification;
    this.switchPersonalizedRecommendation = switchPersonalizedRecommendation;
    this.switchPushInteractionMessage = switchPushInteractionMessage;
    this.switchPushPetCare = switchPushPetCare;
    this.tvInteractionTitle = tvInteractionTitle;
    this.tvPushCareTitle = tvPushCareTitle;
    this.tvRecommend = tvRecommend;
    this.tvRecommendTitle = tvRecommendTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that llSettings holds.
    return rootView;
  }

  @NonNull
  public static FragmentSystemSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSystemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root rather than the parent; the parent
    // only supplies LayoutParams and the view is added to it by hand.
    View root = inflater.inflate(R.layout.fragment_system_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSystemSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, cl_push_interaction_message first and tv_recommend_title last;
    // the first one not found stops the search and is the one reported.
    missingId: {
      id = R.id.cl_push_interaction_message;
      // findChildViewById is generic, so the view's class is checked only by the cast at this
      // assignment; a view of another class under this id throws ClassCastException, not the
      // missing-view error.
      ConstraintLayout clPushInteractionMessage = ViewBindings.findChildViewById(rootView, id);
      if (clPushInteractionMessage == null) {
        break missingId;
      }

      id = R.id.cl_push_pet_care;
      ConstraintLayout clPushPetCare = ViewBindings.findChildViewById(rootView, id);
      if (clPushPetCare == null) {
        break missingId;
      }

      id = R.id.ll_local_notification;
      LinearLayout llLocalNotification = ViewBindings.findChildViewById(rootView, id);
      if (llLocalNotification == null) {
        break missingId;
      }

      // The root itself fills llSettings; it is never looked up by id, so it can never be the
      // missing view reported below.
      LinearLayout llSettings = (LinearLayout) rootView;

      id = R.id.lly_recommend;
      ConstraintLayout llyRecommend = ViewBindings.findChildViewById(rootView, id);
      if (llyRecommend == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      View rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }
      // Wrapped right after the null check, before any of the switches is looked up.
      LayoutRlToolbarBinding binding_rlToolbar = LayoutRlToolbarBinding.bind(rlToolbar);

      id = R.id.switch_local_notification;
      SwitchButton switchLocalNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchLocalNotification == null) {
        break missingId;
      }

      id = R.id.switch_personalized_recommendation;
      SwitchButton switchPersonalizedRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (switchPersonalizedRecommendation == null) {
        break missingId;
      }

      id = R.id.switch_push_interaction_message;
      SwitchButton switchPushInteractionMessage = ViewBindings.findChildViewById(rootView, id);
      if (switchPushInteractionMessage == null) {
        break missingId;
      }

      id = R.id.switch_push_pet_care;
      SwitchButton switchPushPetCare = ViewBindings.findChildViewById(rootView, id);
      if (switchPushPetCare == null) {
        break missingId;
      }

      id = R.id.tv_interaction_title;
      AppCompatTextView tvInteractionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInteractionTitle == null) {
        break missingId;
      }

      id = R.id.tv_push_care_title;
      AppCompatTextView tvPushCareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPushCareTitle == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      AppCompatTextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_recommend_title;
      AppCompatTextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen id lookups succeeded.
      return new FragmentSystemSettingsBinding((LinearLayout) rootView, clPushInteractionMessage,
          clPushPetCare, llLocalNotification, llSettings, llyRecommend, binding_rlToolbar,
          switchLocalNotification, switchPersonalizedRecommendation, switchPushInteractionMessage,
          switchPushPetCare, tvInteractionTitle, tvPushCareTitle, tvRecommend, tvRecommendTitle);
    }
    // Example: with every view present except switch_push_pet_care, id is
    // R.id.switch_push_pet_care here, and the thrown message carries its resource name rather than
    // its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
