/*
 * Binds the layout_tab_message layout, a ConstraintLayout holding a badge text and a title text,
 * into typed fields. inflate produces a detached root, adds it to the parent when asked and passes
 * it to bind. bind resolves tv_tab_badge and then tv_tab_title, and throws with the name of
 * whichever is missing first.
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

public final class LayoutTabMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTabBadge;

  @NonNull
  public final TextView tvTabTitle;

  private LayoutTabMessageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTabBadge,
      @NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.tvTabBadge = tvTabBadge;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are inherited and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as this layout's root, and the parent, if any,
    // only supplies layout params. addView below requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_tab_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The badge is looked up first, so if both children are missing the message names
    // tv_tab_badge.
    missingId: {
      id = R.id.tv_tab_badge;
      TextView tvTabBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvTabBadge == null) {
        break missingId;
      }

      id = R.id.tv_tab_title;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout root is not a ConstraintLayout.
      return new LayoutTabMessageBinding((ConstraintLayout) rootView, tvTabBadge, tvTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
