/*
 * Binds the item_user_post layout, rooted at a LinearLayout, to ten child views: five image views
 * and five text views. inflate produces the view tree and passes its root to bind. bind resolves
 * the children by id one after another and constructs the instance only when every one is found.
 * The first missing id ends binding with a NullPointerException carrying that id's full resource
 * name.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

/**
 * Fields are final and filled only by bind, so they stay non-null for the life of the instance.
 */
public final class ItemUserPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Three image fields are ImageView and two are AppCompatImageView. Each declared type must be
   * the layout view's class or a supertype of it, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView ivLikeHeart;

  @NonNull
  public final ImageView ivPlayButton;

  @NonNull
  public final AppCompatImageView ivPlayIcon;

  @NonNull
  public final AppCompatImageView ivPostImage;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final TextView tvConvShareTag;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvPostTitle;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvViewCount;

  /**
   * Takes the ten children in the same order bind passes them; five are TextViews, so a swapped
   * pair would still compile but bind the wrong views.
   */
  private ItemUserPostBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLikeHeart,
      @NonNull ImageView ivPlayButton, @NonNull AppCompatImageView ivPlayIcon,
      @NonNull AppCompatImageView ivPostImage, @NonNull ImageView ivUserAvatar,
      @NonNull TextView tvConvShareTag, @NonNull TextView tvLikeCount,
      @NonNull TextView tvPostTitle, @NonNull TextView tvSource, @NonNull TextView tvViewCount) {
    this.rootView = rootView;
    this.ivLikeHeart = ivLikeHeart;
    this.ivPlayButton = ivPlayButton;
    this.ivPlayIcon = ivPlayIcon;
    this.ivPostImage = ivPostImage;
    this.ivUserAvatar = ivUserAvatar;
    this.tvConvShareTag = tvConvShareTag;
    this.tvLikeCount = tvLikeCount;
    this.tvPostTitle = tvPostTitle;
    this.tvSource = tvSource;
    this.tvViewCount = tvViewCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated root rather than parent, while parent
    // still provides layout params. The manual addView attaches it when requested, but needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_user_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run from iv_like_heart to tv_view_count. A layout lacking only tv_source passes the
   * first eight checks and reports tv_source.
   */
  @NonNull
  public static ItemUserPostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_like_heart;
      ImageView ivLikeHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeHeart == null) {
        break missingId;
      }

      id = R.id.iv_play_button;
      ImageView ivPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayButton == null) {
        break missingId;
      }

      id = R.id.iv_play_icon;
      AppCompatImageView ivPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.iv_post_image;
      AppCompatImageView ivPostImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPostImage == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_conv_share_tag;
      TextView tvConvShareTag = ViewBindings.findChildViewById(rootView, id);
      if (tvConvShareTag == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_post_title;
      TextView tvPostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPostTitle == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_view_count;
      TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      // The root is cast only after all ten children resolve; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ItemUserPostBinding((LinearLayout) rootView, ivLikeHeart, ivPlayButton, ivPlayIcon,
          ivPostImage, ivUserAvatar, tvConvShareTag, tvLikeCount, tvPostTitle, tvSource,
          tvViewCount);
    }
    // id still holds the value set just before the failed lookup, so getResourceName turns it into
    // a name such as com.quanoto.pet:id/tv_source for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
