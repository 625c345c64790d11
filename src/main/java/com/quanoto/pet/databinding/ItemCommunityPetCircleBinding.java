/*
 * Binds item_community_pet_circle, whose only exposed view is its FrameLayout root. No child has a
 * field, so bind has nothing to look up and just wraps the root.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.quanoto.pet.R;

  public final class ItemCommunityPetCircleBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final FrameLayout rootView;
  
    private ItemCommunityPetCircleBinding(@androidx.annotation.NonNull FrameLayout rootView
        ) {
      this.rootView = rootView;
    }
  
    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
      return rootView;
    }
  
    @androidx.annotation.NonNull
    public static ItemCommunityPetCircleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }
  
    @androidx.annotation.NonNull
    public static ItemCommunityPetCircleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_community_pet_circle, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
  
    @androidx.annotation.NonNull
    public static ItemCommunityPetCircleBinding bind(@androidx.annotation.NonNull View rootView) {
      // This explicit check takes the place of the per-child lookups in the other bindings; a null
      // root fails here with the message rootView.
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }
  
      // Any root that is not a FrameLayout throws ClassCastException at this cast.
      return new ItemCommunityPetCircleBinding((FrameLayout) rootView);
    }
  }
