/*
 * Binds the layout_item_setting layout, a LinearLayout row holding two image views, two text views
 * and a bottom line view, into one object whose public fields give typed access to each child.
 * Both inflate overloads inflate the layout and pass its root to bind. bind looks up every child
 * by id, then either builds the binding or throws with the resource name of the first id it could
 * not find.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

public final class LayoutItemSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icRight;

  @NonNull
  public final AppCompatImageView ivItemIcon;

  @NonNull
  public final LinearLayout llItemSetting;

  @NonNull
  public final AppCompatTextView tvItemTitle;

  @NonNull
  public final AppCompatTextView tvRightContent;

  @NonNull
  public final View viewBottomLine;

  /**
   * Takes views that bind has already resolved; the constructor is private, so every instance
   * comes from bind with all fields non-null.
   */
  private LayoutItemSettingBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icRight,
      @NonNull AppCompatImageView ivItemIcon, @NonNull LinearLayout llItemSetting,
      @NonNull AppCompatTextView tvItemTitle, @NonNull AppCompatTextView tvRightContent,
      @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.icRight = icRight;
    this.ivItemIcon = ivItemIcon;
    this.llItemSetting = llItemSetting;
    this.tvItemTitle = tvItemTitle;
    this.tvRightContent = tvRightContent;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout params and is not attached; the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToRoot false, so the returned view is this layout's
    // own root and not the parent. The parent, when given, only supplies layout params. Attaching
    // is done by hand just below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before each lookup, so a break leaves it on the view that was absent. For example,
    // if iv_item_icon is missing, the ic_right check passes and the thrown message names
    // iv_item_icon.
    missingId: {
      id = R.id.ic_right;
      AppCompatImageView icRight = ViewBindings.findChildViewById(rootView, id);
      if (icRight == null) {
        break missingId;
      }

      id = R.id.iv_item_icon;
      AppCompatImageView ivItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemIcon == null) {
        break missingId;
      }

      // The root itself is the ll_item_setting view, so it is taken by cast rather than searched
      // for. The cast throws ClassCastException if the layout root is not a LinearLayout.
      LinearLayout llItemSetting = (LinearLayout) rootView;

      id = R.id.tv_item_title;
      AppCompatTextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_content;
      AppCompatTextView tvRightContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRightContent == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      return new LayoutItemSettingBinding((LinearLayout) rootView, icRight, ivItemIcon,
          llItemSetting, tvItemTitle, tvRightContent, viewBottomLine);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
