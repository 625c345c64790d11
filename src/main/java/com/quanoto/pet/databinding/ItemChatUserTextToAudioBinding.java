/*
 * Holds typed references to the child views of the item_chat_user_text_to_audio layout, whose root
 * is a RelativeLayout. Callers use inflate, which inflates the layout and passes its root to bind.
 * bind looks up each child by id in a fixed order and wraps the ll_resend child in its own
 * LayoutMsgReLoadSendBinding. Only after every lookup succeeds does it call the private
 * constructor, so each field of a built instance is non-null. A missing child stops the lookups
 * and raises a NullPointerException naming that child's id.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.quanoto.pet.widdget.button.KLPlayStateIcon;

public final class ItemChatUserTextToAudioBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, which casts it to RelativeLayout only after all child
   * lookups succeed, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frAudioContainer;

  @NonNull
  public final KLPlayStateIcon frPlay;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final RoundedImageView ivUser;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final AppCompatImageView ivWave;

  /**
   * A nested binding rather than a view: reach the resend layout's own children through its
   * fields, and its root through its getRoot.
   */
  @NonNull
  public final LayoutMsgReLoadSendBinding llResend;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlChatItemAudio;

  @NonNull
  public final TextView tvAiTips;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTimeLength;

  @NonNull
  public final TextView tvTransferIng;

  @NonNull
  public final TextView tvUnRecognize;

  @NonNull
  public final View vHorizontal;

  /**
   * Only bind calls this, once every child has been found.
   */
  private ItemChatUserTextToAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frAudioContainer, @NonNull KLPlayStateIcon frPlay,
      @NonNull ImageView ivError, @NonNull RoundedImageView ivUser, @NonNull ImageView ivWarning,
      @NonNull AppCompatImageView ivWave, @NonNull LayoutMsgReLoadSendBinding llResend,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlChatItemAudio,
      @NonNull TextView tvAiTips, @NonNull TextView tvContent, @NonNull TextView tvTimeLength,
      @NonNull TextView tvTransferIng, @NonNull TextView tvUnRecognize, @NonNull View vHorizontal) {
    this.rootView = rootView;
    this.frAudioContainer = frAudioContainer;
    this.frPlay = frPlay;
    this.ivError = ivError;
    this.ivUser = ivUser;
    this.ivWarning = ivWarning;
    this.ivWave = ivWave;
    this.llResend = llResend;
    this.progressBar = progressBar;
    this.rlChatItemAudio = rlChatItemAudio;
    this.tvAiTips = tvAiTips;
    this.tvContent = tvContent;
    this.tvTimeLength = tvTimeLength;
    this.tvTransferIng = tvTransferIng;
    this.tvUnRecognize = tvUnRecognize;
    this.vHorizontal = vHorizontal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatUserTextToAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes are not applied until a parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatUserTextToAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is always the layout root rather than
    // the parent. parent is still passed so it can supply LayoutParams, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.item_chat_user_text_to_audio, parent, false);
    // With attachToParent true and a null parent this call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatUserTextToAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.fr_audio_container;
      // The search covers only views below rootView, so an id set on the root itself is not
      // matched.
      FrameLayout frAudioContainer = ViewBindings.findChildViewById(rootView, id);
      if (frAudioContainer == null) {
        break missingId;
      }

      id = R.id.fr_play;
      KLPlayStateIcon frPlay = ViewBindings.findChildViewById(rootView, id);
      if (frPlay == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_user;
      RoundedImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.iv_wave;
      AppCompatImageView ivWave = ViewBindings.findChildViewById(rootView, id);
      if (ivWave == null) {
        break missingId;
      }

      id = R.id.ll_resend;
      View llResend = ViewBindings.findChildViewById(rootView, id);
      if (llResend == null) {
        break missingId;
      }
      // The nested bind checks the resend layout's own children and throws on the first one
      // missing, so the error can name an id from that layout rather than this one.
      LayoutMsgReLoadSendBinding binding_llResend = LayoutMsgReLoadSendBinding.bind(llResend);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_chat_item_audio;
      RelativeLayout rlChatItemAudio = ViewBindings.findChildViewById(rootView, id);
      if (rlChatItemAudio == null) {
        break missingId;
      }

      id = R.id.tv_ai_tips;
      TextView tvAiTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTips == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time_length;
      TextView tvTimeLength = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLength == null) {
        break missingId;
      }

      id = R.id.tv_transfer_ing;
      TextView tvTransferIng = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferIng == null) {
        break missingId;
      }

      id = R.id.tv_un_recognize;
      TextView tvUnRecognize = ViewBindings.findChildViewById(rootView, id);
      if (tvUnRecognize == null) {
        break missingId;
      }

      id = R.id.v_horizontal;
      View vHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (vHorizontal == null) {
        break missingId;
      }

      // The nested binding, not the raw ll_resend view, is stored in llResend.
      return new ItemChatUserTextToAudioBinding((RelativeLayout) rootView, frAudioContainer, frPlay,
          ivError, ivUser, ivWarning, ivWave, binding_llResend, progressBar, rlChatItemAudio,
          tvAiTips, tvContent, tvTimeLength, tvTransferIng, tvUnRecognize, vHorizontal);
    }
    // id still holds the last id assigned, which is the one whose lookup came back null. For
    // example, if iv_wave is absent, the message ends with the resource name of iv_wave in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
