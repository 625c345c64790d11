/*
 * Binds the item_chat_user_audio_or_text layout, whose root is a ConstraintLayout, and exposes
 * seventeen of its child views as final fields. inflate builds the view tree from the layout and
 * passes it to bind, and bind can also be called directly on a tree inflated elsewhere. bind looks
 * up each id in a fixed order and aborts at the first one that is absent. Otherwise it hands all
 * the found views to the private constructor, so every field of a returned instance is non-null.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;
import com.quanoto.pet.infra.base.ui.components.roundedimageview.RoundedImageView;
import com.quanoto.pet.widdget.button.KLPlayStateIcon;

public final class ItemChatUserAudioOrTextBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Typed as KLPlayStateIcon, so the view with id fr_play must be of that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final KLPlayStateIcon frPlay;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final AppCompatImageView ivRefresh;

  @NonNull
  public final AppCompatImageView ivWarning;

  @NonNull
  public final AppCompatImageView ivWave;

  /**
   * Held as a plain LinearLayout, so this binding exposes none of the resend row's own children.
   */
  @NonNull
  public final LinearLayout llResend;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RoundedImageView rivUser;

  @NonNull
  public final TextView tvAiTips;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final TextView tvTimeLength;

  @NonNull
  public final TextView tvTransferIng;

  @NonNull
  public final TextView tvUnRecognize;

  @NonNull
  public final View viewLine;

  /**
   * Private; the argument order follows the lookup order in bind, and bind has already checked
   * each argument for null.
   */
  private ItemChatUserAudioOrTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull KLPlayStateIcon frPlay,
      @NonNull AppCompatImageView ivError, @NonNull AppCompatImageView ivRefresh,
      @NonNull AppCompatImageView ivWarning, @NonNull AppCompatImageView ivWave,
      @NonNull LinearLayout llResend, @NonNull ProgressBar progressBar,
      @NonNull RoundedImageView rivUser, @NonNull TextView tvAiTips, @NonNull TextView tvContent,
      @NonNull TextView tvFeedback, @NonNull TextView tvReload, @NonNull TextView tvTimeLength,
      @NonNull TextView tvTransferIng, @NonNull TextView tvUnRecognize, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.frPlay = frPlay;
    this.ivError = ivError;
    this.ivRefresh = ivRefresh;
    this.ivWarning = ivWarning;
    this.ivWave = ivWave;
    this.llResend = llResend;
    this.progressBar = progressBar;
    this.rivUser = rivUser;
    this.tvAiTips = tvAiTips;
    this.tvContent = tvContent;
    this.tvFeedback = tvFeedback;
    this.tvReload = tvReload;
    this.tvTimeLength = tvTimeLength;
    this.tvTransferIng = tvTransferIng;
    this.tvUnRecognize = tvUnRecognize;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatUserAudioOrTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no container supplies layout params for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatUserAudioOrTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false; when attachToParent is true the root is added by addView
    // below, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_chat_user_audio_or_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatUserAudioOrTextBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with its id and reports it.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. If tv_reload is absent, clContent
      // through tvFeedback are found, id is left as R.id.tv_reload, the message names that id, and
      // the later views are never searched.
      id = R.id.cl_content;
      // findChildViewById returns a generic type, so this assignment casts; a view with this id
      // but an unrelated class throws ClassCastException here instead of reaching the missing-view
      // report.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.fr_play;
      KLPlayStateIcon frPlay = ViewBindings.findChildViewById(rootView, id);
      if (frPlay == null) {
        break missingId;
      }

      id = R.id.iv_error;
      AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      AppCompatImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      AppCompatImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.iv_wave;
      AppCompatImageView ivWave = ViewBindings.findChildViewById(rootView, id);
      if (ivWave == null) {
        break missingId;
      }

      id = R.id.ll_resend;
      LinearLayout llResend = ViewBindings.findChildViewById(rootView, id);
      if (llResend == null) {
        break missingId;
      }

      // This id is spelled progressBar rather than in snake case, and it has to match the layout's
      // id exactly.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.riv_user;
      RoundedImageView rivUser = ViewBindings.findChildViewById(rootView, id);
      if (rivUser == null) {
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

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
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

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a ConstraintLayout; the child lookups above do
      // not check the root's own class.
      return new ItemChatUserAudioOrTextBinding((ConstraintLayout) rootView, clContent, frPlay,
          ivError, ivRefresh, ivWarning, ivWave, llResend, progressBar, rivUser, tvAiTips,
          tvContent, tvFeedback, tvReload, tvTimeLength, tvTransferIng, tvUnRecognize, viewLine);
    }
    // getResourceName turns the int id into its full resource name, so the exception text names
    // the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
