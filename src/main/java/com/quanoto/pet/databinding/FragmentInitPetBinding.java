/*
 * Binds the fragment_init_pet layout's nine required child views to final fields. The two inflate
 * overloads end in bind, and bind builds an instance only after every lookup has found its view.
 * The root is cast to LinearLayout when the instance is built.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quanoto.pet.R;

public final class FragmentInitPetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivTabCat;

  @NonNull
  public final AppCompatImageView ivTabDog;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final LinearLayout llTabCat;

  @NonNull
  public final LinearLayout llTabDog;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final View viewTabCat;

  @NonNull
  public final View viewTabDog;

  @NonNull
  public final ViewPager2 vpCategoryType;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentInitPetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivTabCat, @NonNull AppCompatImageView ivTabDog,
      @NonNull LinearLayout llTab, @NonNull LinearLayout llTabCat, @NonNull LinearLayout llTabDog,
      @NonNull TextView tvComplete, @NonNull View viewTabCat, @NonNull View viewTabDog,
      @NonNull ViewPager2 vpCategoryType) {
    this.rootView = rootView;
    this.ivTabCat = ivTabCat;
    this.ivTabDog = ivTabDog;
    this.llTab = llTab;
    this.llTabCat = llTabCat;
    this.llTabDog = llTabDog;
    this.tvComplete = tvComplete;
    this.viewTabCat = viewTabCat;
    this.viewTabDog = viewTabDog;
    this.vpCategoryType = vpCategoryType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInitPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInitPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root gets the parent's layout params without being added by
    // the inflater.
    View root = inflater.inflate(R.layout.fragment_init_pet, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The variable id keeps the last id tried, so after a break it names the first missing view.
   */
  @NonNull
  public static FragmentInitPetBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // Lookups follow this fixed order, so if both ll_tab and tv_complete were absent, only
      // ll_tab would be reported.
      id = R.id.iv_tab_cat;
      AppCompatImageView ivTabCat = ViewBindings.findChildViewById(rootView, id);
      if (ivTabCat == null) {
        break missingId;
      }

      id = R.id.iv_tab_dog;
      AppCompatImageView ivTabDog = ViewBindings.findChildViewById(rootView, id);
      if (ivTabDog == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.ll_tab_cat;
      LinearLayout llTabCat = ViewBindings.findChildViewById(rootView, id);
      if (llTabCat == null) {
        break missingId;
      }

      id = R.id.ll_tab_dog;
      LinearLayout llTabDog = ViewBindings.findChildViewById(rootView, id);
      if (llTabDog == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.view_tab_cat;
      // Typed as plain View, so any view class with this id is accepted.
      View viewTabCat = ViewBindings.findChildViewById(rootView, id);
      if (viewTabCat == null) {
        break missingId;
      }

      id = R.id.view_tab_dog;
      View viewTabDog = ViewBindings.findChildViewById(rootView, id);
      if (viewTabDog == null) {
        break missingId;
      }

      id = R.id.vp_category_type;
      // Assigning to ViewPager2 casts the found view, so a view of another class with this id
      // throws ClassCastException.
      ViewPager2 vpCategoryType = ViewBindings.findChildViewById(rootView, id);
      if (vpCategoryType == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast fails if the root is not a
      // LinearLayout.
      return new FragmentInitPetBinding((LinearLayout) rootView, ivTabCat, ivTabDog, llTab,
          llTabCat, llTabDog, tvComplete, viewTabCat, viewTabDog, vpCategoryType);
    }
    // Converts the failed numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
