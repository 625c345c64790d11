/*
 * Binds the item_push_post_choice_media layout, a ConstraintLayout root with a RoundedImageView
 * and two AppCompatImageViews. inflate creates the tree and passes it to bind, which finds the
 * three children by id in the order iv_delete, iv_media, iv_selected and builds the binding only
 * if all exist; otherwise it throws naming the first missing id.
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

public final class ItemPushPostChoiceMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDelete;

  /**
   * RoundedImageView is the app's own component class; the layout must declare iv_media with it or
   * a subclass, or the lookup's cast fails.
   */
  @NonNull
  public final RoundedImageView ivMedia;

  @NonNull
  public final AppCompatImageView ivSelected;

  private ItemPushPostChoiceMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDelete, @NonNull RoundedImageView ivMedia,
      @NonNull AppCompatImageView ivSelected) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivMedia = ivMedia;
    this.ivSelected = ivSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPushPostChoiceMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPushPostChoiceMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added below only when attachToParent is true, so it
    // is added exactly once.
    View root = inflater.inflate(R.layout.item_push_post_choice_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPushPostChoiceMediaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If iv_delete exists but iv_media does not, the block exits with id equal to R.id.iv_media
    // and the message names that entry; iv_selected is never searched.
    missingId: {
      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_media;
      RoundedImageView ivMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivMedia == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root of another class
      // throws ClassCastException at this point.
      return new ItemPushPostChoiceMediaBinding((ConstraintLayout) rootView, ivDelete, ivMedia,
          ivSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
