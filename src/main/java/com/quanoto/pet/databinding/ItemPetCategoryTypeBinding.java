/*
 * Exposes the single RecyclerView of a LinearLayout-rooted layout. Nothing here sets an adapter or
 * layout manager on it. The inflate calls feed bind, which resolves the list by id once.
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
import com.quanoto.pet.R;

/**
 * View binding for the item_pet_category_type layout.
 */
public final class ItemPetCategoryTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCategoryType;

  private ItemPetCategoryTypeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvCategoryType) {
    this.rootView = rootView;
    this.rvCategoryType = rvCategoryType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetCategoryTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached and is built without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetCategoryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below rather than passed here. With attachToRoot true, inflate
    // would return the parent instead of the inflated view, and bind would receive the wrong root.
    View root = inflater.inflate(R.layout.item_pet_category_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetCategoryTypeBinding bind(@NonNull View rootView) {
    int id;
    // A null from the lookup means rv_category_type is not under rootView, and control jumps to
    // the throw below.
    missingId: {
      id = R.id.rv_category_type;
      RecyclerView rvCategoryType = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryType == null) {
        break missingId;
      }

      return new ItemPetCategoryTypeBinding((LinearLayout) rootView, rvCategoryType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
