/*
 * Gives typed access to the pet-category layout: a RelativeLayout root plus a button, a
 * RecyclerView and two text views. Inflating and binding follow the same path, with bind looking
 * up the four IDs in order. It then either constructs the binding or throws, naming the first
 * missing ID.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quanoto.pet.R;

public final class ActivityPetCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final RecyclerView petRecycler;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so a binding is only built by bind after all four views were found non-null.
   */
  private ActivityPetCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton nextButton, @NonNull RecyclerView petRecycler,
      @NonNull TextView titleText, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.petRecycler = petRecycler;
    this.titleText = titleText;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPetCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPetCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching. When attachToParent is true, the parent must
    // be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_pet_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPetCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it naming the missing view. With tv_tips
    // absent, three views are found, id holds R.id.tv_tips, and the message names it.
    missingId: {
      id = R.id.next_button;
      MaterialButton nextButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.pet_recycler;
      RecyclerView petRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (petRecycler == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only with all four views present. Casting the root fails with ClassCastException
      // if the layout's root is not a RelativeLayout.
      return new ActivityPetCategoryBinding((RelativeLayout) rootView, nextButton, petRecycler,
          titleText, tvTips);
    }
    // The resource name replaces the bare integer in the message, so the missing view can be found
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
