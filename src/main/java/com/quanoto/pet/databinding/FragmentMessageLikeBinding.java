/*
 * Binds the fragment_message_like layout to typed fields for a SwipeRefreshLayout, a RecyclerView
 * and an included empty-state view wrapped in ItemEmptyStateBinding. Construction goes through
 * bind only: the inflate overloads inflate the layout and pass its root on, and bind checks the
 * three ids before building the instance.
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

/**
 * Each field is assigned once in the private constructor and is non-null because bind checks every
 * lookup first.
 */
public final class FragmentMessageLikeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemEmptyStateBinding emptyView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvContent;

  private FragmentMessageLikeBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentMessageLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_message_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageLikeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Created before the remaining two lookups, so its bind runs even if refresh_layout or
      // rv_content turns out to be missing.
      ItemEmptyStateBinding binding_emptyView = ItemEmptyStateBinding.bind(emptyView);

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_content;
      // Searches rootView's descendants and casts the match to RecyclerView on assignment, so a
      // different view class with this id throws ClassCastException.
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      return new FragmentMessageLikeBinding((ConstraintLayout) rootView, binding_emptyView,
          refreshLayout, rvContent);
    }
    // Reports, e.g., a name ending in :id/refresh_layout when that view was the first absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
