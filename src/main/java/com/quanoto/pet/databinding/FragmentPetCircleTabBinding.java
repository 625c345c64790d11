/*
 * Binds the pet-circle tab fragment's TabLayout and ViewPager2, both found under a LinearLayout
 * root. inflate builds the view tree from fragment_pet_circle_tab and passes its root to bind.
 * bind used alone suits a view that was inflated by other means. Only the two widgets are located;
 * nothing here connects the tabs to the pager.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.quanoto.pet.R;

/**
 * View binding for the fragment_pet_circle_tab layout.
 */
public final class FragmentPetCircleTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabCommunity;

  @NonNull
  public final ViewPager2 vpCommunity;

  private FragmentPetCircleTabBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabCommunity, @NonNull ViewPager2 vpCommunity) {
    this.rootView = rootView;
    this.tabCommunity = tabCommunity;
    this.vpCommunity = vpCommunity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given at construction, and the same instance on every call.
    return rootView;
  }

  @NonNull
  public static FragmentPetCircleTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPetCircleTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pet_circle_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs on every inflate, a layout missing tab_community or vp_community fails
    // right at inflation, with a NullPointerException naming that ID, rather than later on first
    // use.
    return bind(root);
  }

  @NonNull
  public static FragmentPetCircleTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_community;
      TabLayout tabCommunity = ViewBindings.findChildViewById(rootView, id);
      if (tabCommunity == null) {
        break missingId;
      }

      id = R.id.vp_community;
      ViewPager2 vpCommunity = ViewBindings.findChildViewById(rootView, id);
      if (vpCommunity == null) {
        break missingId;
      }

      return new FragmentPetCircleTabBinding((LinearLayout) rootView, tabCommunity, vpCommunity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
