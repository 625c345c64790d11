/*
 * Gives typed, non-null references to the views of the fragment_training_instructions layout so
 * callers need no findViewById calls of their own. A caller either uses inflate, which builds the
 * layout and passes its root to bind, or calls bind on a root that was inflated elsewhere. bind
 * looks up each required child in a fixed order and calls the private constructor only after all
 * of them are found. The resulting object just holds references, and getRoot returns the
 * LinearLayout that the other views sit under.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

public final class FragmentTrainingInstructionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding for the empty-state view rather than a View, so the children of that
   * included layout are reached through it.
   */
  @NonNull
  public final ItemEmptyStateBinding emptyView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvInstruction;

  @NonNull
  public final TextView tvTypeAll;

  @NonNull
  public final TextView tvTypeCat;

  @NonNull
  public final TextView tvTypeDog;

  private FragmentTrainingInstructionsBinding(@NonNull LinearLayout rootView,
      @NonNull ItemEmptyStateBinding emptyView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvInstruction, @NonNull TextView tvTypeAll,
      @NonNull TextView tvTypeCat, @NonNull TextView tvTypeDog) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.rvInstruction = rvInstruction;
    this.tvTypeAll = tvTypeAll;
    this.tvTypeCat = tvTypeCat;
    this.tvTypeDog = tvTypeDog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is not attached, so the
    // caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still passed so that the root's
    // layout params come from it, and attaching is done separately below. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_training_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingInstructionsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup assigns id first, so the code after the block can name the view. For example,
      // if refresh_layout is absent, id still holds R.id.refresh_layout when the break happens.
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The found view is passed to ItemEmptyStateBinding.bind straight away, so the nested
      // binding is built before any later lookup runs.
      ItemEmptyStateBinding binding_emptyView = ItemEmptyStateBinding.bind(emptyView);

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_instruction;
      RecyclerView rvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (rvInstruction == null) {
        break missingId;
      }

      id = R.id.tv_type_all;
      TextView tvTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeAll == null) {
        break missingId;
      }

      id = R.id.tv_type_cat;
      TextView tvTypeCat = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeCat == null) {
        break missingId;
      }

      id = R.id.tv_type_dog;
      TextView tvTypeDog = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeDog == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast requires the layout root to be a
      // LinearLayout; otherwise a ClassCastException is thrown here instead of the missing-view
      // error.
      return new FragmentTrainingInstructionsBinding((LinearLayout) rootView, binding_emptyView,
          refreshLayout, rvInstruction, tvTypeAll, tvTypeCat, tvTypeDog);
    }
    // getResourceName turns the numeric id back into its full resource name, so the message names
    // the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
