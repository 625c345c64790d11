/*
 * Binds the item_reply layout to typed references. inflate turns the layout resource into a view
 * tree and hands its root to bind. bind looks up six child views by id and stores them, with the
 * root, in an immutable instance; callers that already hold an inflated view can call bind
 * directly. A missing child aborts binding with a NullPointerException naming that id, so a
 * returned instance never holds a null view.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind, so every field is assigned once and is non-null.
 */
public final class ItemReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivReplyAvatar;

  @NonNull
  public final TextView tvReplyAuthorTag;

  @NonNull
  public final TextView tvReplyCity;

  @NonNull
  public final TextView tvReplyContent;

  @NonNull
  public final TextView tvReplyTime;

  @NonNull
  public final TextView tvReplyUsername;

  private ItemReplyBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivReplyAvatar, @NonNull TextView tvReplyAuthorTag,
      @NonNull TextView tvReplyCity, @NonNull TextView tvReplyContent,
      @NonNull TextView tvReplyTime, @NonNull TextView tvReplyUsername) {
    this.rootView = rootView;
    this.ivReplyAvatar = ivReplyAvatar;
    this.tvReplyAuthorTag = tvReplyAuthorTag;
    this.tvReplyCity = tvReplyCity;
    this.tvReplyContent = tvReplyContent;
    this.tvReplyTime = tvReplyTime;
    this.tvReplyUsername = tvReplyUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false makes inflate
    // return the layout's own root rather than parent, which is what bind needs. attachToParent
    // true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in a fixed order, so when several are missing the message names the
   * first; with both tv_reply_city and tv_reply_time absent it reports tv_reply_city.
   */
  @NonNull
  public static ItemReplyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_reply_avatar;
      CircleImageView ivReplyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivReplyAvatar == null) {
        break missingId;
      }

      id = R.id.tv_reply_author_tag;
      TextView tvReplyAuthorTag = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyAuthorTag == null) {
        break missingId;
      }

      id = R.id.tv_reply_city;
      TextView tvReplyCity = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyCity == null) {
        break missingId;
      }

      id = R.id.tv_reply_content;
      TextView tvReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_reply_time;
      TextView tvReplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyTime == null) {
        break missingId;
      }

      id = R.id.tv_reply_username;
      TextView tvReplyUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyUsername == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ItemReplyBinding((LinearLayout) rootView, ivReplyAvatar, tvReplyAuthorTag,
          tvReplyCity, tvReplyContent, tvReplyTime, tvReplyUsername);
    }
    // id still holds the value set just before the failed lookup, and getResourceName expands it
    // to a full name such as com.quanoto.pet:id/tv_reply_time for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
