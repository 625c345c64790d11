/*
 * Exposes the two icons of a feedback attachment tile, one for deleting and one for the
 * attachment, along with its ConstraintLayout root. inflate creates the view tree and delegates to
 * bind. bind looks up the delete icon first and the attachment icon second, and reports whichever
 * is missing first by its resource name.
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

public final class ItemFeedbackAttachmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivUploadAttach;

  private ItemFeedbackAttachmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDelete, @NonNull AppCompatImageView ivUploadAttach) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivUploadAttach = ivUploadAttach;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feedback_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackAttachmentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // If both icons are missing, only iv_delete is named, because the first failed lookup ends the
    // block before the second one runs.
    missingId: {
      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_upload_attach;
      AppCompatImageView ivUploadAttach = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadAttach == null) {
        break missingId;
      }

      return new ItemFeedbackAttachmentBinding((ConstraintLayout) rootView, ivDelete,
          ivUploadAttach);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
