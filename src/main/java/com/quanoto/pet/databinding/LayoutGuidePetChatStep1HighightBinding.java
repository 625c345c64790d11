/*
 * Holds typed references to the six child views of the layout_guide_pet_chat_step1_highight
 * resource: two image views, a linear layout and three text views. Callers get an instance from
 * inflate or bind. bind looks the children up in a fixed order and stops at the first one absent,
 * so only the earliest missing ID is ever reported.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

/**
 * Instances come only from the static factories, because the constructor is private and expects
 * every view to be already resolved and non-null.
 */
public final class LayoutGuidePetChatStep1HighightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCameraRecord;

  @NonNull
  public final AppCompatImageView ivChangeInput;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPetBubbleTips;

  @NonNull
  public final TextView tvRecord;

  private LayoutGuidePetChatStep1HighightBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCameraRecord, @NonNull AppCompatImageView ivChangeInput,
      @NonNull LinearLayout llRecord, @NonNull TextView tvNext, @NonNull TextView tvPetBubbleTips,
      @NonNull TextView tvRecord) {
    this.rootView = rootView;
    this.ivCameraRecord = ivCameraRecord;
    this.ivChangeInput = ivChangeInput;
    this.llRecord = llRecord;
    this.tvNext = tvNext;
    this.tvPetBubbleTips = tvPetBubbleTips;
    this.tvRecord = tvRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuidePetChatStep1HighightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuidePetChatStep1HighightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so attachToParent alone decides whether parent
    // receives it. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_guide_pet_chat_step1_highight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuidePetChatStep1HighightBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before every lookup, so after a break it names the failing child. For
    // example, if iv_camera_record and iv_change_input exist but ll_record does not, the message
    // reports ll_record and the three text views are never searched.
    missingId: {
      id = R.id.iv_camera_record;
      AppCompatImageView ivCameraRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraRecord == null) {
        break missingId;
      }

      id = R.id.iv_change_input;
      AppCompatImageView ivChangeInput = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeInput == null) {
        break missingId;
      }

      id = R.id.ll_record;
      LinearLayout llRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRecord == null) {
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

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      // This point is reached only when all six lookups succeeded. The root cast still throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutGuidePetChatStep1HighightBinding((ConstraintLayout) rootView, ivCameraRecord,
          ivChangeInput, llRecord, tvNext, tvPetBubbleTips, tvRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
