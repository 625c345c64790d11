/*
 * Gives a fragment typed references to the capture screen in R.layout.fragment_custom_take_photo.
 * This covers a CameraX PreviewView for the live camera, an image view and a VideoView for
 * reviewing a result, a CircleProgressView for recording progress, and controls for back, close,
 * switch, capture and send. inflate builds the tree and hands its root to bind. bind resolves
 * eleven ids in field order and constructs the binding only if none is missing. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;
import com.quanoto.pet.infra.base.ui.components.CircleProgressView;

public final class FragmentCustomTakePhotoBinding implements ViewBinding {
  /**
   * The layout's top-level ConstraintLayout, kept separately from clPreview, which is a nested
   * ConstraintLayout found by its own id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate child container resolved through R.id.cl_preview, not the root; both share the
   * ConstraintLayout type.
   */
  @NonNull
  public final ConstraintLayout clPreview;

  @NonNull
  public final CircleProgressView cpvRecordProgress;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivPhotoPreview;

  @NonNull
  public final AppCompatImageView ivSwitch;

  @NonNull
  public final AppCompatImageView ivTakePhoto;

  /**
   * Typed as the CameraX PreviewView, so callers can attach it to a camera Preview use case
   * directly.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView tvRecordingTip;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final VideoView vvVideoPreview;

  private FragmentCustomTakePhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPreview, @NonNull CircleProgressView cpvRecordProgress,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivPhotoPreview, @NonNull AppCompatImageView ivSwitch,
      @NonNull AppCompatImageView ivTakePhoto, @NonNull PreviewView previewView,
      @NonNull TextView tvRecordingTip, @NonNull TextView tvSend, @NonNull VideoView vvVideoPreview) {
    this.rootView = rootView;
    this.clPreview = clPreview;
    this.cpvRecordProgress = cpvRecordProgress;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivPhotoPreview = ivPhotoPreview;
    this.ivSwitch = ivSwitch;
    this.ivTakePhoto = ivTakePhoto;
    this.previewView = previewView;
    this.tvRecordingTip = tvRecordingTip;
    this.tvSend = tvSend;
    this.vvVideoPreview = vvVideoPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root's layout parameters to
    // whoever adds it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView gives the same result as attaching during
    // inflation; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_custom_take_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomTakePhotoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with id holding that view's id.
    int id;
    missingId: {
      // cl_preview is checked first, so if it is missing the error names it even when other views
      // are missing too.
      id = R.id.cl_preview;
      ConstraintLayout clPreview = ViewBindings.findChildViewById(rootView, id);
      if (clPreview == null) {
        break missingId;
      }

      id = R.id.cpv_record_progress;
      CircleProgressView cpvRecordProgress = ViewBindings.findChildViewById(rootView, id);
      if (cpvRecordProgress == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_photo_preview;
      AppCompatImageView ivPhotoPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoPreview == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      AppCompatImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.iv_take_photo;
      AppCompatImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = R.id.preview_view;
      // Each lookup's result is cast to the declared type on assignment, so a view with this id of
      // a different class throws ClassCastException rather than reaching the missing-view path.
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.tv_recording_tip;
      TextView tvRecordingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingTip == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.vv_video_preview;
      VideoView vvVideoPreview = ViewBindings.findChildViewById(rootView, id);
      if (vvVideoPreview == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eleven children have been found.
      return new FragmentCustomTakePhotoBinding((ConstraintLayout) rootView, clPreview,
          cpvRecordProgress, ivBack, ivClose, ivPhotoPreview, ivSwitch, ivTakePhoto, previewView,
          tvRecordingTip, tvSend, vvVideoPreview);
    }
    // For example, if every view through tv_send exists but vv_video_preview does not, id equals
    // R.id.vv_video_preview and the message ends with package:id/vv_video_preview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
