/*
 * Binds five views of a FrameLayout-rooted layout: a MaterialCardView, three image views and a
 * text view. Callers obtain an instance through inflate or bind, then read or update these fields
 * directly. The class keeps no state beyond the references set once in the constructor.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.quanoto.pet.R;

/**
 * View binding for the item_pet_training_instruction layout.
 */
public final class ItemPetTrainingInstructionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView mcvInstruction;

  @NonNull
  public final ImageView ivInstruction;

  @NonNull
  public final ImageView ivPlayBg;

  @NonNull
  public final ImageView ivPlayCommand;

  @NonNull
  public final TextView tvInstruction;

  /**
   * All six references are final and set only here, so a binding always points at the same view
   * tree.
   */
  private ItemPetTrainingInstructionBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView mcvInstruction, @NonNull ImageView ivInstruction, @NonNull ImageView ivPlayBg, @NonNull ImageView ivPlayCommand, @NonNull TextView tvInstruction) {
    this.rootView = rootView;
    this.mcvInstruction = mcvInstruction;
    this.ivInstruction = ivInstruction;
    this.ivPlayBg = ivPlayBg;
    this.ivPlayCommand = ivPlayCommand;
    this.tvInstruction = tvInstruction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetTrainingInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built from the layout alone, and the caller adds it wherever it
    // is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetTrainingInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching, so the value passed to bind is this layout's root and
    // not parent.
    View root = inflater.inflate(R.layout.item_pet_training_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetTrainingInstructionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run card, instruction image, play background, play command, text. The first missing
    // one ends the block with id set to it.
    missingId: {
      id = R.id.mcv_instruction;
      MaterialCardView mcvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (mcvInstruction == null) {
        break missingId;
      }

      id = R.id.iv_instruction;
      ImageView ivInstruction = ViewBindings.findChildViewById(rootView, id);
      if (ivInstruction == null) {
        break missingId;
      }

      id = R.id.iv_play_bg;
      ImageView ivPlayBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayBg == null) {
        break missingId;
      }

      id = R.id.iv_play_command;
      ImageView ivPlayCommand = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayCommand == null) {
        break missingId;
      }

      id = R.id.tv_instruction;
      TextView tvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction == null) {
        break missingId;
      }

      return new ItemPetTrainingInstructionBinding((FrameLayout) rootView, mcvInstruction, ivInstruction, ivPlayBg, ivPlayCommand, tvInstruction);
    }
    // Example: if iv_play_bg is absent, the card and iv_instruction are found, id is
    // R.id.iv_play_bg, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
