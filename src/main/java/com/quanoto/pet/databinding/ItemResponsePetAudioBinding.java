/*
 * Binds the item_response_pet_audio layout, whose root is a ConstraintLayout, to seventeen typed
 * child references. inflate builds the view tree from the resource and passes its root to bind.
 * bind resolves each child by id in a fixed order and creates the immutable instance only after
 * all of them are found. One missing child stops binding with a NullPointerException naming its
 * id, so callers can use every public field without null checks.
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
import com.quanoto.pet.widdget.PlayPauseImageView;
import com.quanoto.pet.widdget.RoundedImageView;

/**
 * Built only from bind, so all eighteen fields are assigned once and none is null.
 */
public final class ItemResponsePetAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final AppCompatImageView ivRefresh;

  @NonNull
  public final AppCompatImageView ivWarning;

  @NonNull
  public final AppCompatImageView ivWave;

  @NonNull
  public final LinearLayout llResend;

  @NonNull
  public final PlayPauseImageView pivPlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RoundedImageView rivPet;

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

  /**
   * Bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * Argument order must match the call in bind: many parameters share the TextView or
   * AppCompatImageView type, so a swapped pair would still compile but bind the wrong views.
   */
  private ItemResponsePetAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivError,
      @NonNull AppCompatImageView ivRefresh, @NonNull AppCompatImageView ivWarning,
      @NonNull AppCompatImageView ivWave, @NonNull LinearLayout llResend,
      @NonNull PlayPauseImageView pivPlay, @NonNull ProgressBar progressBar,
      @NonNull RoundedImageView rivPet, @NonNull TextView tvAiTips, @NonNull TextView tvContent,
      @NonNull TextView tvFeedback, @NonNull TextView tvReload, @NonNull TextView tvTimeLength,
      @NonNull TextView tvTransferIng, @NonNull TextView tvUnRecognize, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivError = ivError;
    this.ivRefresh = ivRefresh;
    this.ivWarning = ivWarning;
    this.ivWave = ivWave;
    this.llResend = llResend;
    this.pivPlay = pivPlay;
    this.progressBar = progressBar;
    this.rivPet = rivPet;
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
  public static ItemResponsePetAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResponsePetAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, which bind needs, and
    // parent still supplies layout params. If attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.item_response_pet_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup runs from cl_content to view_line, and the first id missing in that order is the one
   * reported.
   */
  @NonNull
  public static ItemResponsePetAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_content;
      // findChildViewById's result is cast to the variable's type, so a view of another class
      // under this id throws ClassCastException instead of reaching the null check.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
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

      id = R.id.piv_play;
      PlayPauseImageView pivPlay = ViewBindings.findChildViewById(rootView, id);
      if (pivPlay == null) {
        break missingId;
      }

      // Its id is progressBar, unlike the snake_case ids around it, so the layout must keep
      // exactly this id for the lookup to succeed.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.riv_pet;
      RoundedImageView rivPet = ViewBindings.findChildViewById(rootView, id);
      if (rivPet == null) {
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
      // Declared as View, so a view of any class with this id passes the lookup.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout throws ClassCastException
      // only after all seventeen children have resolved.
      return new ItemResponsePetAudioBinding((ConstraintLayout) rootView, clContent, ivError,
          ivRefresh, ivWarning, ivWave, llResend, pivPlay, progressBar, rivPet, tvAiTips, tvContent,
          tvFeedback, tvReload, tvTimeLength, tvTransferIng, tvUnRecognize, viewLine);
    }
    // Reached only by a break, so id still holds the lookup that failed, and getResourceName gives
    // its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
