/*
 * Binds the item_chat_user_audio_to_text layout, a RelativeLayout row holding a FrameLayout, a
 * KlMediaButton, four image views, a ProgressBar, an inner RelativeLayout, five TextViews, a plain
 * View and an embedded section. inflate builds the tree, and bind resolves fifteen children in a
 * fixed order. The rl_resend child is wrapped again by LayoutMsgReLoadSendBinding.bind, so that
 * field holds a nested binding rather than a raw view. Any missing child stops construction with a
 * NullPointerException naming it, so callers get either every field set or no binding at all.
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;
import com.quanoto.pet.widdget.RoundedImageView;
import com.quanoto.pet.widdget.button.KlMediaButton;

/**
 * --- 聊天用户消息块：语音转文本 (ItemChatUserAudioToText) ---
 * 布局文件：item_chat_user_audio_to_text.xml
 */
  public final class ItemChatUserAudioToTextBinding implements ViewBinding {
    /**
     * The root is a RelativeLayout; rlChatItemAudio below is a separate RelativeLayout found
     * inside it, not the root itself.
     */
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;
  
    @androidx.annotation.NonNull
    public final FrameLayout frAudioContainer;
  
    @androidx.annotation.NonNull
    public final KlMediaButton frPlay;
  
    @androidx.annotation.NonNull
    public final AppCompatImageView ivError;
  
    @androidx.annotation.NonNull
    public final RoundedImageView ivUser;
  
    @androidx.annotation.NonNull
    public final ImageView ivWarning;
  
    @androidx.annotation.NonNull
    public final ImageView ivWave;
  
    @androidx.annotation.NonNull
    public final ProgressBar progressBar;
  
    @androidx.annotation.NonNull
    public final RelativeLayout rlChatItemAudio;
  
    /**
     * Unlike the other fields, this is a child binding for the embedded layout. Its own views are
     * reached through rlResend's fields, and its root through rlResend.getRoot().
     */
    @androidx.annotation.NonNull
    public final LayoutMsgReLoadSendBinding rlResend;
  
    @androidx.annotation.NonNull
    public final TextView tvAiTips;
  
    @androidx.annotation.NonNull
    public final TextView tvContent;
  
    @androidx.annotation.NonNull
    public final TextView tvTimeLength;
  
    @androidx.annotation.NonNull
    public final TextView tvTransferIng;
  
    @androidx.annotation.NonNull
    public final TextView tvUnRecognize;
  
    /**
     * This is typed as a plain View, so callers get only View methods unless they cast.
     */
    @androidx.annotation.NonNull
    public final View vHorizontal;
  
    /**
     * The argument order must match the call in bind one for one. Several arguments share a type
     * (five TextViews, two ImageViews), so a swap would still compile but wire the wrong view to a
     * field.
     */
    private ItemChatUserAudioToTextBinding(
        @androidx.annotation.NonNull RelativeLayout rootView,
        @androidx.annotation.NonNull FrameLayout frAudioContainer,
        @androidx.annotation.NonNull KlMediaButton frPlay,
        @androidx.annotation.NonNull AppCompatImageView ivError,
        @androidx.annotation.NonNull RoundedImageView ivUser,
        @androidx.annotation.NonNull ImageView ivWarning,
        @androidx.annotation.NonNull ImageView ivWave,
        @androidx.annotation.NonNull ProgressBar progressBar,
        @androidx.annotation.NonNull RelativeLayout rlChatItemAudio,
        @androidx.annotation.NonNull LayoutMsgReLoadSendBinding rlResend,
        @androidx.annotation.NonNull TextView tvAiTips,
        @androidx.annotation.NonNull TextView tvContent,
        @androidx.annotation.NonNull TextView tvTimeLength,
        @androidx.annotation.NonNull TextView tvTransferIng,
        @androidx.annotation.NonNull TextView tvUnRecognize,
        @androidx.annotation.NonNull View vHorizontal
    ) {
      this.rootView = rootView;
      this.frAudioContainer = frAudioContainer;
      this.frPlay = frPlay;
      this.ivError = ivError;
      this.ivUser = ivUser;
      this.ivWarning = ivWarning;
      this.ivWave = ivWave;
      this.progressBar = progressBar;
      this.rlChatItemAudio = rlChatItemAudio;
      this.rlResend = rlResend;
      this.tvAiTips = tvAiTips;
      this.tvContent = tvContent;
      this.tvTimeLength = tvTimeLength;
      this.tvTransferIng = tvTransferIng;
      this.tvUnRecognize = tvUnRecognize;
      this.vHorizontal = vHorizontal;
    }
  
    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }
  
    @androidx.annotation.NonNull
    public static ItemChatUserAudioToTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
      // This passes no parent, so the inflater does not apply the root's XML layout params against
      // any container.
      return inflate(inflater, null, false);
    }
  
    @androidx.annotation.NonNull
    public static ItemChatUserAudioToTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent is never forwarded to the inflater. Attaching happens through addView
      // afterwards, which requires a non-null parent.
      View root = inflater.inflate(R.layout.item_chat_user_audio_to_text, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
  
    @androidx.annotation.NonNull
    public static ItemChatUserAudioToTextBinding bind(@androidx.annotation.NonNull View rootView) {
      int id;
      missingId: {
        id = R.id.fr_audio_container;
        FrameLayout frAudioContainer = ViewBindings.findChildViewById(rootView, id);
        if (frAudioContainer == null) {
          break missingId;
        }
  
        id = R.id.fr_play;
        KlMediaButton frPlay = ViewBindings.findChildViewById(rootView, id);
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
  
        id = R.id.iv_warning;
        ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
        if (ivWarning == null) {
          break missingId;
        }
  
        id = R.id.iv_wave;
        ImageView ivWave = ViewBindings.findChildViewById(rootView, id);
        if (ivWave == null) {
          break missingId;
        }
  
        // The id name progressBar must match the layout exactly, because the lookup goes by
        // resource id, not by field name.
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
  
        // This is first found as a plain View because its concrete type belongs to the embedded
        // layout's root. The nested bind then checks that layout's own children.
        id = R.id.rl_resend;
        View rlResend = ViewBindings.findChildViewById(rootView, id);
        if (rlResend == null) {
          break missingId;
        }
        // This runs before the remaining lookups, so a failure inside the nested bind surfaces
        // ahead of a missing tv_ai_tips or any later id. Nothing here catches it, so it propagates
        // out of this method.
        LayoutMsgReLoadSendBinding binding_rlResend = LayoutMsgReLoadSendBinding.bind(rlResend);
  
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
  
        // The root cast needs a RelativeLayout root. binding_rlResend goes where the constructor
        // expects the nested binding, not the raw rlResend view.
        return new ItemChatUserAudioToTextBinding((RelativeLayout) rootView, frAudioContainer,
            frPlay, ivError, ivUser, ivWarning, ivWave, progressBar, rlChatItemAudio,
            binding_rlResend, tvAiTips, tvContent, tvTimeLength, tvTransferIng, tvUnRecognize,
            vHorizontal);
      }
      // id still holds the last attempted lookup, which is the missing one, because each step
      // overwrites id just before its own lookup.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
