/*
 * Binds the layout_agreement_term layout, whose root is a LinearLayout holding a MaterialCheckBox
 * and an AppCompatTextView. inflate and bind work together as in the other bindings: the layout is
 * inflated, the children are looked up by id, and a NullPointerException reports the first one
 * missing. llContainer is not looked up at all; it is the root itself.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.quanoto.pet.R;

public final class LayoutAgreementTermBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox cbAgreement;

  /**
   * The same object as rootView and getRoot, not a separate child, so changes made through either
   * one affect the same view.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final AppCompatTextView tvAgreementText;

  private LayoutAgreementTermBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox cbAgreement, @NonNull LinearLayout llContainer,
      @NonNull AppCompatTextView tvAgreementText) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.llContainer = llContainer;
    this.tvAgreementText = tvAgreementText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAgreementTermBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAgreementTermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_agreement_term, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAgreementTermBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_agreement;
      MaterialCheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so this step cannot fail; the checkbox before
      // it and the text view after it still can.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tv_agreement_text;
      AppCompatTextView tvAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementText == null) {
        break missingId;
      }

      // The root appears twice, once as rootView and once as llContainer; the cast throws if the
      // root is not a LinearLayout.
      return new LayoutAgreementTermBinding((LinearLayout) rootView, cbAgreement, llContainer,
          tvAgreementText);
    }
    // Example: with cb_agreement missing, the block breaks before llContainer is even assigned,
    // and the message names cb_agreement.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
