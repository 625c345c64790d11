/*
 * Binds the activity_comment layout, whose root is a ConstraintLayout, to typed view fields.
 * inflate turns the layout into a view tree and passes its root to bind. bind finds each of nine
 * required children by id, and the first one missing aborts with an exception that names it.
 * Otherwise the private constructor stores the root and all found views, which are then read
 * through getRoot and the public fields.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

/**
 * Every field is final and set once by the private constructor; callers obtain instances only
 * through inflate or bind.
 */
@SuppressWarnings("all")
public final class ActivityCommentBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so a root of another type throws ClassCastException before
   * construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundOverlay;

  @NonNull
  public final ConstraintLayout commentContainer;

  @NonNull
  public final LinearLayout commentHeader;

  @NonNull
  public final LinearLayout commentInputContainer;

  @NonNull
  public final View dragIndicator;

  @NonNull
  public final TextView etCommentInput;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final TextView tvCommentCount;

  /**
   * Stores references only; bind has already confirmed that none is null.
   */
  private ActivityCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundOverlay, @NonNull ConstraintLayout commentContainer,
      @NonNull LinearLayout commentHeader, @NonNull LinearLayout commentInputContainer,
      @NonNull View dragIndicator, @NonNull TextView etCommentInput, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvComments, @NonNull TextView tvCommentCount) {
    this.rootView = rootView;
    this.backgroundOverlay = backgroundOverlay;
    this.commentContainer = commentContainer;
    this.commentHeader = commentHeader;
    this.commentInputContainer = commentInputContainer;
    this.dragIndicator = dragIndicator;
    this.etCommentInput = etCommentInput;
    this.ivClose = ivClose;
    this.rvComments = rvComments;
    this.tvCommentCount = tvCommentCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, is returned for bind; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_comment, parent, false);
    // Passing true with a null parent throws NullPointerException at addView, after inflation has
    // already run.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the error path can name whichever view was missing.
    int id;
    // Any null result breaks out to the error code; otherwise the block always exits through its
    // return.
    missingId: {
      id = R.id.background_overlay;
      View backgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = R.id.comment_container;
      ConstraintLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.comment_header;
      LinearLayout commentHeader = ViewBindings.findChildViewById(rootView, id);
      if (commentHeader == null) {
        break missingId;
      }

      id = R.id.comment_input_container;
      LinearLayout commentInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentInputContainer == null) {
        break missingId;
      }

      id = R.id.drag_indicator;
      View dragIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dragIndicator == null) {
        break missingId;
      }

      id = R.id.et_comment_input;
      TextView etCommentInput = ViewBindings.findChildViewById(rootView, id);
      if (etCommentInput == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_comments;
      RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      // Unlike the chat binding, no field aliases the root here: all nine views come from child
      // lookups.
      return new ActivityCommentBinding((ConstraintLayout) rootView, backgroundOverlay,
          commentContainer, commentHeader, commentInputContainer, dragIndicator, etCommentInput,
          ivClose, rvComments, tvCommentCount);
    }
    // Example: if iv_close is absent, id still equals R.id.iv_close at the break, and the message
    // ends with id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
