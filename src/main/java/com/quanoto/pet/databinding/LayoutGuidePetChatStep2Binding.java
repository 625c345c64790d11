/*
 * Exposes the views of the layout_guide_pet_chat_step2 resource: the root ConstraintLayout twice,
 * as rootView and as clGuide1, plus twelve looked-up children that include the app-defined
 * KLPlayStateIcon and RoundedImageView. Either inflate overload ends in bind. bind performs the
 * lookups in declaration order and either returns a fully populated binding or throws for the
 * first absent ID. Each binding holds references into exactly one inflated view tree, and nothing
 * is shared between instances.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;
import com.quanoto.pet.infra.base.ui.components.roundedimageview.RoundedImageView;
import com.quanoto.pet.widdget.button.KLPlayStateIcon;

public final class LayoutGuidePetChatStep2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clGuide1;

  @NonNull
  public final ConstraintLayout clTips;

  /**
   * The declared type is the app's KLPlayStateIcon, so the view found under fr_play must be of
   * that class or a subclass of it.
   */
  @NonNull
  public final KLPlayStateIcon frPlay;

  @NonNull
  public final AppCompatImageView ivTouch;

  @NonNull
  public final AppCompatImageView ivWave;

  @NonNull
  public final RoundedImageView rivUser;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvJump;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPetBubbleTips;

  @NonNull
  public final TextView tvTimeLength;

  /**
   * This field is typed as a plain View, so any widget carrying the view_line ID satisfies the
   * lookup.
   */
  @NonNull
  public final View viewLine;

  private LayoutGuidePetChatStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clGuide1,
      @NonNull ConstraintLayout clTips, @NonNull KLPlayStateIcon frPlay,
      @NonNull AppCompatImageView ivTouch, @NonNull AppCompatImageView ivWave,
      @NonNull RoundedImageView rivUser, @NonNull TextView tvContent, @NonNull TextView tvJump,
      @NonNull TextView tvNext, @NonNull TextView tvPetBubbleTips, @NonNull TextView tvTimeLength,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clGuide1 = clGuide1;
    this.clTips = clTips;
    this.frPlay = frPlay;
    this.ivTouch = ivTouch;
    this.ivWave = ivWave;
    this.rivUser = rivUser;
    this.tvContent = tvContent;
    this.tvJump = tvJump;
    this.tvNext = tvNext;
    this.tvPetBubbleTips = tvPetBubbleTips;
    this.tvTimeLength = tvTimeLength;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuidePetChatStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root element's layout_ attributes, because nothing
    // exists to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuidePetChatStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so this call never adds the view. The explicit addView below does that,
    // and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_guide_pet_chat_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuidePetChatStep2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // clGuide1 is the root itself, taken between two lookups. It assigns no id, so a later
      // failure still reports the child then being searched.
      ConstraintLayout clGuide1 = (ConstraintLayout) rootView;

      id = R.id.cl_tips;
      ConstraintLayout clTips = ViewBindings.findChildViewById(rootView, id);
      if (clTips == null) {
        break missingId;
      }

      id = R.id.fr_play;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view under fr_play of another class raises ClassCastException instead of the missing-view
      // error.
      KLPlayStateIcon frPlay = ViewBindings.findChildViewById(rootView, id);
      if (frPlay == null) {
        break missingId;
      }

      id = R.id.iv_touch;
      AppCompatImageView ivTouch = ViewBindings.findChildViewById(rootView, id);
      if (ivTouch == null) {
        break missingId;
      }

      id = R.id.iv_wave;
      AppCompatImageView ivWave = ViewBindings.findChildViewById(rootView, id);
      if (ivWave == null) {
        break missingId;
      }

      id = R.id.riv_user;
      RoundedImageView rivUser = ViewBindings.findChildViewById(rootView, id);
      if (rivUser == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_pet_bubble_tips;
      TextView tvPetBubbleTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPetBubbleTips == null) {
        break missingId;
      }

      id = R.id.tv_time_length;
      TextView tvTimeLength = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLength == null) {
        break missingId;
      }

      // This is the last check. If only view_line is missing, the eleven earlier lookups have
      // succeeded and the message ends with id/view_line.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new LayoutGuidePetChatStep2Binding((ConstraintLayout) rootView, clContent, clGuide1,
          clTips, frPlay, ivTouch, ivWave, rivUser, tvContent, tvJump, tvNext, tvPetBubbleTips,
          tvTimeLength, viewLine);
    }
    // Reached only through a break, with id set to the child that was absent. getResourceName
    // turns that ID into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
