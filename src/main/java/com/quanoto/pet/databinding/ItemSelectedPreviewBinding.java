/*
 * Gives typed access to the views of the item_selected_preview layout: two card views, a delete
 * icon and two preview images. The inflate overloads build the view tree and defer to bind. bind
 * looks up each child by id and either returns a binding holding all five or throws, naming the
 * first id not found. getRoot exposes the FrameLayout root.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

public final class ItemSelectedPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardNormal;

  /**
   * Typed as AppCompatImageView, so the layout's iv_delete must be that class or a subclass, or
   * the assignment in bind fails.
   */
  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivPreviewNormal;

  @NonNull
  public final CardView viewSelectedBorder;

  private ItemSelectedPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardNormal, @NonNull AppCompatImageView ivDelete,
      @NonNull ImageView ivPreview, @NonNull ImageView ivPreviewNormal,
      @NonNull CardView viewSelectedBorder) {
    this.rootView = rootView;
    this.cardNormal = cardNormal;
    this.ivDelete = ivDelete;
    this.ivPreview = ivPreview;
    this.ivPreviewNormal = ivPreviewNormal;
    this.viewSelectedBorder = viewSelectedBorder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes from the XML until some
    // container gives it params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens separately, so the returned
    // view is the item root itself.
    View root = inflater.inflate(R.layout.item_selected_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedPreviewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each step overwrites id before its lookup, so after a break id names exactly the view not
    // found. For example, with iv_preview missing, card_normal and iv_delete bind and the error
    // names iv_preview.
    missingId: {
      id = R.id.card_normal;
      CardView cardNormal = ViewBindings.findChildViewById(rootView, id);
      if (cardNormal == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_preview_normal;
      ImageView ivPreviewNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewNormal == null) {
        break missingId;
      }

      id = R.id.view_selected_border;
      CardView viewSelectedBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectedBorder == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other root type fails this cast.
      return new ItemSelectedPreviewBinding((FrameLayout) rootView, cardNormal, ivDelete, ivPreview,
          ivPreviewNormal, viewSelectedBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here with the resource name makes a layout that lacks a view fail at bind time
    // rather than later, when the field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
