/*
 * Binds a media page made of a FrameLayout that holds a media image and a play icon. inflate
 * creates the view tree, and bind resolves both images by id. bind fails with a
 * NullPointerException that names the first id not found.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

public final class ItemMediaPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivMedia;

  /**
   * Required like ivMedia: bind throws if the layout lacks it. Showing or hiding the icon
   * therefore has to be done on this view, not by leaving it out of the layout.
   */
  @NonNull
  public final ImageView ivPlayIcon;

  private ItemMediaPagerBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivMedia,
      @NonNull ImageView ivPlayIcon) {
    this.rootView = rootView;
    this.ivMedia = ivMedia;
    this.ivPlayIcon = ivPlayIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_media_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaPagerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.iv_media;
      ImageView ivMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivMedia == null) {
        break missingId;
      }

      id = R.id.iv_play_icon;
      ImageView ivPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      // The FrameLayout cast is unchecked, so a root of another type throws a ClassCastException
      // after both lookups pass.
      return new ItemMediaPagerBinding((FrameLayout) rootView, ivMedia, ivPlayIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
