/*
 * Exposes the views of the layout_guide_pet_chat_step3 resource, whose root is published as
 * clGuide3 next to two image views and three text views. inflate builds the view tree and hands it
 * to bind. bind resolves the children in the order iv_menu, iv_touch, tv_jump, tv_next,
 * tv_pet_bubble_tips and throws at the first one missing.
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

public final class LayoutGuidePetChatStep3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clGuide3 is the same object that getRoot returns, since bind stores the root in both fields.
   */
  @NonNull
  public final ConstraintLayout clGuide3;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final AppCompatImageView ivTouch;

  @NonNull
  public final TextView tvJump;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPetBubbleTips;

  private LayoutGuidePetChatStep3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGuide3, @NonNull AppCompatImageView ivMenu,
      @NonNull AppCompatImageView ivTouch, @NonNull TextView tvJump, @NonNull TextView tvNext,
      @NonNull TextView tvPetBubbleTips) {
    this.rootView = rootView;
    this.clGuide3 = clGuide3;
    this.ivMenu = ivMenu;
    this.ivTouch = ivTouch;
    this.tvJump = tvJump;
    this.tvNext = tvNext;
    this.tvPetBubbleTips = tvPetBubbleTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuidePetChatStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuidePetChatStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the root is added once at most, by the explicit addView
    // that follows.
    View root = inflater.inflate(R.layout.layout_guide_pet_chat_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuidePetChatStep3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any id is assigned, so a root that is not a ConstraintLayout fails
      // with ClassCastException rather than the missing-view message.
      ConstraintLayout clGuide3 = (ConstraintLayout) rootView;

      id = R.id.iv_menu;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_touch;
      AppCompatImageView ivTouch = ViewBindings.findChildViewById(rootView, id);
      if (ivTouch == null) {
        break missingId;
      }

      // A layout that has iv_menu and iv_touch but lacks tv_jump stops here. The error then names
      // tv_jump, and tv_next and tv_pet_bubble_tips are never searched.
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

      return new LayoutGuidePetChatStep3Binding((ConstraintLayout) rootView, clGuide3, ivMenu,
          ivTouch, tvJump, tvNext, tvPetBubbleTips);
    }
    // The exception message joins the fixed prefix with the resource name of the ID held in id
    // when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
