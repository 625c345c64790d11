/*
 * Maps the inflated post detail layout onto typed, final fields, one for each of twenty-six view
 * IDs, with the included status-tip layout wrapped in its own binding. Either inflate overload
 * inflates R.layout.activity_post_detail and passes the result to bind, or a caller can hand bind
 * a view tree it already has. bind looks up the IDs in a fixed order and builds the object only
 * when all of them are found. The first absent ID ends the lookup with a NullPointerException that
 * names it. After that no lookups happen again, so each field keeps pointing into the tree that
 * was given to bind.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.internal.FlowLayout;
import com.quanoto.pet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityPostDetailBinding implements ViewBinding {
  /**
   * Top of the bound tree, typed as ConstraintLayout because bind casts the passed view to it;
   * getRoot hands it out so a caller can place the whole tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final TextView btnFollowed;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final FrameLayout flMediaContainer;

  @NonNull
  public final FlowLayout flTopics;

  /**
   * Not a view but the binding object for an included layout, built in bind from the view found
   * under include_post_status_tip; that layout's children are reached through it rather than
   * through fields here.
   */
  @NonNull
  public final ViewPostStatusTipBinding includePostStatusTip;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivBottomComment;

  @NonNull
  public final ImageView ivBottomFavorite;

  @NonNull
  public final ImageView ivBottomLike;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final LinearLayout layoutBottomInput;

  @NonNull
  public final LinearLayout llIndicators;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tvBottomComments;

  @NonNull
  public final TextView tvBottomFavorites;

  @NonNull
  public final TextView tvBottomLikes;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUsername;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityPostDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnFollow, @NonNull TextView btnFollowed, @NonNull EditText etComment,
      @NonNull FrameLayout flMediaContainer, @NonNull FlowLayout flTopics,
      @NonNull ViewPostStatusTipBinding includePostStatusTip, @NonNull AppCompatImageView ivBack,
      @NonNull ImageView ivBottomComment, @NonNull ImageView ivBottomFavorite,
      @NonNull ImageView ivBottomLike, @NonNull AppCompatImageView ivShare,
      @NonNull CircleImageView ivUserAvatar, @NonNull LinearLayout layoutBottomInput,
      @NonNull LinearLayout llIndicators, @NonNull RecyclerView rvComments,
      @NonNull NestedScrollView scrollView, @NonNull RelativeLayout topBar,
      @NonNull TextView tvBottomComments, @NonNull TextView tvBottomFavorites,
      @NonNull TextView tvBottomLikes, @NonNull TextView tvCommentTitle,
      @NonNull TextView tvContent, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull AppCompatTextView tvUsername, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.btnFollowed = btnFollowed;
    this.etComment = etComment;
    this.flMediaContainer = flMediaContainer;
    this.flTopics = flTopics;
    this.includePostStatusTip = includePostStatusTip;
    this.ivBack = ivBack;
    this.ivBottomComment = ivBottomComment;
    this.ivBottomFavorite = ivBottomFavorite;
    this.ivBottomLike = ivBottomLike;
    this.ivShare = ivShare;
    this.ivUserAvatar = ivUserAvatar;
    this.layoutBottomInput = layoutBottomInput;
    this.llIndicators = llIndicators;
    this.rvComments = rvComments;
    this.scrollView = scrollView;
    this.topBar = topBar;
    this.tvBottomComments = tvBottomComments;
    this.tvBottomFavorites = tvBottomFavorites;
    this.tvBottomLikes = tvBottomLikes;
    this.tvCommentTitle = tvCommentTitle;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout params are not
    // generated from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because with true LayoutInflater
    // returns the parent instead of the inflated root, and bind must receive the layout's own
    // root; the parent here only lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.activity_post_detail, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block and reassigned before each lookup, so after any break it
    // still holds the ID that was not found; the message built after the block depends on this.
    int id;
    // Every failed lookup breaks out of this block, skipping the constructor call. Lookups run in
    // this fixed order, so when several IDs are absent only the first is reported: a layout
    // lacking both et_comment and tv_title reports et_comment.
    missingId: {
      id = R.id.btn_follow;
      TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_followed;
      TextView btnFollowed = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowed == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.fl_media_container;
      FrameLayout flMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMediaContainer == null) {
        break missingId;
      }

      id = R.id.fl_topics;
      FlowLayout flTopics = ViewBindings.findChildViewById(rootView, id);
      if (flTopics == null) {
        break missingId;
      }

      id = R.id.include_post_status_tip;
      // Fetched as a plain View because typing the included layout's contents is left to its own
      // binding class; this method only confirms that the include's root is present.
      View includePostStatusTip = ViewBindings.findChildViewById(rootView, id);
      if (includePostStatusTip == null) {
        break missingId;
      }
      ViewPostStatusTipBinding binding_includePostStatusTip = ViewPostStatusTipBinding.bind(includePostStatusTip);

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bottom_comment;
      ImageView ivBottomComment = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomComment == null) {
        break missingId;
      }

      id = R.id.iv_bottom_favorite;
      ImageView ivBottomFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomFavorite == null) {
        break missingId;
      }

      id = R.id.iv_bottom_like;
      ImageView ivBottomLike = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomLike == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      CircleImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.layout_bottom_input;
      LinearLayout layoutBottomInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomInput == null) {
        break missingId;
      }

      id = R.id.ll_indicators;
      LinearLayout llIndicators = ViewBindings.findChildViewById(rootView, id);
      if (llIndicators == null) {
        break missingId;
      }

      id = R.id.rv_comments;
      RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      // Unlike its neighbours this ID is camelCase, so the layout's id attribute must stay exactly
      // scrollView for R.id.scrollView to match.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_bottom_comments;
      TextView tvBottomComments = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomComments == null) {
        break missingId;
      }

      id = R.id.tv_bottom_favorites;
      TextView tvBottomFavorites = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomFavorites == null) {
        break missingId;
      }

      id = R.id.tv_bottom_likes;
      TextView tvBottomLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLikes == null) {
        break missingId;
      }

      id = R.id.tv_comment_title;
      TextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_username;
      AppCompatTextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the passed view is the layout's ConstraintLayout root; a view of another
      // type throws ClassCastException here even when every lookup succeeded.
      return new ActivityPostDetailBinding((ConstraintLayout) rootView, btnFollow, btnFollowed,
          etComment, flMediaContainer, flTopics, binding_includePostStatusTip, ivBack,
          ivBottomComment, ivBottomFavorite, ivBottomLike, ivShare, ivUserAvatar, layoutBottomInput,
          llIndicators, rvComments, scrollView, topBar, tvBottomComments, tvBottomFavorites,
          tvBottomLikes, tvCommentTitle, tvContent, tvTime, tvTitle, tvUsername, viewPager);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message names the view, for example one ending in
    // id/btn_follow.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate need no try block, but a layout that
    // lacks a required view fails at the first binding attempt.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
