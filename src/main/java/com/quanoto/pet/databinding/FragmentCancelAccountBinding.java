/*
 * Gives a fragment typed references to the views of the cancel-account layout, so it can reach
 * them without repeated lookups. Callers start at one of the inflate overloads, which builds the
 * tree from R.layout.fragment_cancel_account and hands the root to bind. bind finds each required
 * child by id and wraps the included toolbar in its own binding. It calls the private constructor
 * only when every lookup succeeded, so a returned instance never holds a null view.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quanoto.pet.R;

public final class FragmentCancelAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatEditText etVerifyCode;

  /**
   * bind does not look this view up by id; it stores the root itself, so llSettings and getRoot
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llSettings;

  @NonNull
  public final LayoutRlToolbarBinding rlToolbar;

  @NonNull
  public final TextView tvGetVerifyCode;

  @NonNull
  public final TextView tvPhoneHint;

  private FragmentCancelAccountBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull AppCompatEditText etPhone,
      @NonNull AppCompatEditText etVerifyCode, @NonNull LinearLayout llSettings,
      @NonNull LayoutRlToolbarBinding rlToolbar, @NonNull TextView tvGetVerifyCode,
      @NonNull TextView tvPhoneHint) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etPhone = etPhone;
    this.etVerifyCode = etVerifyCode;
    this.llSettings = llSettings;
    this.rlToolbar = rlToolbar;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvPhoneHint = tvPhoneHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes parent supply only layout parameters; the view is attached separately
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cancel_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCancelAccountBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_phone;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      AppCompatEditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken by cast instead; a
      // root of any other type fails here with ClassCastException.
      LinearLayout llSettings = (LinearLayout) rootView;

      id = R.id.rl_toolbar;
      View rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }
      // rl_toolbar is an included layout, so the found view is handed to
      // LayoutRlToolbarBinding.bind to get typed access to its contents.
      LayoutRlToolbarBinding binding_rlToolbar = LayoutRlToolbarBinding.bind(rlToolbar);

      id = R.id.tv_get_verify_code;
      TextView tvGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_phone_hint;
      TextView tvPhoneHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneHint == null) {
        break missingId;
      }

      return new FragmentCancelAccountBinding((LinearLayout) rootView, btnConfirm, etPhone,
          etVerifyCode, llSettings, binding_rlToolbar, tvGetVerifyCode, tvPhoneHint);
    }
    // Reached only through a break, with id set to the first missing view in lookup order. For
    // example, if btn_confirm exists but et_phone does not, the message ends with a name of the
    // form package:id/et_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
