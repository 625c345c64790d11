/*
 * Binds the image item layout item_post_detail_img to its single RoundedImageView. inflate creates
 * the view and calls bind, which checks that iv_post_image exists under the root before building
 * the holder. If it is missing, bind throws a NullPointerException naming the id.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;
import com.quanoto.pet.widdget.RoundedImageView;

public final class ItemPostDetailImgBinding implements ViewBinding {
  /**
   * bind casts the passed root to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivPostImage;

  private ItemPostDetailImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivPostImage) {
    this.rootView = rootView;
    this.ivPostImage = ivPostImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostDetailImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostDetailImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while the parent still shapes the root's layout
    // params. Attachment happens below only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_post_detail_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostDetailImgBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the break can only mean iv_post_image is absent.
    missingId: {
      id = R.id.iv_post_image;
      RoundedImageView ivPostImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPostImage == null) {
        break missingId;
      }

      return new ItemPostDetailImgBinding((ConstraintLayout) rootView, ivPostImage);
    }
    // Converts the id into its package:type/name form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
