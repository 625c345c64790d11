/*
 * Gives typed access to the image and text views of the layout_empty_state resource, so callers
 * need not look them up by ID. Both inflate overloads end in bind, which resolves each required
 * child once and either returns a binding holding them or throws an exception naming the first ID
 * it could not find.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

public final class LayoutEmptyStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmptyImage;

  @NonNull
  public final TextView tvEmptyText;

  private LayoutEmptyStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEmptyImage, @NonNull TextView tvEmptyText) {
    this.rootView = rootView;
    this.ivEmptyImage = ivEmptyImage;
    this.tvEmptyText = tvEmptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false means parent only supplies layout parameters here. The
    // root is added by hand below, so passing attachToParent true also requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyStateBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path, with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.iv_empty_image;
      ImageView ivEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyImage == null) {
        break missingId;
      }

      id = R.id.tv_empty_text;
      TextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText == null) {
        break missingId;
      }

      return new LayoutEmptyStateBinding((ConstraintLayout) rootView, ivEmptyImage, tvEmptyText);
    }
    // getResourceName returns a name of the form package:type/entry. If only the text view is
    // absent, for example, the message ends with id/tv_empty_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
