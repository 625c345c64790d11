/*
 * Binds the layout_title_simple layout, a ConstraintLayout title bar containing a FrameLayout, two
 * ImageViews and two TextViews, into typed public fields. inflate creates the root detached,
 * attaches it to a parent on request and passes it to bind. bind resolves the five children in a
 * fixed order and throws with the resource name of the first one that is absent.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

public final class LayoutTitleSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frMenuRight;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTopMenu;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopMenu;

  private LayoutTitleSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frMenuRight, @NonNull ImageView ivBack, @NonNull ImageView ivTopMenu,
      @NonNull TextView tvTitle, @NonNull TextView tvTopMenu) {
    this.rootView = rootView;
    this.frMenuRight = frMenuRight;
    this.ivBack = ivBack;
    this.ivTopMenu = ivTopMenu;
    this.tvTitle = tvTitle;
    this.tvTopMenu = tvTopMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root. addView below throws if
    // attachToParent is true but the parent is null.
    View root = inflater.inflate(R.layout.layout_title_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleSimpleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The lookups run fr_menu_right, iv_back, iv_top_menu, tv_title, tv_top_menu, and id holds the
    // current one. For example, if only iv_top_menu is missing, the first two lookups pass, the
    // message names iv_top_menu, and the last two are never searched.
    missingId: {
      id = R.id.fr_menu_right;
      FrameLayout frMenuRight = ViewBindings.findChildViewById(rootView, id);
      if (frMenuRight == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_top_menu;
      ImageView ivTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivTopMenu == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_menu;
      TextView tvTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvTopMenu == null) {
        break missingId;
      }

      // This line is reached only when all five lookups succeeded, so every public field is
      // non-null. The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutTitleSimpleBinding((ConstraintLayout) rootView, frMenuRight, ivBack,
          ivTopMenu, tvTitle, tvTopMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
