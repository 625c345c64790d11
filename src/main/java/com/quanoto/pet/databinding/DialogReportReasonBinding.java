/*
 * Binds the dialog_report_reason layout: a LinearLayout root with a TextView btnSubmit and a
 * RecyclerView rvReportReason. bind finds both by ID and throws a NullPointerException naming the
 * first one missing. inflate only creates the tree and calls bind.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

public final class DialogReportReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  /**
   * The binding only holds the reference; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView rvReportReason;

  /**
   * Private: bind is the sole caller, and it calls this only after both views were found.
   */
  private DialogReportReasonBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSubmit,
      @NonNull RecyclerView rvReportReason) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.rvReportReason = rvReportReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no attaching and no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_report_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportReasonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // btn_submit is looked up first, so if both views are absent the message names btn_submit.
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.rv_report_reason;
      RecyclerView rvReportReason = ViewBindings.findChildViewById(rootView, id);
      if (rvReportReason == null) {
        break missingId;
      }

      return new DialogReportReasonBinding((LinearLayout) rootView, btnSubmit, rvReportReason);
    }
    // Reached only when one of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
