/*
 * Binds the item_chat_user_video_send layout, rooted at a RelativeLayout, and exposes eleven child
 * references, including a nested binding for the resend row. inflate creates the tree and calls
 * bind. bind searches the ids in a fixed order, gives up at the first one that is absent, and
 * otherwise builds the instance through the private constructor, so a returned binding holds no
 * null field. Unlike ItemChatUserImgSendBinding, this file imports the infra RoundedImageView and
 * writes the widdget class in full.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;
import com.quanoto.pet.infra.base.ui.components.roundedimageview.RoundedImageView;

public final class ItemChatUserVideoSendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flVideo;

  /**
   * Typed as AppCompatImageView, so the fr_play view in this layout need only be of that class or
   * a subclass.
   */
  @NonNull
  public final AppCompatImageView frPlay;

  @NonNull
  public final AppCompatImageView ivError;

  /**
   * The imported infra RoundedImageView, while ivVideoCover below uses the widdget class of the
   * same simple name.
   */
  @NonNull
  public final RoundedImageView ivUser;

  @NonNull
  public final com.quanoto.pet.widdget.RoundedImageView ivVideoCover;

  @NonNull
  public final AppCompatImageView ivWarning;

  /**
   * A nested binding, not a view; the resend row's children are reached through its fields.
   */
  @NonNull
  public final LayoutMsgReLoadSendBinding llResend;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvTimeLength;

  @NonNull
  public final TextView tvUnRecognize;

  private ItemChatUserVideoSendBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flVideo, @NonNull AppCompatImageView frPlay,
      @NonNull AppCompatImageView ivError, @NonNull RoundedImageView ivUser,
      @NonNull com.quanoto.pet.widdget.RoundedImageView ivVideoCover,
      @NonNull AppCompatImageView ivWarning, @NonNull LayoutMsgReLoadSendBinding llResend,
      @NonNull ProgressBar progressBar, @NonNull TextView tvFeedback,
      @NonNull TextView tvTimeLength, @NonNull TextView tvUnRecognize) {
    this.rootView = rootView;
    this.flVideo = flVideo;
    this.frPlay = frPlay;
    this.ivError = ivError;
    this.ivUser = ivUser;
    this.ivVideoCover = ivVideoCover;
    this.ivWarning = ivWarning;
    this.llResend = llResend;
    this.progressBar = progressBar;
    this.tvFeedback = tvFeedback;
    this.tvTimeLength = tvTimeLength;
    this.tvUnRecognize = tvUnRecognize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatUserVideoSendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing supplies layout params for the root and the view is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatUserVideoSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, which requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_user_video_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatUserVideoSendBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with its id and reports it.
    int id;
    missingId: {
      // Lookups stop at the first miss. If iv_warning is absent, flVideo through ivVideoCover have
      // been found, id stays R.id.iv_warning, and ll_resend and the rest are never searched or
      // bound.
      id = R.id.fl_video;
      FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.fr_play;
      AppCompatImageView frPlay = ViewBindings.findChildViewById(rootView, id);
      if (frPlay == null) {
        break missingId;
      }

      id = R.id.iv_error;
      AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_user;
      RoundedImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      // The full name makes the lookup cast to the widdget class; a view of an unrelated type
      // under iv_video_cover throws ClassCastException here rather than producing the missing-view
      // report.
      com.quanoto.pet.widdget.RoundedImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      AppCompatImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.ll_resend;
      View llResend = ViewBindings.findChildViewById(rootView, id);
      if (llResend == null) {
        break missingId;
      }
      // The nested bind runs before progressBar, tv_feedback, tv_time_length and tv_un_recognize
      // are looked up.
      LayoutMsgReLoadSendBinding binding_llResend = LayoutMsgReLoadSendBinding.bind(llResend);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_time_length;
      TextView tvTimeLength = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLength == null) {
        break missingId;
      }

      id = R.id.tv_un_recognize;
      TextView tvUnRecognize = ViewBindings.findChildViewById(rootView, id);
      if (tvUnRecognize == null) {
        break missingId;
      }

      // This RelativeLayout cast is the only check on the root's own class.
      return new ItemChatUserVideoSendBinding((RelativeLayout) rootView, flVideo, frPlay, ivError,
          ivUser, ivVideoCover, ivWarning, binding_llResend, progressBar, tvFeedback, tvTimeLength,
          tvUnRecognize);
    }
    // getResourceName turns the stored int id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
