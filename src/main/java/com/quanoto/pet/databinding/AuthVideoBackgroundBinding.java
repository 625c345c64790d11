/*
 * Holds typed references to the three child views of the auth_video_background layout, an image
 * view, a PlayerView and a text view, under a ConstraintLayout root. inflate inflates the layout
 * and hands its root to bind; bind looks up each id in order and throws NullPointerException
 * naming the first one missing, so an instance never holds a null view.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

public final class AuthVideoBackgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPlaceholder;

  @NonNull
  public final PlayerView playView;

  @NonNull
  public final TextView tvHelloTag;

  private AuthVideoBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPlaceholder, @NonNull PlayerView playView,
      @NonNull TextView tvHelloTag) {
    this.rootView = rootView;
    this.ivPlaceholder = ivPlaceholder;
    this.playView = playView;
    this.tvHelloTag = tvHelloTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthVideoBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthVideoBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout root for bind; attachment, when
    // asked for, is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.auth_video_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root; any other type fails with ClassCastException at
   * the constructor call, after all three lookups succeed.
   */
  @NonNull
  public static AuthVideoBackgroundBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.iv_placeholder;
      AppCompatImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.play_view;
      PlayerView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.tv_hello_tag;
      TextView tvHelloTag = ViewBindings.findChildViewById(rootView, id);
      if (tvHelloTag == null) {
        break missingId;
      }

      return new AuthVideoBackgroundBinding((ConstraintLayout) rootView, ivPlaceholder, playView,
          tvHelloTag);
    }
    // Reports only the first missing id; with play_view and tv_hello_tag both absent, the message
    // names play_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
