/*
 * Binds the item_comment layout: a ConstraintLayout root with an avatar, two like icons, a
 * RecyclerView of replies and seven TextViews. Both inflate overloads inflate the layout and
 * delegate to bind, which looks up all eleven children by id in declaration order and passes them
 * to the private constructor. Every public field is final and set once. A layout missing any child
 * makes bind throw instead of producing a partial binding.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  /**
   * Both like icons are required, so a layout that drops either one fails in bind even if the
   * other is present.
   */
  @NonNull
  public final AppCompatImageView ivLikeGray;

  @NonNull
  public final AppCompatImageView ivLikeRed;

  /**
   * The replies list is a RecyclerView inside this item and is bound only as a view. Nothing in
   * this class sets its adapter or contents.
   */
  @NonNull
  public final RecyclerView rvReplies;

  @NonNull
  public final TextView tvAuthorTag;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExpandReplies;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUsername;

  private ItemCommentBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView ivAvatar,
      @NonNull AppCompatImageView ivLikeGray, @NonNull AppCompatImageView ivLikeRed,
      @NonNull RecyclerView rvReplies, @NonNull TextView tvAuthorTag, @NonNull TextView tvCity,
      @NonNull TextView tvContent, @NonNull TextView tvExpandReplies,
      @NonNull TextView tvLikeCount, @NonNull TextView tvTime, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivLikeGray = ivLikeGray;
    this.ivLikeRed = ivLikeRed;
    this.rvReplies = rvReplies;
    this.tvAuthorTag = tvAuthorTag;
    this.tvCity = tvCity;
    this.tvContent = tvContent;
    this.tvExpandReplies = tvExpandReplies;
    this.tvLikeCount = tvLikeCount;
    this.tvTime = tvTime;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to derive layout params. Attaching is left to the addView call
    // below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run from iv_avatar to tv_username, and the first null stops the scan. For example,
      // a layout missing both tv_city and tv_time reports tv_city.
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_like_gray;
      AppCompatImageView ivLikeGray = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeGray == null) {
        break missingId;
      }

      id = R.id.iv_like_red;
      AppCompatImageView ivLikeRed = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeRed == null) {
        break missingId;
      }

      id = R.id.rv_replies;
      RecyclerView rvReplies = ViewBindings.findChildViewById(rootView, id);
      if (rvReplies == null) {
        break missingId;
      }

      id = R.id.tv_author_tag;
      TextView tvAuthorTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorTag == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_expand_replies;
      TextView tvExpandReplies = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandReplies == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      return new ItemCommentBinding((ConstraintLayout) rootView, ivAvatar, ivLikeGray, ivLikeRed,
          rvReplies, tvAuthorTag, tvCity, tvContent, tvExpandReplies, tvLikeCount, tvTime,
          tvUsername);
    }
    // getResourceName maps the failing id back to its package:id/entry name, so the
    // NullPointerException identifies which of the eleven views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
