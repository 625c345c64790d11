/*
 * Wraps one inflated card layout that has a play icon, a cover image and a title, and gives typed
 * access to those three views plus the card root. Callers can inflate the layout through either
 * inflate method or pass an existing view to bind. Both paths end in bind, which looks up each
 * child by id in a fixed order. It fails fast with a NullPointerException naming the first id it
 * cannot find. The root must be a MaterialCardView, because bind casts it without a check.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.quanoto.pet.R;

public final class ItemCommunityEntrancePostBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivPostCover;

  @NonNull
  public final TextView tvTitle;

  private ItemCommunityEntrancePostBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView ivPostCover,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.ivPostCover = ivPostCover;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityEntrancePostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not resolved against
    // any container, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityEntrancePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with the attach flag set to false and attaches by hand afterwards, so the
    // returned root is the card rather than the parent. The parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_community_entrance_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityEntrancePostBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_post_cover;
      AppCompatImageView ivPostCover = ViewBindings.findChildViewById(rootView, id);
      if (ivPostCover == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemCommunityEntrancePostBinding((MaterialCardView) rootView, ivPlay, ivPostCover,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
