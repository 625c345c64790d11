/*
 * Gives typed access to the layout_guide_pet_chat_step1 resource, whose root ConstraintLayout is
 * exposed as clGuide1 alongside one looked-up text view. Instances come from inflate or bind, and
 * bind fails fast with an exception that names the missing child.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

public final class LayoutGuidePetChatStep1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGuide1;

  @NonNull
  public final TextView tvJump;

  private LayoutGuidePetChatStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGuide1, @NonNull TextView tvJump) {
    this.rootView = rootView;
    this.clGuide1 = clGuide1;
    this.tvJump = tvJump;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuidePetChatStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuidePetChatStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the optional parent only contributes layout params, and adding
    // happens below. Calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_guide_pet_chat_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuidePetChatStep1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root needs no lookup, so no ID is assigned for it. This cast throws ClassCastException
      // if the inflated root is not a ConstraintLayout.
      ConstraintLayout clGuide1 = (ConstraintLayout) rootView;

      id = R.id.tv_jump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      return new LayoutGuidePetChatStep1Binding((ConstraintLayout) rootView, clGuide1, tvJump);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
