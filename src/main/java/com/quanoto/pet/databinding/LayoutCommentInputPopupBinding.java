/*
 * Binds the layout_comment_input_popup layout, whose LinearLayout root holds a send Button and an
 * EditText. inflate builds the view from that layout and passes it to bind. bind finds both
 * children by id and returns the binding, or throws a NullPointerException naming the first child
 * it could not find.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

public final class LayoutCommentInputPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up as a plain Button, so any Button subclass carrying the id btn_send also matches.
   */
  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText etCommentInput;

  private LayoutCommentInputPopupBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
      @NonNull EditText etCommentInput) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etCommentInput = etCommentInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentInputPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentInputPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; it is attached below only when the
    // caller asks.
    View root = inflater.inflate(R.layout.layout_comment_input_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentInputPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_send is checked first, so if both views are missing only btn_send is reported.
      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_comment_input;
      EditText etCommentInput = ViewBindings.findChildViewById(rootView, id);
      if (etCommentInput == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new LayoutCommentInputPopupBinding((LinearLayout) rootView, btnSend, etCommentInput);
    }
    // id still holds the id of the lookup that just failed, and getResourceName turns it into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
