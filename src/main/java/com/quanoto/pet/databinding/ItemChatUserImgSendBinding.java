/*
 * Binds the item_chat_user_img_send layout, rooted at a RelativeLayout, and exposes eight child
 * references, one of which is a binding for a nested resend layout. inflate produces the tree and
 * defers to bind. bind looks up each id in order, stops at the first absent one, and otherwise
 * passes everything to the private constructor. Two fields share the simple name RoundedImageView
 * but come from different packages.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;
import com.quanoto.pet.widdget.RoundedImageView;

public final class ItemChatUserImgSendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivError;

  /**
   * This RoundedImageView is the class imported from the widdget package.
   */
  @NonNull
  public final RoundedImageView ivImage;

  /**
   * Written with its full package name because the simple name RoundedImageView already refers to
   * the widdget class in this file; the two are different types.
   */
  @NonNull
  public final com.quanoto.pet.infra.base.ui.components.roundedimageview.RoundedImageView ivUser;

  @NonNull
  public final AppCompatImageView ivWarning;

  /**
   * Holds a LayoutMsgReLoadSendBinding rather than a view, so the resend row's own children are
   * reached through llResend's fields.
   */
  @NonNull
  public final LayoutMsgReLoadSendBinding llResend;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvUnRecognize;

  private ItemChatUserImgSendBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivError, @NonNull RoundedImageView ivImage,
      @NonNull com.quanoto.pet.infra.base.ui.components.roundedimageview.RoundedImageView ivUser,
      @NonNull AppCompatImageView ivWarning, @NonNull LayoutMsgReLoadSendBinding llResend,
      @NonNull ProgressBar progressBar, @NonNull TextView tvFeedback,
      @NonNull TextView tvUnRecognize) {
    this.rootView = rootView;
    this.ivError = ivError;
    this.ivImage = ivImage;
    this.ivUser = ivUser;
    this.ivWarning = ivWarning;
    this.llResend = llResend;
    this.progressBar = progressBar;
    this.tvFeedback = tvFeedback;
    this.tvUnRecognize = tvUnRecognize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatUserImgSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatUserImgSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false in every case; the manual addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_user_img_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatUserImgSendBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with its id and reports it.
    int id;
    missingId: {
      id = R.id.iv_error;
      AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_image;
      RoundedImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_user;
      // The full name makes the generic lookup cast to the infra class, so the view under iv_user
      // must be an instance of it or the assignment throws ClassCastException.
      com.quanoto.pet.infra.base.ui.components.roundedimageview.RoundedImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      AppCompatImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.ll_resend;
      // Fetched as a plain View because it is only used to build the nested binding on the next
      // line.
      View llResend = ViewBindings.findChildViewById(rootView, id);
      if (llResend == null) {
        break missingId;
      }
      // The nested layout's bind runs before progressBar and the later ids are looked up, so its
      // own lookups fall in the middle of this sequence.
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

      id = R.id.tv_un_recognize;
      TextView tvUnRecognize = ViewBindings.findChildViewById(rootView, id);
      if (tvUnRecognize == null) {
        break missingId;
      }

      // The RelativeLayout cast depends on the layout root's class; the lookups above only check
      // children.
      return new ItemChatUserImgSendBinding((RelativeLayout) rootView, ivError, ivImage, ivUser,
          ivWarning, binding_llResend, progressBar, tvFeedback, tvUnRecognize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
