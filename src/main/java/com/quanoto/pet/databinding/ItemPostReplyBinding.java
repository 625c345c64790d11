/*
 * Binds the reply row layout item_post_reply to thirteen typed view references. The inflate
 * overloads create the view and delegate to bind, which resolves each id under the root in
 * declaration order. bind stops at the first missing id with a NullPointerException naming it;
 * otherwise it constructs the immutable holder. Many ids here (iv_avatar, iv_like_state, ll_like,
 * tv_address, tv_author_tag, tv_like_count, tv_reply, tv_time, tv_user_name) are the same ones
 * ItemPostCommentBinding looks up, so both rows expose these views under matching ids.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemPostReplyBinding implements ViewBinding {
  /**
   * Root view, cast from the argument to bind. Any other top-level type in the layout makes that
   * cast throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first, so its id is reported whenever it is missing, regardless of which other views
   * are also absent.
   */
  @NonNull
  public final ConstraintLayout clReplyContent;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivLikeState;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAuthorTag;

  /**
   * tvBeReplyName, tvReplyContent and tvReplyTo have no counterpart id in the comment row. They
   * are the views this layout adds beyond the shared ones.
   */
  @NonNull
  public final TextView tvBeReplyName;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvReplyContent;

  @NonNull
  public final TextView tvReplyTo;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Takes the thirteen views bind has already verified, so the public final fields are never null
   * once an instance exists.
   */
  private ItemPostReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clReplyContent, @NonNull CircleImageView ivAvatar,
      @NonNull AppCompatImageView ivLikeState, @NonNull LinearLayout llLike,
      @NonNull TextView tvAddress, @NonNull TextView tvAuthorTag, @NonNull TextView tvBeReplyName,
      @NonNull TextView tvLikeCount, @NonNull TextView tvReply, @NonNull TextView tvReplyContent,
      @NonNull TextView tvReplyTo, @NonNull TextView tvTime, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.clReplyContent = clReplyContent;
    this.ivAvatar = ivAvatar;
    this.ivLikeState = ivLikeState;
    this.llLike = llLike;
    this.tvAddress = tvAddress;
    this.tvAuthorTag = tvAuthorTag;
    this.tvBeReplyName = tvBeReplyName;
    this.tvLikeCount = tvLikeCount;
    this.tvReply = tvReply;
    this.tvReplyContent = tvReplyContent;
    this.tvReplyTo = tvReplyTo;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the row detached; the root then has no parent-based
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the row root. The parent argument
    // only supplies the type of layout params the root receives.
    View root = inflater.inflate(R.layout.item_post_reply, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is invoked on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostReplyBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every lookup first records its id, and the first null result breaks out with
    // id still set. For example, if tv_be_reply_name is the first absent view, the lookups after
    // it are skipped and that id is reported.
    missingId: {
      id = R.id.cl_reply_content;
      ConstraintLayout clReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (clReplyContent == null) {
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

      id = R.id.tv_be_reply_name;
      TextView tvBeReplyName = ViewBindings.findChildViewById(rootView, id);
      if (tvBeReplyName == null) {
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

      id = R.id.tv_reply_content;
      TextView tvReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_reply_to;
      TextView tvReplyTo = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyTo == null) {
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

      // Only reached after all thirteen lookups returned views, so none of them is null.
      return new ItemPostReplyBinding((ConstraintLayout) rootView, clReplyContent, ivAvatar,
          ivLikeState, llLike, tvAddress, tvAuthorTag, tvBeReplyName, tvLikeCount, tvReply,
          tvReplyContent, tvReplyTo, tvTime, tvUserName);
    }
    // Runs only after a break. It turns the failing id into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
