/*
 * Binds the layout_kl_play_state_icon layout and exposes its single RoundedImageView. inflate adds
 * the layout's views to a caller-supplied parent and then binds against that parent itself, so
 * getRoot() returns the parent that was passed in, not a separate layout root.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;
import com.quanoto.pet.infra.base.ui.components.roundedimageview.RoundedImageView;

public final class LayoutKlPlayStateIconBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundedImageView ivPlayState;

  private LayoutKlPlayStateIconBinding(@NonNull View rootView,
      @NonNull RoundedImageView ivPlayState) {
    this.rootView = rootView;
    this.ivPlayState = ivPlayState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKlPlayStateIconBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because it becomes the binding's root; a null parent fails here with a
    // named exception instead of later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches to the parent, and bind then searches the parent's
    // descendants for iv_play_state.
    inflater.inflate(R.layout.layout_kl_play_state_icon, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutKlPlayStateIconBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_play_state;
      RoundedImageView ivPlayState = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayState == null) {
        break missingId;
      }

      return new LayoutKlPlayStateIconBinding(rootView, ivPlayState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
