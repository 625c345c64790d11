/*
 * Binds the fragment_login_by_phone_ver_code layout to typed final fields: a login button, phone
 * and code inputs, an agreement checkbox, error text and two image views beneath a
 * ConstraintLayout root. Each inflate overload inflates the layout and hands it to bind. bind
 * checks eleven child ids in declaration order, then either constructs the binding with all of
 * them or throws naming the first absent id. Nothing is cached or shared between instances.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.quanoto.pet.R;

/**
 * Only bind calls the private constructor, and only after each of the eleven lookups found its
 * view, so no field is ever null.
 */
public final class FragmentLoginByPhoneVerCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialCheckBox cbAgreement;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatEditText etVerifyCode;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final LinearLayout llInputContent;

  @NonNull
  public final LinearLayout llWechatLogin;

  @NonNull
  public final AppCompatTextView tvAgreement;

  @NonNull
  public final TextView tvErrorTips;

  @NonNull
  public final TextView tvGetVerifyCode;

  /**
   * Typed AppCompatImageView, so the view with id tv_hello_tag in this layout must be one, or its
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView tvHelloTag;

  private FragmentLoginByPhoneVerCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnLogin, @NonNull MaterialCheckBox cbAgreement,
      @NonNull AppCompatEditText etPhone, @NonNull AppCompatEditText etVerifyCode,
      @NonNull AppCompatImageView ivBg, @NonNull LinearLayout llInputContent,
      @NonNull LinearLayout llWechatLogin, @NonNull AppCompatTextView tvAgreement,
      @NonNull TextView tvErrorTips, @NonNull TextView tvGetVerifyCode,
      @NonNull AppCompatImageView tvHelloTag) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbAgreement = cbAgreement;
    this.etPhone = etPhone;
    this.etVerifyCode = etVerifyCode;
    this.ivBg = ivBg;
    this.llInputContent = llInputContent;
    this.llWechatLogin = llWechatLogin;
    this.tvAgreement = tvAgreement;
    this.tvErrorTips = tvErrorTips;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvHelloTag = tvHelloTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, typed as ConstraintLayout rather than View.
    return rootView;
  }

  @NonNull
  public static FragmentLoginByPhoneVerCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and attachToParent false, so the result is
    // detached and its root has no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginByPhoneVerCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; parent only supplies LayoutParams for the root, and attachToParent
    // decides whether addView adds it afterwards.
    View root = inflater.inflate(R.layout.fragment_login_by_phone_ver_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginByPhoneVerCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks run btn_login first and tv_hello_tag last; if ll_input_content and tv_error_tips are
    // both missing, the error names ll_input_content.
    missingId: {
      id = R.id.btn_login;
      // Searches beneath rootView, skipping rootView itself, and casts the match to MaterialButton
      // on assignment.
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      MaterialCheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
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

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ll_input_content;
      LinearLayout llInputContent = ViewBindings.findChildViewById(rootView, id);
      if (llInputContent == null) {
        break missingId;
      }

      id = R.id.ll_wechat_login;
      LinearLayout llWechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (llWechatLogin == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      AppCompatTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_error_tips;
      TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips == null) {
        break missingId;
      }

      id = R.id.tv_get_verify_code;
      TextView tvGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_hello_tag;
      AppCompatImageView tvHelloTag = ViewBindings.findChildViewById(rootView, id);
      if (tvHelloTag == null) {
        break missingId;
      }

      // Reached only when none of the eleven lookups broke out of the block.
      return new FragmentLoginByPhoneVerCodeBinding((ConstraintLayout) rootView, btnLogin,
          cbAgreement, etPhone, etVerifyCode, ivBg, llInputContent, llWechatLogin, tvAgreement,
          tvErrorTips, tvGetVerifyCode, tvHelloTag);
    }
    // The id left from the failed step is turned into its package:type/entry name, e.g. a message
    // ending in :id/btn_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
