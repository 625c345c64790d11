/*
 * Gathers the views of the main coordinator layout into typed fields: an app bar, a tab layout, a
 * view pager, a publish container, two image icons and a notification text view. Both inflate
 * overloads feed the inflated root into bind. bind checks each required id in order, reuses the
 * root itself as main, and constructs the binding only after all lookups pass. A missing view ends
 * the call with a NullPointerException that carries the resource name.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.quanoto.pet.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout fabPublish;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivNotification;

  /**
   * The CoordinatorLayout root exposed publicly; it is the same object getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final TextView notificationDot;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout fabPublish,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivNotification,
      @NonNull CoordinatorLayout main, @NonNull TextView notificationDot,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.fabPublish = fabPublish;
    this.ivBack = ivBack;
    this.ivNotification = ivNotification;
    this.main = main;
    this.notificationDot = notificationDot;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done by addView after inflation. A true attachToParent therefore needs a
   * non-null parent, and bind always receives the inflated root.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before every lookup lets all the break statements share one error path that still
    // knows which view was missing.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fab_publish;
      LinearLayout fabPublish = ViewBindings.findChildViewById(rootView, id);
      if (fabPublish == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_notification;
      AppCompatImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      // Taken from rootView rather than looked up, since findChildViewById does not match the view
      // it starts from. The cast fails with ClassCastException for any other root type.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.notification_dot;
      TextView notificationDot = ViewBindings.findChildViewById(rootView, id);
      if (notificationDot == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMainBinding((CoordinatorLayout) rootView, appBarLayout, fabPublish,
          ivBack, ivNotification, main, notificationDot, tabLayout, viewPager);
    }
    // Example: if view_pager is absent, every earlier lookup has passed, id equals
    // R.id.view_pager, and the exception message names it as package:id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
