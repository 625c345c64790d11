/*
 * Wraps a LinearLayout-rooted layout whose only bound child is a MaterialButton, btTag. bind
 * resolves the button once, and the instance keeps it alongside the root. The inflate overloads
 * inflate that layout first.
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

/**
 * View binding for the item_pet_tag_un_selected layout.
 */
public final class ItemPetTagUnSelectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as MaterialButton, so the lookup in bind fails with ClassCastException if bt_tag names
   * another view type.
   */
  @NonNull
  public final MaterialButton btTag;

  private ItemPetTagUnSelectedBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btTag) {
    this.rootView = rootView;
    this.btTag = btTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetTagUnSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetTagUnSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pet_tag_un_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetTagUnSelectedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bt_tag is the only required id, and its absence breaks straight to the throw.
      id = R.id.bt_tag;
      MaterialButton btTag = ViewBindings.findChildViewById(rootView, id);
      if (btTag == null) {
        break missingId;
      }

      return new ItemPetTagUnSelectedBinding((LinearLayout) rootView, btTag);
    }
    // The resource name is looked up only on failure, so the normal path costs one
    // findChildViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
