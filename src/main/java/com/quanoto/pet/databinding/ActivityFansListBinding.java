/*
 * Holds typed references to the views of the fans-list layout: a back icon, an empty-state include
 * wrapped in its own binding, and a recycler. inflate produces the root and passes it to bind.
 * bind resolves the three ids in order and, at the first one it cannot find, throws an exception
 * that names the resource.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

public final class ActivityFansListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LayoutEmptyStateBinding layoutEmptyState;

  @NonNull
  public final RecyclerView rvFansList;

  private ActivityFansListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LayoutEmptyStateBinding layoutEmptyState, @NonNull RecyclerView rvFansList) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutEmptyState = layoutEmptyState;
    this.rvFansList = rvFansList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFansListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent. The view is added after inflation, so
   * inflate returns the layout root itself.
   */
  @NonNull
  public static ActivityFansListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fans_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFansListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump to the shared error path below, with id still
    // set to the missing view.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_empty_state;
      View layoutEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyState == null) {
        break missingId;
      }
      // The empty-state include is found as a generic View and wrapped by
      // LayoutEmptyStateBinding.bind before the recycler is checked.
      LayoutEmptyStateBinding binding_layoutEmptyState = LayoutEmptyStateBinding.bind(layoutEmptyState);

      id = R.id.rv_fans_list;
      RecyclerView rvFansList = ViewBindings.findChildViewById(rootView, id);
      if (rvFansList == null) {
        break missingId;
      }

      return new ActivityFansListBinding((LinearLayout) rootView, ivBack, binding_layoutEmptyState,
          rvFansList);
    }
    // Reached only by a break, so id names the view that ended the block, for example
    // R.id.rv_fans_list when the recycler is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
