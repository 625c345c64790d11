/*
 * Gives typed access to the nine child views of one item_video_reply row, whose root is a
 * LinearLayout: an avatar, a gray and a red like icon, and six text views. inflate creates the row
 * from that layout and hands it to bind. bind resolves each child by id in a fixed order and
 * builds the instance only when every lookup succeeds. If one is missing, it raises a
 * NullPointerException that carries that view's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemVideoReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivReplyAvatar;

  @NonNull
  public final ImageView ivReplyLikeGray;

  @NonNull
  public final ImageView ivReplyLikeRed;

  @NonNull
  public final TextView tvReplyAuthorTag;

  @NonNull
  public final TextView tvReplyCity;

  @NonNull
  public final TextView tvReplyContent;

  @NonNull
  public final TextView tvReplyLikeCount;

  @NonNull
  public final TextView tvReplyTime;

  @NonNull
  public final TextView tvReplyUsername;

  /**
   * Reached only from bind, so each argument has already been checked for null.
   */
  private ItemVideoReplyBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivReplyAvatar, @NonNull ImageView ivReplyLikeGray,
      @NonNull ImageView ivReplyLikeRed, @NonNull TextView tvReplyAuthorTag,
      @NonNull TextView tvReplyCity, @NonNull TextView tvReplyContent,
      @NonNull TextView tvReplyLikeCount, @NonNull TextView tvReplyTime,
      @NonNull TextView tvReplyUsername) {
    this.rootView = rootView;
    this.ivReplyAvatar = ivReplyAvatar;
    this.ivReplyLikeGray = ivReplyLikeGray;
    this.ivReplyLikeRed = ivReplyLikeRed;
    this.tvReplyAuthorTag = tvReplyAuthorTag;
    this.tvReplyCity = tvReplyCity;
    this.tvReplyContent = tvReplyContent;
    this.tvReplyLikeCount = tvReplyLikeCount;
    this.tvReplyTime = tvReplyTime;
    this.tvReplyUsername = tvReplyUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attaching; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the row and not the parent.
    View root = inflater.inflate(R.layout.item_video_reply, parent, false);
    // Attaching by hand keeps the return value pointing at the row; a null parent here fails in
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoReplyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns any null lookup into a single jump to the throw below, with id
    // naming the view that was not found.
    missingId: {
      id = R.id.iv_reply_avatar;
      CircleImageView ivReplyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivReplyAvatar == null) {
        break missingId;
      }

      id = R.id.iv_reply_like_gray;
      ImageView ivReplyLikeGray = ViewBindings.findChildViewById(rootView, id);
      if (ivReplyLikeGray == null) {
        break missingId;
      }

      id = R.id.iv_reply_like_red;
      ImageView ivReplyLikeRed = ViewBindings.findChildViewById(rootView, id);
      if (ivReplyLikeRed == null) {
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

      id = R.id.tv_reply_like_count;
      TextView tvReplyLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyLikeCount == null) {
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

      // The root must really be a LinearLayout, or this cast throws before any binding is
      // returned.
      return new ItemVideoReplyBinding((LinearLayout) rootView, ivReplyAvatar, ivReplyLikeGray,
          ivReplyLikeRed, tvReplyAuthorTag, tvReplyCity, tvReplyContent, tvReplyLikeCount,
          tvReplyTime, tvReplyUsername);
    }
    // getResourceName expands the numeric id into a readable package:id/name string, for example
    // one ending in id/tv_reply_time when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
