/*
 * Binds a LinearLayout-rooted item made of a rounded image and a text view, exposed as petImage
 * and petName. inflate builds the views, and bind resolves both ids, returning an instance only
 * when both are present.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quanoto.pet.R;
import com.quanoto.pet.infra.base.ui.components.roundedimageview.RoundedImageView;

/**
 * View binding for the pet_item layout.
 */
public final class PetItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView petImage;

  @NonNull
  public final TextView petName;

  private PetItemBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView petImage,
      @NonNull TextView petName) {
    this.rootView = rootView;
    this.petImage = petImage;
    this.petName = petName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this item's root. parent still supplies
    // layout params when it is non-null.
    View root = inflater.inflate(R.layout.pet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetItemBinding bind(@NonNull View rootView) {
    int id;
    // pet_image is checked before pet_name, so if both are missing the error names pet_image.
    missingId: {
      id = R.id.pet_image;
      RoundedImageView petImage = ViewBindings.findChildViewById(rootView, id);
      if (petImage == null) {
        break missingId;
      }

      id = R.id.pet_name;
      TextView petName = ViewBindings.findChildViewById(rootView, id);
      if (petName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or it throws ClassCastException.
      return new PetItemBinding((LinearLayout) rootView, petImage, petName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
