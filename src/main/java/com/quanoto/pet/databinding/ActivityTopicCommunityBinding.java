/*
 * Maps the inflated topic community layout onto six typed, final view fields. The inflate
 * overloads inflate R.layout.activity_topic_community and pass the root to bind, which looks up
 * each ID in order. bind builds the object only when all six are found and otherwise throws naming
 * the first missing one.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

public final class ActivityTopicCommunityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTopicMore;

  @NonNull
  public final RecyclerView rvTopicPosts;

  @NonNull
  public final TextView tvTopicBrowse;

  @NonNull
  public final TextView tvTopicComment;

  @NonNull
  public final TextView tvTopicTitle;

  /**
   * Private, and bind calls it only after all six lookups succeed, so none of the fields is ever
   * null.
   */
  private ActivityTopicCommunityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivTopicMore, @NonNull RecyclerView rvTopicPosts,
      @NonNull TextView tvTopicBrowse, @NonNull TextView tvTopicComment,
      @NonNull TextView tvTopicTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivTopicMore = ivTopicMore;
    this.rvTopicPosts = rvTopicPosts;
    this.tvTopicBrowse = tvTopicBrowse;
    this.tvTopicComment = tvTopicComment;
    this.tvTopicTitle = tvTopicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than the
    // parent; attaching is done below, and a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_topic_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicCommunityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the ID that was not found. For
    // example, if only tv_topic_browse is absent, the first three lookups pass and the break
    // carries that ID to the throw.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_topic_more;
      ImageView ivTopicMore = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicMore == null) {
        break missingId;
      }

      id = R.id.rv_topic_posts;
      RecyclerView rvTopicPosts = ViewBindings.findChildViewById(rootView, id);
      if (rvTopicPosts == null) {
        break missingId;
      }

      id = R.id.tv_topic_browse;
      TextView tvTopicBrowse = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicBrowse == null) {
        break missingId;
      }

      id = R.id.tv_topic_comment;
      TextView tvTopicComment = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicComment == null) {
        break missingId;
      }

      id = R.id.tv_topic_title;
      TextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      // Casting assumes the passed view is the layout's LinearLayout root; any other view type
      // throws ClassCastException here.
      return new ActivityTopicCommunityBinding((LinearLayout) rootView, ivBack, ivTopicMore,
          rvTopicPosts, tvTopicBrowse, tvTopicComment, tvTopicTitle);
    }
    // Only reached by a break; the resource name makes the message identify the view instead of
    // showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
