/*
 * Binds the phone and verification-code login layout, whose root is a FrameLayout, to typed
 * fields. The inflate overloads build the tree and pass it to bind. bind finds seven required
 * views in a fixed order. The included agreement layout is wrapped in its own binding before the
 * remaining lookups run. If any id is missing, an exception naming it is thrown instead of
 * returning a binding.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quanoto.pet.R;

/**
 * 这是一个ViewBinding类，用于绑定手机登录验证码界面的布局。
 */
public final class ActivityLoginByPhoneVerCodeBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as FrameLayout, so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerifyCode;

  /**
   * Holds a nested binding rather than a View; its own fields give access to the views inside the
   * included agreement layout.
   */
  @NonNull
  public final LayoutAgreementTermBinding llAgreement;

  @NonNull
  public final LinearLayout llWechatLogin;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final TextView tvErrorTips;

  @NonNull
  public final TextView tvGetVerifyCode;

  private ActivityLoginByPhoneVerCodeBinding(@NonNull FrameLayout rootView, @NonNull EditText etPhone,
                                            @NonNull EditText etVerifyCode, @NonNull LayoutAgreementTermBinding llAgreement,
                                            @NonNull LinearLayout llWechatLogin, @NonNull MaterialButton nextButton,
                                            @NonNull TextView tvErrorTips, @NonNull TextView tvGetVerifyCode) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.etVerifyCode = etVerifyCode;
    this.llAgreement = llAgreement;
    this.llWechatLogin = llWechatLogin;
    this.nextButton = nextButton;
    this.tvErrorTips = tvErrorTips;
    this.tvGetVerifyCode = tvGetVerifyCode;
  }

  /**
   * 返回布局的根视图。
   *
   * @return 根视图
   */
  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * 静态工厂方法，用于创建ActivityLoginByPhoneVerCodeBinding对象。
   *
   * @param inflater LayoutInflater对象
   * @return ActivityLoginByPhoneVerCodeBinding对象
   */
  @NonNull
  public static ActivityLoginByPhoneVerCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 静态工厂方法，用于创建ActivityLoginByPhoneVerCodeBinding对象。
   *
   * @param inflater    LayoutInflater对象
   * @param parent      父ViewGroup对象
   * @param attachToParent 是否将创建的视图添加到父ViewGroup中
   * @return ActivityLoginByPhoneVerCodeBinding对象
   */
  @NonNull
  public static ActivityLoginByPhoneVerCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than parent; a non-null parent only
    // contributes layout parameters, and attaching happens below when requested.
    View root = inflater.inflate(R.layout.activity_login_by_phone_ver_code, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 该方法用于绑定视图。
   * @param rootView 根视图
   * @return ActivityLoginByPhoneVerCodeBinding对象
   */
  @NonNull
  public static ActivityLoginByPhoneVerCodeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on fall-through it holds the id of the first view not found.
    int id;
    id = R.id.et_phone;
    EditText etPhone = ViewBindings.findChildViewById(rootView, id);
    if (etPhone != null) {
      id = R.id.et_verify_code;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode != null) {
        id = R.id.ll_agreement;
        // Looked up as a plain View because the id belongs to the included layout's root; it is
        // then wrapped by that layout's binding.
        View llAgreement = ViewBindings.findChildViewById(rootView, id);
        if (llAgreement != null) {
          // The nested binding is built immediately, before the remaining lookups, so any failure
          // inside it happens before the later views are checked.
          LayoutAgreementTermBinding binding_llAgreement = LayoutAgreementTermBinding.bind(llAgreement);
          id = R.id.ll_wechat_login;
          LinearLayout llWechatLogin = ViewBindings.findChildViewById(rootView, id);
          if (llWechatLogin != null) {
            id = R.id.nextButton;
            MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton != null) {
              id = R.id.tv_error_tips;
              TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
              if (tvErrorTips != null) {
                id = R.id.tv_get_verify_code;
                TextView tvGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
                if (tvGetVerifyCode != null) {
                  // Reached only when every lookup succeeded; the cast assumes the root is a
                  // FrameLayout, and any other root type throws ClassCastException.
                  return new ActivityLoginByPhoneVerCodeBinding((FrameLayout) rootView, etPhone, etVerifyCode, binding_llAgreement, llWechatLogin, nextButton, tvErrorTips, tvGetVerifyCode);
                }
              }
            }
          }
        }
      }
    }
    // Example: if tv_error_tips is absent, id equals R.id.tv_error_tips and its full resource name
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
