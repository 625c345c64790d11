/*
 * Wraps the item_report_reason layout, whose root is itself the only bound view, so bind does no
 * child lookup and just casts the root.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanoto.pet.R;

public final class ItemReportReasonBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  /**
   * Same object as rootView, since the layout exposes no separate child.
   */
  @NonNull
  public final CheckedTextView ctvReason;

  private ItemReportReasonBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView ctvReason) {
    this.rootView = rootView;
    this.ctvReason = ctvReason;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate forms, the layout root is returned for bind, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_report_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportReasonBinding bind(@NonNull View rootView) {
    // Gives a named NullPointerException before the cast; a root that is not a CheckedTextView
    // throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CheckedTextView ctvReason = (CheckedTextView) rootView;

    return new ItemReportReasonBinding((CheckedTextView) rootView, ctvReason);
  }
}
