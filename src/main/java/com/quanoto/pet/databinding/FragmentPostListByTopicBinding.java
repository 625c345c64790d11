/*
 * Gives typed access to the views of the post list by topic layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate that layout and pass it to bind, which checks
 * seven child IDs in a fixed order and throws for the first one missing. The first of them,
 * empty_view, is wrapped in an ItemEmptyStateBinding rather than kept as a view, so the empty
 * state's own views are reached through that nested binding.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

public final class FragmentPostListByTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a View; it is created from the view found under empty_view before any
   * other lookup runs.
   */
  @NonNull
  public final ItemEmptyStateBinding emptyView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final LinearLayout llTagInfo;

  @NonNull
  public final LinearLayout llTitleBar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvTopicTitle;

  private FragmentPostListByTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemEmptyStateBinding emptyView, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivShare, @NonNull LinearLayout llTagInfo,
      @NonNull LinearLayout llTitleBar, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvContent, @NonNull TextView tvTopicTitle) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.llTagInfo = llTagInfo;
    this.llTitleBar = llTitleBar;
    this.refreshLayout = refreshLayout;
    this.rvContent = rvContent;
    this.tvTopicTitle = tvTopicTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostListByTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostListByTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and addView below does the attaching, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_post_list_by_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostListByTopicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.empty_view;
      // Looked up as a plain View because only ItemEmptyStateBinding.bind needs it; this binding
      // keeps the nested binding, not this raw view.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything that goes wrong while binding the empty
      // state happens before a missing iv_back or later ID is reported.
      ItemEmptyStateBinding binding_emptyView = ItemEmptyStateBinding.bind(emptyView);

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_tag_info;
      LinearLayout llTagInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTagInfo == null) {
        break missingId;
      }

      id = R.id.ll_title_bar;
      LinearLayout llTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llTitleBar == null) {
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

      id = R.id.tv_topic_title;
      TextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, unlike the two LinearLayout-rooted
      // bindings, and binding_emptyView is passed in place of the raw empty view.
      return new FragmentPostListByTopicBinding((ConstraintLayout) rootView, binding_emptyView,
          ivBack, ivShare, llTagInfo, llTitleBar, refreshLayout, rvContent, tvTopicTitle);
    }
    // id still holds the last ID tried, for example R.id.refresh_layout when the
    // SwipeRefreshLayout is absent, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
