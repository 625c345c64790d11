/*
 * Wraps a FrameLayout-rooted layout with one image view, ivQaType. bind finds it after either
 * inflate overload creates the views.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quanoto.pet.R;

/**
 * View binding for the item_pet_qa_type layout.
 */
public final class ItemPetQaTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Non-null once constructed, because bind throws instead of building an instance when the lookup
   * fails.
   */
  @NonNull
  public final ImageView ivQaType;

  private ItemPetQaTypeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivQaType) {
    this.rootView = rootView;
    this.ivQaType = ivQaType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetQaTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetQaTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fixed. parent only affects layout params, unless attachToParent asks
    // addView to add the root to it.
    View root = inflater.inflate(R.layout.item_pet_qa_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetQaTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If iv_qa_type is missing, id already holds it, so the message below names exactly that id.
      id = R.id.iv_qa_type;
      ImageView ivQaType = ViewBindings.findChildViewById(rootView, id);
      if (ivQaType == null) {
        break missingId;
      }

      return new ItemPetQaTypeBinding((FrameLayout) rootView, ivQaType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
