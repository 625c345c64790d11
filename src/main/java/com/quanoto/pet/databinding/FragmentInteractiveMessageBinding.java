/*
 * Binds the fragment_interactive_message layout's three required children to final fields. The
 * inflate overloads end in bind, which looks each child up by id and builds an instance only when
 * all three are found.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quanoto.pet.R;

public final class FragmentInteractiveMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TabLayout tabMessage;

  @NonNull
  public final ViewPager2 vpMessage;

  /**
   * Private, so bind is the only source of instances.
   */
  private FragmentInteractiveMessageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull TabLayout tabMessage,
      @NonNull ViewPager2 vpMessage) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tabMessage = tabMessage;
    this.vpMessage = vpMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInteractiveMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInteractiveMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the root is added below only when attachToParent
    // is true, which also requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_interactive_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInteractiveMessageBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // A break skips the return and reaches the throw, with id still holding the id that was not
    // found.
    missingId: {
      // iv_back is checked first, so if it is missing, the other two are never looked up.
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tab_message;
      TabLayout tabMessage = ViewBindings.findChildViewById(rootView, id);
      if (tabMessage == null) {
        break missingId;
      }

      id = R.id.vp_message;
      ViewPager2 vpMessage = ViewBindings.findChildViewById(rootView, id);
      if (vpMessage == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast needs the root to be a LinearLayout.
      return new FragmentInteractiveMessageBinding((LinearLayout) rootView, ivBack, tabMessage,
          vpMessage);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
