/*
 * Gives typed access to the views of the bind-phone layout so callers need no findViewById calls.
 * Either inflate overload builds the view tree and passes its root to bind. bind looks up five
 * required child views by id and hands them, with the root, to the private constructor. Every
 * field is final and set once, and bind throws an exception naming the first id it cannot find.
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
 * 绑定手机号界面的ViewBinding类
 * 用于访问绑定手机号界面中的各个视图组件
 */
public final class ActivityBindPhoneBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, whose narrowed return type lets callers use the
     * root as a LinearLayout without a cast.
     */
    @NonNull
    private final LinearLayout rootView; // 根布局，LinearLayout

    @NonNull
    public final FrameLayout btnConfirm; // 确认按钮，FrameLayout类型

    @NonNull
    public final EditText etPhoneNumber; // 手机号码输入框，EditText类型

    @NonNull
    public final EditText etVerificationCode; // 验证码输入框，EditText类型

    @NonNull
    public final ImageView ivBack; // 返回按钮，ImageView类型

    @NonNull
    public final TextView tvGetCode; // 获取验证码按钮，TextView类型

    /**
     * 私有构造函数，由静态工厂方法调用
     * @param rootView 根LinearLayout
     * @param btnConfirm 确认按钮FrameLayout
     * @param etPhoneNumber 手机号码输入框EditText
     * @param etVerificationCode 验证码输入框EditText
     * @param ivBack 返回按钮ImageView
     * @param tvGetCode 获取验证码按钮TextView
     */
    private ActivityBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnConfirm,
            @NonNull EditText etPhoneNumber, @NonNull EditText etVerificationCode, @NonNull ImageView ivBack,
            @NonNull TextView tvGetCode) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.etPhoneNumber = etPhoneNumber;
        this.etVerificationCode = etVerificationCode;
        this.ivBack = ivBack;
        this.tvGetCode = tvGetCode;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView; // 返回根布局
    }

    /**
     * 静态工厂方法：从布局文件创建ViewBinding实例
     * @param inflater LayoutInflater实例
     * @return 返回创建的ActivityBindPhoneBinding实例
     */
    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflated root gets no layout parameters from a container, and
        // false means nothing is attached.
        return inflate(inflater, null, false);
    }

    /**
     * 静态工厂方法：从布局文件创建ViewBinding实例，并可选择性地添加到父视图
     * @param inflater LayoutInflater实例
     * @param parent 父视图，可为null
     * @param attachToParent 是否将创建的视图添加到父视图
     * @return 返回创建的ActivityBindPhoneBinding实例
     */
    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root instead of the parent,
        // while a non-null parent still supplies layout parameters; any attaching is then done by
        // hand below.
        View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, so the caller must pass a non-null parent in
            // that case.
            parent.addView(root); // 将视图添加到父视图
        }
        return bind(root); // 绑定视图并返回ActivityBindPhoneBinding实例
    }

    /**
     * 静态方法：绑定布局中的视图
     * @param rootView 根视图
     * @return 返回绑定了视图的ActivityBindPhoneBinding实例
     */
    @NonNull
    public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a lookup returns null it still holds the missing
        // id as control falls through to the exception.
        int id;
        id = R.id.btn_confirm;
        FrameLayout btnConfirm = ViewBindings.findChildViewById(rootView, id); // 绑定确认按钮
        if (btnConfirm != null) {
            id = R.id.et_phone_number;
            EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id); // 绑定手机号码输入框
            if (etPhoneNumber != null) {
                id = R.id.et_verification_code;
                EditText etVerificationCode = ViewBindings.findChildViewById(rootView, id); // 绑定验证码输入框
                if (etVerificationCode != null) {
                    id = R.id.iv_back;
                    ImageView ivBack = ViewBindings.findChildViewById(rootView, id); // 绑定返回按钮
                    if (ivBack != null) {
                        id = R.id.tv_get_code;
                        TextView tvGetCode = ViewBindings.findChildViewById(rootView, id); // 绑定获取验证码按钮
                        // The cast below expects the layout's root to be a LinearLayout; any other
                        // root type fails with ClassCastException rather than a missing-view
                        // error.
                        if (tvGetCode != null) {
                            // 返回绑定了视图的ActivityBindPhoneBinding实例
                            return new ActivityBindPhoneBinding((LinearLayout) rootView, btnConfirm, etPhoneNumber, etVerificationCode, ivBack, tvGetCode);
                        }
                    }
                }
            }
        }
        // 如果未找到视图，抛出异常
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if et_verification_code is absent, the first two lookups succeed, id equals
        // R.id.et_verification_code, and the message ends with that id's full resource name.
        // Lookups run in the fixed order above, so only the first missing view is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
