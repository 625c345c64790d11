/*
 * Provides typed references to a confirm button and a RecyclerView in the pet-voice dialog, whose
 * root is a LinearLayout. inflate builds the view tree from dialog_pet_voice and delegates to
 * bind. bind requires both IDs to be present and otherwise throws a NullPointerException naming
 * the one it could not find.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.quanoto.pet.R;

/**
 * View binding for the dialog_pet_voice layout.
 */
public final class DialogPetVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final RecyclerView rvVoice;

  private DialogPetVoiceBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnConfirm, @NonNull RecyclerView rvVoice) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.rvVoice = rvVoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPetVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPetVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pet_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPetVoiceBinding bind(@NonNull View rootView) {
    int id;
    // btn_confirm is checked before rv_voice, so when both are absent the error names only
    // btn_confirm.
    missingId: {
      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rv_voice;
      RecyclerView rvVoice = ViewBindings.findChildViewById(rootView, id);
      if (rvVoice == null) {
        break missingId;
      }

      return new DialogPetVoiceBinding((LinearLayout) rootView, btnConfirm, rvVoice);
    }
    // getResourceName gives the full package:type/entry name instead of a bare integer, so for a
    // missing list the message ends in id/rv_voice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
