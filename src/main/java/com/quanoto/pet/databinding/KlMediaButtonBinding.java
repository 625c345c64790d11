/*
 * Binds the single iv_play22 image from the kl_media_button layout. Its views are inflated
 * straight into a caller-supplied parent, so the parent itself serves as the root.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

public final class KlMediaButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivPlay22;

  private KlMediaButtonBinding(@NonNull View rootView, @NonNull ImageView ivPlay22) {
    this.rootView = rootView;
    this.ivPlay22 = ivPlay22;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static KlMediaButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check fails fast with a clear message before
    // any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, which is why bind is given parent
    // rather than the inflated result.
    inflater.inflate(R.layout.kl_media_button, parent);
    return bind(parent);
  }

  @NonNull
  public static KlMediaButtonBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_play22;
      ImageView ivPlay22 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay22 == null) {
        break missingId;
      }

      // No cast is needed, since the root is typed as a plain View.
      return new KlMediaButtonBinding(rootView, ivPlay22);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
