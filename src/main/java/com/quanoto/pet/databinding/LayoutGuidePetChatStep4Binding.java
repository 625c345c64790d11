/*
 * Exposes the views of the layout_guide_pet_chat_step4 resource: the root ConstraintLayout,
 * published both as rootView and clGuide1, two image views and two text views. The inflate
 * overloads create the tree and pass it to bind. bind checks iv_community, iv_touch, tv_next and
 * tv_pet_bubble_tips in that order and returns a binding only when all four are present, otherwise
 * throwing for the first one missing.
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

public final class LayoutGuidePetChatStep4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This refers to the root view itself, not a child, so it is never null once bind has succeeded.
   */
  @NonNull
  public final ConstraintLayout clGuide1;

  @NonNull
  public final AppCompatImageView ivCommunity;

  @NonNull
  public final AppCompatImageView ivTouch;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPetBubbleTips;

  private LayoutGuidePetChatStep4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGuide1, @NonNull AppCompatImageView ivCommunity,
      @NonNull AppCompatImageView ivTouch, @NonNull TextView tvNext,
      @NonNull TextView tvPetBubbleTips) {
    this.rootView = rootView;
    this.clGuide1 = clGuide1;
    this.ivCommunity = ivCommunity;
    this.ivTouch = ivTouch;
    this.tvNext = tvNext;
    this.tvPetBubbleTips = tvPetBubbleTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuidePetChatStep4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuidePetChatStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true, so the view is added to parent
    // exactly once, by the addView below. That call needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_guide_pet_chat_step4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuidePetChatStep4Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up, so it cannot trigger the missing-ID path. The cast
      // throws ClassCastException for any other root type.
      ConstraintLayout clGuide1 = (ConstraintLayout) rootView;

      id = R.id.iv_community;
      AppCompatImageView ivCommunity = ViewBindings.findChildViewById(rootView, id);
      if (ivCommunity == null) {
        break missingId;
      }

      id = R.id.iv_touch;
      AppCompatImageView ivTouch = ViewBindings.findChildViewById(rootView, id);
      if (ivTouch == null) {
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

      // Every required child was found, so the private constructor receives only non-null views.
      return new LayoutGuidePetChatStep4Binding((ConstraintLayout) rootView, clGuide1, ivCommunity,
          ivTouch, tvNext, tvPetBubbleTips);
    }
    // id holds whichever of the four IDs failed. For example, a missing tv_next yields a message
    // ending in id/tv_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
