/*
 * Binds the fragment_message_favorite layout, giving typed access to a SwipeRefreshLayout, a
 * RecyclerView and the included empty state through a nested ItemEmptyStateBinding. bind resolves
 * the ids under a ConstraintLayout root and returns a complete instance or throws with the first
 * missing id's name. The inflate overloads only inflate and then call bind.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

public final class FragmentMessageFavoriteBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout because bind casts the root, which fails if the layout root is
   * another type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemEmptyStateBinding emptyView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvContent;

  private FragmentMessageFavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemEmptyStateBinding emptyView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for LayoutParams only; attaching happens in the addView call when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_message_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageFavoriteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The order empty_view, refresh_layout, rv_content decides which id the message names when
    // more than one is missing; e.g. with both later ones absent it names refresh_layout.
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      ItemEmptyStateBinding binding_emptyView = ItemEmptyStateBinding.bind(emptyView);

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      return new FragmentMessageFavoriteBinding((ConstraintLayout) rootView, binding_emptyView,
          refreshLayout, rvContent);
    }
    // getResourceName turns the int id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
