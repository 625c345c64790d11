/*
 * Binds the item_push_post_preview_media layout, a ConstraintLayout with a RoundedImageView and an
 * AppCompatImageView. Both inflate overloads finish in bind, which looks up iv_media then iv_play
 * and constructs the binding only when both are found, throwing with the missing entry's name
 * otherwise.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;
import com.quanoto.pet.infra.base.ui.components.roundedimageview.RoundedImageView;

public final class ItemPushPostPreviewMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivMedia;

  @NonNull
  public final AppCompatImageView ivPlay;

  private ItemPushPostPreviewMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivMedia, @NonNull AppCompatImageView ivPlay) {
    this.rootView = rootView;
    this.ivMedia = ivMedia;
    this.ivPlay = ivPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPushPostPreviewMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPushPostPreviewMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled after inflation so the root is added once; a given parent still sets
    // its layout parameters.
    View root = inflater.inflate(R.layout.item_push_post_preview_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPushPostPreviewMediaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With iv_media present and iv_play absent, id is left at R.id.iv_play when the block is
    // exited, so the thrown message names iv_play.
    missingId: {
      id = R.id.iv_media;
      RoundedImageView ivMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivMedia == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a root of another class throws
      // ClassCastException.
      return new ItemPushPostPreviewMediaBinding((ConstraintLayout) rootView, ivMedia, ivPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
