/*
 * Binds the item_voice_choose layout, a LinearLayout root holding one MaterialButton found by the
 * id bt_type. inflate creates the view and passes it to bind, which builds the binding or throws
 * when the button is missing.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quanoto.pet.R;

public final class ItemVoiceChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btType;

  private ItemVoiceChooseBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btType) {
    this.rootView = rootView;
    this.btType = btType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching yields the item itself, with layout params
    // taken from the parent when one is given.
    View root = inflater.inflate(R.layout.item_voice_choose, parent, false);
    // A true flag with a null parent makes this call throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceChooseBinding bind(@NonNull View rootView) {
    int id;
    // One lookup only, so the error path below can only ever report bt_type.
    missingId: {
      id = R.id.bt_type;
      MaterialButton btType = ViewBindings.findChildViewById(rootView, id);
      if (btType == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemVoiceChooseBinding((LinearLayout) rootView, btType);
    }
    // This point is reached only after a break, so id is always the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
