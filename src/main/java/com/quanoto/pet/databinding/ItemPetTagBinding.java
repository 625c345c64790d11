/*
 * Gives typed access to the one text view, tvTag, of a LinearLayout-rooted layout. bind does the
 * lookup, and the inflate overloads build the views first.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quanoto.pet.R;

/**
 * View binding for the item_pet_tag layout.
 */
public final class ItemPetTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTag;

  private ItemPetTagBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a detached root with no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pet_tag, parent, false);
    if (attachToParent) {
      // With a null parent and attachToParent true, this line throws, so that combination cannot
      // be used.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // Reaching here means tv_tag was found. A root that is not a LinearLayout fails at the cast
      // instead.
      return new ItemPetTagBinding((LinearLayout) rootView, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
