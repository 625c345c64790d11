/*
 * Gives typed, non-null references to the views of the fragment_training_videos layout, whose root
 * is a LinearLayout. inflate creates the view tree and hands its root to bind, and bind can also
 * be called directly on an existing root. bind checks each required child in declaration order and
 * stops at the first missing one with a NullPointerException naming it. Only a fully resolved set
 * of views reaches the private constructor, so every public field is assigned once and is never
 * null afterward.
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

public final class FragmentTrainingVideosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included empty-state layout rather than a plain View.
   */
  @NonNull
  public final ItemEmptyStateBinding emptyView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvTypeAll;

  @NonNull
  public final TextView tvTypeCat;

  @NonNull
  public final TextView tvTypeDog;

  private FragmentTrainingVideosBinding(@NonNull LinearLayout rootView,
      @NonNull ItemEmptyStateBinding emptyView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvContent, @NonNull TextView tvTypeAll, @NonNull TextView tvTypeCat,
      @NonNull TextView tvTypeDog) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.rvContent = rvContent;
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
  public static FragmentTrainingVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is hard-coded to false. The parent only supplies layout params, and adding the view
    // is left to the branch below. That branch needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_training_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingVideosBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.empty_view;
      // id is written before every lookup so that, after a break, it holds the ID of the view that
      // was not found. If rv_content were the first to be missing, the exception would name
      // rv_content.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // ItemEmptyStateBinding.bind runs as soon as the empty view is found, before the remaining
      // five lookups.
      ItemEmptyStateBinding binding_emptyView = ItemEmptyStateBinding.bind(emptyView);

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_content;
      // The generic result is cast to RecyclerView at this assignment, so a view of another type
      // with this id fails with a ClassCastException.
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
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

      // Only reached after every required view was found. A root that is not a LinearLayout makes
      // this cast throw.
      return new FragmentTrainingVideosBinding((LinearLayout) rootView, binding_emptyView,
          refreshLayout, rvContent, tvTypeAll, tvTypeCat, tvTypeDog);
    }
    // The resource name is looked up only on the failure path, after the labeled block has been
    // left by a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
