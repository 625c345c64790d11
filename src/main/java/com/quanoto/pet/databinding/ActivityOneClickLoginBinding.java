/*
 * Binds the one-click login layout to typed fields: the root, a nested binding for the included
 * agreement layout, and the text that switches to another phone number. The inflate overloads
 * create the tree and pass it to bind. bind finds both required views and throws with the first
 * missing id if either lookup fails.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

/**
 * 这是一个ViewBinding类，用于绑定布局文件中的视图组件。
 */
public final class ActivityOneClickLoginBinding implements ViewBinding {

  // 根布局，是一个LinearLayout
  @NonNull
  private final LinearLayout rootView;

  // 绑定的协议条款布局
  @NonNull
  public final LayoutAgreementTermBinding llAgreement;

  // 绑定的使用其他手机号登录的TextView组件
  @NonNull
  public final TextView tvUseOtherPhone;

  /**
   * 私有构造函数，初始化ViewBinding类的各个组件。
   *
   * @param rootView 根布局
   * @param llAgreement 绑定的协议布局
   * @param tvUseOtherPhone 绑定的使用其他手机号的TextView
   */
  private ActivityOneClickLoginBinding(@NonNull LinearLayout rootView, @NonNull LayoutAgreementTermBinding llAgreement,
                                      @NonNull TextView tvUseOtherPhone) {
    // Plain assignments; bind checks both views for null before calling here.
    this.rootView = rootView;
    this.llAgreement = llAgreement;
    this.tvUseOtherPhone = tvUseOtherPhone;
  }

  /**
   * 返回ViewBinding的根视图。
   *
   * @return 根视图
   */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * 静态工厂方法，用于从布局文件中创建ActivityOneClickLoginBinding实例。
   *
   * @param inflater LayoutInflater实例
   * @return ActivityOneClickLoginBinding实例
   */
  @NonNull
  public static ActivityOneClickLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root stays detached and gets no parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  /**
   * 静态工厂方法，用于从布局文件中创建ActivityOneClickLoginBinding实例，并可选地将结果视图添加到父视图中。
   *
   * @param inflater    LayoutInflater实例
   * @param parent      父视图
   * @param attachToParent 是否将结果视图添加到父视图中
   * @return ActivityOneClickLoginBinding实例
   */
  @NonNull
  public static ActivityOneClickLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root rather than the parent; a non-null parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_one_click_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 查找并绑定布局中的各个视图组件。
   *
   * @param rootView 根视图
   * @return ActivityOneClickLoginBinding实例
   */
  @NonNull
  public static ActivityOneClickLoginBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a failed check it names the view that was not found.
    int id;
    id = R.id.ll_agreement;
    View llAgreement = ViewBindings.findChildViewById(rootView, id);
    if (llAgreement != null) {
      // The included layout's root is wrapped in its own binding before tv_use_other_phone is
      // looked up; the field then exposes that binding, not the raw View.
      LayoutAgreementTermBinding binding_llAgreement = LayoutAgreementTermBinding.bind(llAgreement);
      id = R.id.tv_use_other_phone;
      TextView tvUseOtherPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvUseOtherPhone != null) {
        return new ActivityOneClickLoginBinding((LinearLayout) rootView, binding_llAgreement, tvUseOtherPhone);
      }
    }
    // Example: if ll_agreement is present but tv_use_other_phone is not, id equals
    // R.id.tv_use_other_phone and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
