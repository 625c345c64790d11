/*
 * Gives typed access to the views of one inflated item_video_comment row, whose root is a
 * ConstraintLayout: an avatar, two like icons, a nested replies list and seven text views. Both
 * inflate overloads inflate that layout and then call bind. bind looks up every child by id and
 * only calls the private constructor once all of them are found. If any lookup fails it throws a
 * NullPointerException naming the first missing id, so no public field is ever left null.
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

public final class ItemVideoCommentBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, and getRoot returns it unchanged; the other fields are
   * its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivLikeGray;

  @NonNull
  public final AppCompatImageView ivLikeRed;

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

  private ItemVideoCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull AppCompatImageView ivLikeGray,
      @NonNull AppCompatImageView ivLikeRed, @NonNull RecyclerView rvReplies,
      @NonNull TextView tvAuthorTag, @NonNull TextView tvCity, @NonNull TextView tvContent,
      @NonNull TextView tvExpandReplies, @NonNull TextView tvLikeCount, @NonNull TextView tvTime,
      @NonNull TextView tvUsername) {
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
  public static ItemVideoCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the row comes back detached and has no parent to build its layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params while inflate still
    // returns the row itself rather than the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_video_comment, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCommentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the error path, and id still holds the id
    // that just failed.
    missingId: {
      id = R.id.iv_avatar;
      // findChildViewById returns null when no view with this id sits under the root.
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout, for example when
      // bind is given the root of another layout.
      return new ItemVideoCommentBinding((ConstraintLayout) rootView, ivAvatar, ivLikeGray,
          ivLikeRed, rvReplies, tvAuthorTag, tvCity, tvContent, tvExpandReplies, tvLikeCount,
          tvTime, tvUsername);
    }
    // Example: if tv_city is absent, the first five lookups succeed and the sixth breaks out with
    // id equal to R.id.tv_city, so the message ends in id/tv_city; tv_content and the ids after it
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
