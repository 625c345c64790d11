/*
 * Binds the fragment_guide_page layout, exposing its ConstraintLayout root, a BannerViewPager, an
 * IndicatorView and a TextView as final fields. inflate creates the view tree and passes its root
 * to bind. bind looks up the three children in order and either builds the binding or throws,
 * naming the first missing id.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public final class FragmentGuidePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager bannerGuide;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final TextView tvStart;

  private FragmentGuidePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerGuide, @NonNull IndicatorView indicatorView,
      @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.bannerGuide = bannerGuide;
    this.indicatorView = indicatorView;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToRoot true, parent must be non-null, because the root is added to it with addView
   * after inflating.
   */
  @NonNull
  public static FragmentGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.fragment_guide_page, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuidePageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Checked first, so if banner_guide and tv_start are both missing, the message names
      // banner_guide.
      id = R.id.banner_guide;
      BannerViewPager bannerGuide = ViewBindings.findChildViewById(rootView, id);
      if (bannerGuide == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // All three children are known to be non-null here; the cast requires the root itself to be
      // a ConstraintLayout.
      return new FragmentGuidePageBinding((ConstraintLayout) rootView, bannerGuide, indicatorView,
          tvStart);
    }
    // Only reached through a break, when id holds the child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
