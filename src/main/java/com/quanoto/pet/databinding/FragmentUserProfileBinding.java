/*
 * Holds typed references to every required view in the fragment_user_profile layout: two images, a
 * list with its pull-to-refresh wrapper, a tab strip and nine text fields. inflate creates the
 * tree under a LinearLayout root and passes it to bind, which looks up all thirteen children in a
 * set order. A single missing child aborts construction with a NullPointerException naming that
 * child's resource, so a returned binding never has an unset field.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.quanoto.pet.R;

  public final class FragmentUserProfileBinding implements ViewBinding {
    /**
     * This is the root of the layout, returned by getRoot; each public field below is one of its
     * descendants, found by id during bind.
     */
    @androidx.annotation.NonNull
    private final LinearLayout rootView;
  
    @androidx.annotation.NonNull
    public final ImageView ivAvatar;
  
    @androidx.annotation.NonNull
    public final ImageView ivUpdateName;
  
    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;
  
    @androidx.annotation.NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
  
    @androidx.annotation.NonNull
    public final TabLayout tabLayout;
  
    @androidx.annotation.NonNull
    public final TextView tvBio;
  
    @androidx.annotation.NonNull
    public final TextView tvFollowersCount;
  
    @androidx.annotation.NonNull
    public final TextView tvFollowersLabel;
  
    @androidx.annotation.NonNull
    public final TextView tvFollowingCount;
  
    @androidx.annotation.NonNull
    public final TextView tvFollowingLabel;
  
    @androidx.annotation.NonNull
    public final TextView tvLikesCount;
  
    @androidx.annotation.NonNull
    public final TextView tvLikesLabel;
  
    @androidx.annotation.NonNull
    public final TextView tvUsername;
  
    /**
     * The constructor is private so instances come only from bind, which has already checked every
     * argument for null; the constructor itself only stores them.
     */
    private FragmentUserProfileBinding(
        @androidx.annotation.NonNull LinearLayout rootView,
        @androidx.annotation.NonNull ImageView ivAvatar,
        @androidx.annotation.NonNull ImageView ivUpdateName,
        @androidx.annotation.NonNull RecyclerView recyclerView,
        @androidx.annotation.NonNull SwipeRefreshLayout swipeRefreshLayout,
        @androidx.annotation.NonNull TabLayout tabLayout,
        @androidx.annotation.NonNull TextView tvBio,
        @androidx.annotation.NonNull TextView tvFollowersCount,
        @androidx.annotation.NonNull TextView tvFollowersLabel,
        @androidx.annotation.NonNull TextView tvFollowingCount,
        @androidx.annotation.NonNull TextView tvFollowingLabel,
        @androidx.annotation.NonNull TextView tvLikesCount,
        @androidx.annotation.NonNull TextView tvLikesLabel,
        @androidx.annotation.NonNull TextView tvUsername
    ) {
      this.rootView = rootView;
      this.ivAvatar = ivAvatar;
      this.ivUpdateName = ivUpdateName;
      this.recyclerView = recyclerView;
      this.swipeRefreshLayout = swipeRefreshLayout;
      this.tabLayout = tabLayout;
      this.tvBio = tvBio;
      this.tvFollowersCount = tvFollowersCount;
      this.tvFollowersLabel = tvFollowersLabel;
      this.tvFollowingCount = tvFollowingCount;
      this.tvFollowingLabel = tvFollowingLabel;
      this.tvLikesCount = tvLikesCount;
      this.tvLikesLabel = tvLikesLabel;
      this.tvUsername = tvUsername;
    }
  
    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
      return rootView;
    }
  
    @androidx.annotation.NonNull
    public static FragmentUserProfileBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
      // This is the convenience form with no parent: the inflater applies no container layout
      // params to the root, and the caller must add getRoot() to a hierarchy itself.
      return inflate(inflater, null, false);
    }
  
    @androidx.annotation.NonNull
    public static FragmentUserProfileBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is passed only so the inflater can build layout params that match it. If
      // attachToParent is true and parent is null, the call fails at addView with
      // NullPointerException.
      View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
  
    @androidx.annotation.NonNull
    public static FragmentUserProfileBinding bind(@androidx.annotation.NonNull View rootView) {
      int id;
      // Lookups run in declaration order and stop at the first null. So if both tv_bio and
      // tv_username are absent, the exception names tv_bio, the earlier one.
      missingId: {
        id = R.id.iv_avatar;
        ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
        if (ivAvatar == null) {
          break missingId;
        }
  
        id = R.id.iv_update_name;
        ImageView ivUpdateName = ViewBindings.findChildViewById(rootView, id);
        if (ivUpdateName == null) {
          break missingId;
        }
  
        // The discover layout uses the same recycler_view and swipe_refresh_layout ids. Lookups
        // search only this root's descendants, so the two layouts do not interfere.
        id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
          break missingId;
        }
  
        id = R.id.swipe_refresh_layout;
        SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefreshLayout == null) {
          break missingId;
        }
  
        id = R.id.tab_layout;
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout == null) {
          break missingId;
        }
  
        id = R.id.tv_bio;
        TextView tvBio = ViewBindings.findChildViewById(rootView, id);
        if (tvBio == null) {
          break missingId;
        }
  
        id = R.id.tv_followers_count;
        TextView tvFollowersCount = ViewBindings.findChildViewById(rootView, id);
        if (tvFollowersCount == null) {
          break missingId;
        }
  
        id = R.id.tv_followers_label;
        TextView tvFollowersLabel = ViewBindings.findChildViewById(rootView, id);
        if (tvFollowersLabel == null) {
          break missingId;
        }
  
        id = R.id.tv_following_count;
        TextView tvFollowingCount = ViewBindings.findChildViewById(rootView, id);
        if (tvFollowingCount == null) {
          break missingId;
        }
  
        id = R.id.tv_following_label;
        TextView tvFollowingLabel = ViewBindings.findChildViewById(rootView, id);
        if (tvFollowingLabel == null) {
          break missingId;
        }
  
        id = R.id.tv_likes_count;
        TextView tvLikesCount = ViewBindings.findChildViewById(rootView, id);
        if (tvLikesCount == null) {
          break missingId;
        }
  
        id = R.id.tv_likes_label;
        TextView tvLikesLabel = ViewBindings.findChildViewById(rootView, id);
        if (tvLikesLabel == null) {
          break missingId;
        }
  
        id = R.id.tv_username;
        TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
        if (tvUsername == null) {
          break missingId;
        }
  
        // This is reached only after all thirteen lookups succeed. The cast requires the layout
        // root to be a LinearLayout, or it throws ClassCastException.
        return new FragmentUserProfileBinding((LinearLayout) rootView, ivAvatar, ivUpdateName,
            recyclerView, swipeRefreshLayout, tabLayout, tvBio, tvFollowersCount, tvFollowersLabel,
            tvFollowingCount, tvFollowingLabel, tvLikesCount, tvLikesLabel, tvUsername);
      }
      // getResourceName turns the numeric id into a readable package:id/name string, so the
      // message identifies which view is missing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
