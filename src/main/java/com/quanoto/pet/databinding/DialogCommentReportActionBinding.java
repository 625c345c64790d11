/*
 * Binds the dialog_comment_report_action layout, a LinearLayout root with one required child row,
 * llReport. Both inflate overloads build the tree and call bind, which returns a binding only if
 * llReport is present.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

/**
 * Dialog for selecting comment report action
 * 用于选择评论举报操作的对话框
 */
public final class DialogCommentReportActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llReport;

  private DialogCommentReportActionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llReport) {
    this.rootView = rootView;
    this.llReport = llReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentReportActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentReportActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root even when attachToParent is false. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.dialog_comment_report_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentReportActionBinding bind(@NonNull View rootView) {
    // With a single view to resolve, a plain if is enough here, yet the error uses the same
    // NullPointerException and message format as the other bindings.
    int id = R.id.ll_report;
    LinearLayout llReport = ViewBindings.findChildViewById(rootView, id);
    if (llReport == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // llReport is known to be non-null at this point. The cast requires the view passed in to be a
    // LinearLayout, or a ClassCastException is thrown.
    return new DialogCommentReportActionBinding((LinearLayout) rootView, llReport);
  }
}
