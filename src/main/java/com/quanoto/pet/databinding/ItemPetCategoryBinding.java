/*
 * Wraps a FrameLayout-rooted layout that holds an inner LinearLayout, a rounded image and a text
 * view, and exposes all three as fields. Creation goes from inflate to bind, or straight to bind
 * for a view inflated elsewhere. bind throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quanoto.pet.R;
import com.quanoto.pet.infra.base.ui.components.roundedimageview.RoundedImageView;

/**
 * View binding for the item_pet_category layout.
 */
public final class ItemPetCategoryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Typed as FrameLayout to match the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llCategory;

  @NonNull
  public final RoundedImageView rivCategory;

  @NonNull
  public final TextView tvCategory;

  private ItemPetCategoryBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llCategory, @NonNull RoundedImageView rivCategory, @NonNull TextView tvCategory) {
    this.rootView = rootView;
    this.llCategory = llCategory;
    this.rivCategory = rivCategory;
    this.tvCategory = tvCategory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root correct layout params without adding
    // it. The addView below adds it only when asked.
    View root = inflater.inflate(R.layout.item_pet_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Checks ll_category, riv_category and tv_category in that order. For example, if only
    // riv_category is missing, ll_category is found first and id ends as R.id.riv_category.
    missingId: {
      id = R.id.ll_category;
      LinearLayout llCategory = ViewBindings.findChildViewById(rootView, id);
      if (llCategory == null) {
        break missingId;
      }

      id = R.id.riv_category;
      RoundedImageView rivCategory = ViewBindings.findChildViewById(rootView, id);
      if (rivCategory == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      return new ItemPetCategoryBinding((FrameLayout) rootView, llCategory, rivCategory, tvCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
