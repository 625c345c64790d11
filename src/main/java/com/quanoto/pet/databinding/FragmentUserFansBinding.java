/*
 * Gives typed, non-null references to the views of the fragment_user_fans layout, whose root is a
 * ConstraintLayout. inflate builds the layout and passes its root to bind, and bind may also be
 * called on a root inflated elsewhere. bind takes the root itself as clRoot, then looks up the
 * four remaining children and builds the nested empty-state binding. It calls the private
 * constructor only when all are present, and otherwise throws a NullPointerException naming the
 * first missing view.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

public final class FragmentUserFansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView rather than to a separate child, as bind shows.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * A nested binding for the included empty-state layout, not the View itself.
   */
  @NonNull
  public final ItemEmptyStateBinding emptyView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvContent;

  private FragmentUserFansBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clTitle,
      @NonNull ItemEmptyStateBinding emptyView, @NonNull AppCompatImageView ivBack,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.clTitle = clTitle;
    this.emptyView = emptyView;
    this.ivBack = ivBack;
    this.refreshLayout = refreshLayout;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. The parent, when given, only supplies layout params, and
    // attaching happens in the branch below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserFansBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The root itself is used as clRoot, so it needs no lookup and can never be reported
      // missing. The cast throws a ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // Assigning id before each lookup lets the code after the block name the view that caused
      // the break. For example, a missing iv_back leaves id equal to R.id.iv_back.
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The empty-state binding is built as soon as its view is found, before iv_back and the
      // later views are checked.
      ItemEmptyStateBinding binding_emptyView = ItemEmptyStateBinding.bind(emptyView);

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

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

      // rootView is passed twice, as the root and as clRoot, so getRoot() and clRoot return the
      // same object.
      return new FragmentUserFansBinding((ConstraintLayout) rootView, clRoot, clTitle,
          binding_emptyView, ivBack, refreshLayout, rvContent);
    }
    // The numeric id is converted to its full resource name so the thrown message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
