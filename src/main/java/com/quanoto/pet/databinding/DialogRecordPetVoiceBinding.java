/*
 * Binds the dialog_record_pet_voice layout, whose ConstraintLayout root holds a FrameLayout, two
 * AppCompatImageViews, five LinearLayouts, a LottieAnimationView and two TextViews. inflate
 * creates the tree and delegates to bind. bind resolves eleven child IDs in a fixed order and
 * builds the binding only after all of them are found. The root is also exposed as clRoot, so
 * clRoot and getRoot() return one object. If the layout lacks any of these views, binding ends in
 * a NullPointerException that names the first absent ID.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quanoto.pet.R;

public final class DialogRecordPetVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by ID: bind assigns the root view itself here.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flWaveRecord;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivRecordState;

  @NonNull
  public final LinearLayout llAudition;

  @NonNull
  public final LinearLayout llOperate;

  @NonNull
  public final LinearLayout llRecordState;

  @NonNull
  public final LinearLayout llRerecording;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView tvRecordState;

  @NonNull
  public final TextView tvRecordTime;

  /**
   * Parameter order must match the argument order in bind. Several neighbours share a type, so a
   * swap would compile but put views into the wrong fields.
   */
  private DialogRecordPetVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull FrameLayout flWaveRecord,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivRecordState,
      @NonNull LinearLayout llAudition, @NonNull LinearLayout llOperate,
      @NonNull LinearLayout llRecordState, @NonNull LinearLayout llRerecording,
      @NonNull LinearLayout llSend, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull TextView tvRecordState, @NonNull TextView tvRecordTime) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flWaveRecord = flWaveRecord;
    this.ivClose = ivClose;
    this.ivRecordState = ivRecordState;
    this.llAudition = llAudition;
    this.llOperate = llOperate;
    this.llRecordState = llRecordState;
    this.llRerecording = llRerecording;
    this.llSend = llSend;
    this.lottieAnimationView = lottieAnimationView;
    this.tvRecordState = tvRecordState;
    this.tvRecordTime = tvRecordTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordPetVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordPetVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other binding classes, layout params come from parent but attaching is a separate
    // step, so bind runs on the same root whether or not it was added.
    View root = inflater.inflate(R.layout.dialog_record_pet_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordPetVoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Casting first means a root of another type throws ClassCastException before any child
      // lookup runs.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.fl_wave_record;
      FrameLayout flWaveRecord = ViewBindings.findChildViewById(rootView, id);
      if (flWaveRecord == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_record_state;
      AppCompatImageView ivRecordState = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordState == null) {
        break missingId;
      }

      id = R.id.ll_audition;
      LinearLayout llAudition = ViewBindings.findChildViewById(rootView, id);
      if (llAudition == null) {
        break missingId;
      }

      id = R.id.ll_operate;
      LinearLayout llOperate = ViewBindings.findChildViewById(rootView, id);
      if (llOperate == null) {
        break missingId;
      }

      id = R.id.ll_record_state;
      LinearLayout llRecordState = ViewBindings.findChildViewById(rootView, id);
      if (llRecordState == null) {
        break missingId;
      }

      id = R.id.ll_rerecording;
      LinearLayout llRerecording = ViewBindings.findChildViewById(rootView, id);
      if (llRerecording == null) {
        break missingId;
      }

      id = R.id.ll_send;
      LinearLayout llSend = ViewBindings.findChildViewById(rootView, id);
      if (llSend == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      // The view under this ID must be a LottieAnimationView or a subclass, or the assignment from
      // the generic lookup throws ClassCastException.
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.tv_record_state;
      TextView tvRecordState = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordState == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      return new DialogRecordPetVoiceBinding((ConstraintLayout) rootView, clRoot, flWaveRecord,
          ivClose, ivRecordState, llAudition, llOperate, llRecordState, llRerecording, llSend,
          lottieAnimationView, tvRecordState, tvRecordTime);
    }
    // For example, if the layout has every view except tv_record_time, the ten earlier lookups
    // pass, id is left at R.id.tv_record_time, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
