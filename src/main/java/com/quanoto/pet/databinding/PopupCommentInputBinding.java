/*
 * Binds the popup_comment_input layout, a LinearLayout holding an AppCompatEditText and a send
 * image, into typed public fields. inflate creates the root detached, adds it to the parent when
 * attachToParent is true and hands it to bind. bind resolves et_popup_comment and then iv_send,
 * and throws with the name of the first one it cannot find.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

public final class PopupCommentInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etPopupComment;

  @NonNull
  public final AppCompatImageView ivSend;

  private PopupCommentInputBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etPopupComment, @NonNull AppCompatImageView ivSend) {
    this.rootView = rootView;
    this.etPopupComment = etPopupComment;
    this.ivSend = ivSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCommentInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCommentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is this layout's root. When attachToParent is true, the
    // parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.popup_comment_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCommentInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id tracks the current lookup, so a missing edit text stops the search before iv_send and the
    // message names et_popup_comment.
    missingId: {
      id = R.id.et_popup_comment;
      AppCompatEditText etPopupComment = ViewBindings.findChildViewById(rootView, id);
      if (etPopupComment == null) {
        break missingId;
      }

      id = R.id.iv_send;
      AppCompatImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      return new PopupCommentInputBinding((LinearLayout) rootView, etPopupComment, ivSend);
    }
    // getResourceName converts the numeric id to its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
