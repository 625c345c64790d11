/*
 * Binds the views of the fragment_login_by_phone_ver_code2 layout to typed final fields: phone and
 * code inputs, an agreement checkbox and a PlayerView, all under a ConstraintLayout root. Both
 * inflate overloads end in bind. bind looks up the thirteen required child ids one by one, then
 * either builds an instance holding all of them or throws naming the first id it could not find.
 * Instances hold no other state and only hand back the views they were built with.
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
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.quanoto.pet.R;

/**
 * Every public field is non-null once an instance exists, because the private constructor is
 * reached only from bind after all lookups succeed.
 */
public final class FragmentLoginByPhoneVerCode2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cardInputPhone;

  @NonNull
  public final LinearLayout cardVerifyCode;

  @NonNull
  public final MaterialCheckBox cbAgreement;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatEditText etVerifyCode;

  @NonNull
  public final AppCompatImageView ivPlaceholder;

  @NonNull
  public final LinearLayout llWechatLogin;

  /**
   * The lookup's generic result is cast on assignment, so a view with this id that is not a
   * PlayerView fails with ClassCastException, not the missing-view error.
   */
  @NonNull
  public final PlayerView playView;

  @NonNull
  public final AppCompatTextView tvAgreement;

  @NonNull
  public final TextView tvGetVerifyCode;

  @NonNull
  public final TextView tvHelloTag;

  @NonNull
  public final TextView tvLogin;

  /**
   * Plain View type, so any view class carrying view_debug passes the lookup.
   */
  @NonNull
  public final View viewDebug;

  private FragmentLoginByPhoneVerCode2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cardInputPhone, @NonNull LinearLayout cardVerifyCode,
      @NonNull MaterialCheckBox cbAgreement, @NonNull AppCompatEditText etPhone,
      @NonNull AppCompatEditText etVerifyCode, @NonNull AppCompatImageView ivPlaceholder,
      @NonNull LinearLayout llWechatLogin, @NonNull PlayerView playView,
      @NonNull AppCompatTextView tvAgreement, @NonNull TextView tvGetVerifyCode,
      @NonNull TextView tvHelloTag, @NonNull TextView tvLogin, @NonNull View viewDebug) {
    this.rootView = rootView;
    this.cardInputPhone = cardInputPhone;
    this.cardVerifyCode = cardVerifyCode;
    this.cbAgreement = cbAgreement;
    this.etPhone = etPhone;
    this.etVerifyCode = etVerifyCode;
    this.ivPlaceholder = ivPlaceholder;
    this.llWechatLogin = llWechatLogin;
    this.playView = playView;
    this.tvAgreement = tvAgreement;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvHelloTag = tvHelloTag;
    this.tvLogin = tvLogin;
    this.viewDebug = viewDebug;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same root instance that bind received, narrowed from View to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentLoginByPhoneVerCode2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater cannot turn the root's layout_ attributes into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginByPhoneVerCode2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so matching LayoutParams can be made for the root; attaching, when
    // asked, is left to the addView below.
    View root = inflater.inflate(R.layout.fragment_login_by_phone_ver_code2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginByPhoneVerCode2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order, so when several views are missing the message names the
    // earliest; e.g. with tv_login and view_debug both absent it reports tv_login.
    missingId: {
      id = R.id.card_input_phone;
      // findChildViewById searches the root's descendants rather than the root itself.
      LinearLayout cardInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (cardInputPhone == null) {
        break missingId;
      }

      id = R.id.card_verify_code;
      LinearLayout cardVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (cardVerifyCode == null) {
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

      id = R.id.iv_placeholder;
      AppCompatImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.ll_wechat_login;
      LinearLayout llWechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (llWechatLogin == null) {
        break missingId;
      }

      id = R.id.play_view;
      PlayerView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      AppCompatTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_get_verify_code;
      TextView tvGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_hello_tag;
      TextView tvHelloTag = ViewBindings.findChildViewById(rootView, id);
      if (tvHelloTag == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.view_debug;
      View viewDebug = ViewBindings.findChildViewById(rootView, id);
      if (viewDebug == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null.
      return new FragmentLoginByPhoneVerCode2Binding((ConstraintLayout) rootView, cardInputPhone,
          cardVerifyCode, cbAgreement, etPhone, etVerifyCode, ivPlaceholder, llWechatLogin,
          playView, tvAgreement, tvGetVerifyCode, tvHelloTag, tvLogin, viewDebug);
    }
    // getResourceName gives a package:type/entry string, so a missing tv_login yields a message
    // ending in :id/tv_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
