/*
 * Wraps an inflated motion layout: a root FrameLayout holding a content container, a loading
 * progress bar, an image view, a TextureView, and a state icon with a state text. Callers use
 * inflate, which inflates the layout and delegates to bind, or call bind on a view they already
 * hold. bind looks up each child by id and fails fast if any is absent, so every public field is
 * non-null on any instance that exists.
 */
package com.quanoto.pet.infra.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.infra.base.ui.R;

@SuppressWarnings("all")
public final class ViewUniversalMotionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final AppCompatImageView motionImageView;

  @NonNull
  public final TextureView motionVideoView;

  @NonNull
  public final AppCompatImageView stateIconView;

  @NonNull
  public final TextView stateTextView;

  /**
   * Only reached from bind after every child lookup has succeeded, so none of the stored
   * references is null.
   */
  private ViewUniversalMotionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull ProgressBar loadingProgressBar,
      @NonNull AppCompatImageView motionImageView, @NonNull TextureView motionVideoView,
      @NonNull AppCompatImageView stateIconView, @NonNull TextView stateTextView) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.loadingProgressBar = loadingProgressBar;
    this.motionImageView = motionImageView;
    this.motionVideoView = motionVideoView;
    this.stateIconView = stateIconView;
    this.stateTextView = stateTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUniversalMotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUniversalMotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches, and the root rather than the parent is
    // what goes to bind. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_universal_motion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUniversalMotionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets each failed lookup jump to the shared error path with id still
    // holding the missing child's id. Reaching the return means all six children were found.
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.motion_image_view;
      AppCompatImageView motionImageView = ViewBindings.findChildViewById(rootView, id);
      if (motionImageView == null) {
        break missingId;
      }

      id = R.id.motion_video_view;
      TextureView motionVideoView = ViewBindings.findChildViewById(rootView, id);
      if (motionVideoView == null) {
        break missingId;
      }

      id = R.id.state_icon_view;
      AppCompatImageView stateIconView = ViewBindings.findChildViewById(rootView, id);
      if (stateIconView == null) {
        break missingId;
      }

      id = R.id.state_text_view;
      TextView stateTextView = ViewBindings.findChildViewById(rootView, id);
      if (stateTextView == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a FrameLayout; any other view type throws
      // ClassCastException here.
      return new ViewUniversalMotionBinding((FrameLayout) rootView, contentContainer,
          loadingProgressBar, motionImageView, motionVideoView, stateIconView, stateTextView);
    }
    // Turns the id left by the failed lookup into its resource name, so the message names the
    // exact missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
