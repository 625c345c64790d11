/*
 * Holds the rounded banner image of a FrameLayout-rooted layout. bind finds it by id and stores it
 * beside the root, and both inflate overloads end in bind.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quanoto.pet.R;
import com.quanoto.pet.infra.base.ui.components.roundedimageview.RoundedImageView;

/**
 * View binding for the item_pet_training_banner layout.
 */
public final class ItemPetTrainingBannerBinding implements ViewBinding {
  /**
   * Typed FrameLayout because bind casts the given root to it. A different root type fails there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView ivBanner;

  private ItemPetTrainingBannerBinding(@NonNull FrameLayout rootView, @NonNull RoundedImageView ivBanner) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetTrainingBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetTrainingBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the view returned and bound is this layout's root, not
    // parent.
    View root = inflater.inflate(R.layout.item_pet_training_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetTrainingBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_banner must be a RoundedImageView, or the typed assignment from the lookup throws
      // ClassCastException.
      id = R.id.iv_banner;
      RoundedImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      return new ItemPetTrainingBannerBinding((FrameLayout) rootView, ivBanner);
    }
    // Example: a root with no iv_banner descendant produces a message ending in that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
