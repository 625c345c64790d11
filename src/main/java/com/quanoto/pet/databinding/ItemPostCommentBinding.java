/*
 * Binds the comment row layout item_post_comment to sixteen typed child-view references. inflate
 * creates the view, and bind resolves every required id under the root in declaration order before
 * handing them to the private constructor. The row holds the comment's own fields, a nested
 * RecyclerView for replies, and a load-more area. That area uses the same ids (lly_expand_fold,
 * loading_more, tv_expand_num, tv_fold) that ItemPostReplyLoadMoreBinding looks up in its own
 * layout. A missing id aborts binding with a NullPointerException naming that id.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemPostCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Load-more container. It is looked up first, so when it is missing, its id is the one reported
   * even if later views are also absent.
   */
  @NonNull
  public final ConstraintLayout clLoadMore;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivLikeState;

  @NonNull
  public final LinearLayout llLike;

  /**
   * This field and loadingMore, tvExpandNum and tvFold share their ids with
   * ItemPostReplyLoadMoreBinding, so code that works with one of these views finds it under the
   * same id in both layouts.
   */
  @NonNull
  public final LinearLayout llyExpandFold;

  @NonNull
  public final ProgressBar loadingMore;

  /**
   * Each comment row carries its own RecyclerView, found under this root like any other child.
   * Filling it is left to the caller.
   */
  @NonNull
  public final RecyclerView rvReplys;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAuthorTag;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExpandNum;

  @NonNull
  public final TextView tvFold;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Receives all sixteen views already checked as non-null by bind, and stores them unchanged.
   * Only the root is kept private, and callers read it through getRoot.
   */
  private ItemPostCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoadMore, @NonNull CircleImageView ivAvatar,
      @NonNull AppCompatImageView ivLikeState, @NonNull LinearLayout llLike,
      @NonNull LinearLayout llyExpandFold, @NonNull ProgressBar loadingMore,
      @NonNull RecyclerView rvReplys, @NonNull TextView tvAddress, @NonNull TextView tvAuthorTag,
      @NonNull TextView tvContent, @NonNull TextView tvExpandNum, @NonNull TextView tvFold,
      @NonNull TextView tvLikeCount, @NonNull TextView tvReply, @NonNull TextView tvTime,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.clLoadMore = clLoadMore;
    this.ivAvatar = ivAvatar;
    this.ivLikeState = ivLikeState;
    this.llLike = llLike;
    this.llyExpandFold = llyExpandFold;
    this.loadingMore = loadingMore;
    this.rvReplys = rvReplys;
    this.tvAddress = tvAddress;
    this.tvAuthorTag = tvAuthorTag;
    this.tvContent = tvContent;
    this.tvExpandNum = tvExpandNum;
    this.tvFold = tvFold;
    this.tvLikeCount = tvLikeCount;
    this.tvReply = tvReply;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the row's root layout_*
    // attributes get no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always given to the inflater so the returned View is the row itself rather than the
    // parent. The parent is used only to build matching layout params.
    View root = inflater.inflate(R.layout.item_post_comment, parent, false);
    if (attachToParent) {
      // Manual attachment path. A null parent together with attachToParent true fails here,
      // because addView is called on parent directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostCommentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup. A break therefore exits with id naming exactly
    // the view that was not found, and all later lookups are skipped.
    missingId: {
      id = R.id.cl_load_more;
      ConstraintLayout clLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (clLoadMore == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_like_state;
      AppCompatImageView ivLikeState = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeState == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.lly_expand_fold;
      LinearLayout llyExpandFold = ViewBindings.findChildViewById(rootView, id);
      if (llyExpandFold == null) {
        break missingId;
      }

      id = R.id.loading_more;
      ProgressBar loadingMore = ViewBindings.findChildViewById(rootView, id);
      if (loadingMore == null) {
        break missingId;
      }

      id = R.id.rv_replys;
      RecyclerView rvReplys = ViewBindings.findChildViewById(rootView, id);
      if (rvReplys == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_author_tag;
      TextView tvAuthorTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorTag == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_expand_num;
      TextView tvExpandNum = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandNum == null) {
        break missingId;
      }

      id = R.id.tv_fold;
      TextView tvFold = ViewBindings.findChildViewById(rootView, id);
      if (tvFold == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded, so no field of the new binding is ever
      // null.
      return new ItemPostCommentBinding((ConstraintLayout) rootView, clLoadMore, ivAvatar,
          ivLikeState, llLike, llyExpandFold, loadingMore, rvReplys, tvAddress, tvAuthorTag,
          tvContent, tvExpandNum, tvFold, tvLikeCount, tvReply, tvTime, tvUserName);
    }
    // Only reached via a break. getResourceName gives the package:type/name form of the id that
    // failed, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
