/*
 * Gives typed access to the views of the pet training layout. Both inflate overloads inflate that
 * layout and pass the result to bind, which can also be called on a view inflated elsewhere. bind
 * looks up six required child views in a fixed order and builds the object only when all are
 * found; otherwise it throws for the first one missing. All fields are final, so one instance
 * keeps the same views for its whole life.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quanoto.pet.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public final class FragmentPetTrainingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerViewPager bannerTraining;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TabLayout tabTraining;

  @NonNull
  public final ViewPager2 vpTraining;

  private FragmentPetTrainingBinding(@NonNull LinearLayout rootView,
      @NonNull BannerViewPager bannerTraining, @NonNull ConstraintLayout clBanner,
      @NonNull IndicatorView indicatorView, @NonNull AppCompatImageView ivBack,
      @NonNull TabLayout tabTraining, @NonNull ViewPager2 vpTraining) {
    this.rootView = rootView;
    this.bannerTraining = bannerTraining;
    this.clBanner = clBanner;
    this.indicatorView = indicatorView;
    this.ivBack = ivBack;
    this.tabTraining = tabTraining;
    this.vpTraining = vpTraining;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPetTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated view gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPetTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the parent only supplies layout params; attaching is
    // done below by addView, and attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.fragment_pet_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPetTrainingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so on a break id names exactly the view that was not
    // found, and only the first missing view is ever reported.
    missingId: {
      id = R.id.banner_training;
      BannerViewPager bannerTraining = ViewBindings.findChildViewById(rootView, id);
      if (bannerTraining == null) {
        break missingId;
      }

      id = R.id.cl_banner;
      ConstraintLayout clBanner = ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tab_training;
      TabLayout tabTraining = ViewBindings.findChildViewById(rootView, id);
      if (tabTraining == null) {
        break missingId;
      }

      id = R.id.vp_training;
      ViewPager2 vpTraining = ViewBindings.findChildViewById(rootView, id);
      if (vpTraining == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view, so every field of the new object is
      // non-null.
      return new FragmentPetTrainingBinding((LinearLayout) rootView, bannerTraining, clBanner,
          indicatorView, ivBack, tabTraining, vpTraining);
    }
    // Turns the numeric ID into its resource name, for example one ending in iv_back, so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
