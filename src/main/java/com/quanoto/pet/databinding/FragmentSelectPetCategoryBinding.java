/*
 * Binds the fragment_select_pet_category layout, a LinearLayout root holding a pet-category list
 * and a next button. inflate creates the layout and passes the root to bind, which requires both
 * children and throws when either is missing.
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

public final class FragmentSelectPetCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final RecyclerView rcyPetCategory;

  /**
   * Reached only through bind, after both lookups have returned non-null views.
   */
  private FragmentSelectPetCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull RecyclerView rcyPetCategory) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.rcyPetCategory = rcyPetCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectPetCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectPetCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the value returned is the layout root; attachToParent then
    // adds it to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_select_pet_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectPetCategoryBinding bind(@NonNull View rootView) {
    int id;
    // The button is checked first, so if both views are missing, the error names btn_next.
    missingId: {
      id = R.id.btn_next;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.rcy_pet_category;
      RecyclerView rcyPetCategory = ViewBindings.findChildViewById(rootView, id);
      if (rcyPetCategory == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentSelectPetCategoryBinding((LinearLayout) rootView, btnNext,
          rcyPetCategory);
    }
    // The ID still held from the failed lookup is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
