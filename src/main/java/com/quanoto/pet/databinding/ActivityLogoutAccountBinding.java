/*
 * Binds the account-cancellation layout, which has phone and code inputs, a code request control,
 * a hint text, a back icon and a confirm control, to typed final fields. Both inflate overloads
 * create the tree and delegate to bind. bind resolves six required views in a fixed order and
 * passes them with the root to the private constructor. If any is missing, bind throws an
 * exception naming the first absent id.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

/**
 * 这是一个ViewBinding类，用于绑定布局中的视图组件。
 */
public final class ActivityLogoutAccountBinding implements ViewBinding {
  // 根布局
  @NonNull
  private final LinearLayout rootView;

  // 确认按钮
  @NonNull
  public final FrameLayout btnConfirm;

  // 手机号输入框
  @NonNull
  public final EditText etPhoneNumber;

  // 验证码输入框
  @NonNull
  public final EditText etVerificationCode;

  // 返回按钮
  @NonNull
  public final ImageView ivBack;

  // 获取验证码按钮
  @NonNull
  public final TextView tvGetCode;

  // 提示文本
  @NonNull
  public final TextView tvPhoneHint;

  /**
   * 私有构造函数，由bind方法调用。
   *
   * @param rootView           根布局
   * @param btnConfirm         确认按钮
   * @param etPhoneNumber      手机号输入框
   * @param etVerificationCode 验证码输入框
   * @param ivBack             返回按钮
   * @param tvGetCode          获取验证码按钮
   * @param tvPhoneHint        提示文本
   */
  private ActivityLogoutAccountBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnConfirm,
                                      @NonNull EditText etPhoneNumber, @NonNull EditText etVerificationCode,
                                      @NonNull ImageView ivBack, @NonNull TextView tvGetCode, @NonNull TextView tvPhoneHint) {
    // Plain assignments; bind has already checked every argument for null before calling here.
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etPhoneNumber = etPhoneNumber;
    this.etVerificationCode = etVerificationCode;
    this.ivBack = ivBack;
    this.tvGetCode = tvGetCode;
    this.tvPhoneHint = tvPhoneHint;
  }

  /**
   * 返回根布局。
   *
   * @return 根布局
   */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    // Returns the same LinearLayout the binding was built from, without a cast for the caller.
    return rootView;
  }

  /**
   * 静态方法，用于创建ActivityLogoutAccountBinding实例。
   *
   * @param inflater LayoutInflater实例
   * @return ActivityLogoutAccountBinding实例
   */
  @NonNull
  public static ActivityLogoutAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching yields a detached root without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  /**
   * 静态方法，用于创建ActivityLogoutAccountBinding实例。
   *
   * @param inflater    LayoutInflater实例
   * @param parent      父布局
   * @param attachToParent 是否将新创建的布局添加到父布局中
   * @return ActivityLogoutAccountBinding实例
   */
  @NonNull
  public static ActivityLogoutAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and makes it return the layout's root; a given
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_logout_account, parent, false);
    if (attachToParent) {
      // Called only when attachToParent is true, so parent must be non-null then.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 静态方法，用于绑定布局中的视图。
   *
   * @param rootView 根布局
   * @return ActivityLogoutAccountBinding实例
   */
  @NonNull
  public static ActivityLogoutAccountBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that its value after a failed check is the missing id.
    int id;
    id = R.id.btn_confirm;
    FrameLayout btnConfirm = ViewBindings.findChildViewById(rootView, id);
    if (btnConfirm != null) {
      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber != null) {
        id = R.id.et_verification_code;
        EditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
        if (etVerificationCode != null) {
          id = R.id.iv_back;
          ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
          if (ivBack != null) {
            id = R.id.tv_get_code;
            TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
            if (tvGetCode != null) {
              id = R.id.tv_phone_hint;
              TextView tvPhoneHint = ViewBindings.findChildViewById(rootView, id);
              // Final check before construction; the cast below requires a LinearLayout root and
              // throws ClassCastException otherwise.
              if (tvPhoneHint != null) {
                return new ActivityLogoutAccountBinding((LinearLayout) rootView, btnConfirm, etPhoneNumber, etVerificationCode, ivBack, tvGetCode, tvPhoneHint);
              }
            }
          }
        }
      }
    }
    // Example: if tv_phone_hint is the only missing view, all five earlier lookups pass, id equals
    // R.id.tv_phone_hint, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
