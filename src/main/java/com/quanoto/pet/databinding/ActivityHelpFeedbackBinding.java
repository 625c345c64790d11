/*
 * Maps the help-and-feedback layout to typed fields covering the feedback and contact inputs, the
 * image upload area, the character counter, the submit control and the version text. The two
 * inflate overloads create the tree and pass its root to bind. bind finds nine required child
 * views by id in a fixed order and, if all exist, hands them with the root to the private
 * constructor. A missing view stops binding with an exception that names its id, so no partially
 * filled binding is ever returned.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
public final class ActivityHelpFeedbackBinding implements ViewBinding {
    /**
     * Kept private; callers reach it through getRoot, which returns it already typed as
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView; // 根视图，这里是一个LinearLayout

    @NonNull
    public final LinearLayout btnUploadPhoto; // 上传照片按钮

    @NonNull
    public final EditText etContactPhone; // 联系电话输入框

    @NonNull
    public final EditText etFeedback; // 反馈内容输入框

    @NonNull
    public final ImageView ivBack; // 返回按钮图标

    @NonNull
    public final LinearLayout llImageUpload; // 图片上传区域

    @NonNull
    public final LinearLayout llUploadedImages; // 已上传图片区域

    @NonNull
    public final TextView tvCharCount; // 字符计数

    @NonNull
    public final TextView tvCommit; // 提交按钮

    @NonNull
    public final TextView tvVersion; // 版本信息

    /**
     * 构造函数，用于初始化视图绑定对象。
     *
     * @param rootView 根视图，这里是一个LinearLayout
     * @param btnUploadPhoto 上传照片按钮
     * @param etContactPhone 联系电话输入框
     * @param etFeedback 反馈内容输入框
     * @param ivBack 返回按钮图标
     * @param llImageUpload 图片上传区域
     * @param llUploadedImages 已上传图片区域
     * @param tvCharCount 字符计数
     * @param tvCommit 提交按钮
     * @param tvVersion 版本信息
     */
    private ActivityHelpFeedbackBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnUploadPhoto, @NonNull EditText etContactPhone, @NonNull EditText etFeedback, @NonNull ImageView ivBack, @NonNull LinearLayout llImageUpload, @NonNull LinearLayout llUploadedImages, @NonNull TextView tvCharCount, @NonNull TextView tvCommit, @NonNull TextView tvVersion) {
        // Assignments only; all views are resolved and checked non-null in bind before this
        // constructor runs.
        this.rootView = rootView;
        this.btnUploadPhoto = btnUploadPhoto;
        this.etContactPhone = etContactPhone;
        this.etFeedback = etFeedback;
        this.ivBack = ivBack;
        this.llImageUpload = llImageUpload;
        this.llUploadedImages = llUploadedImages;
        this.tvCharCount = tvCharCount;
        this.tvCommit = tvCommit;
        this.tvVersion = tvVersion;
    }

    /**
     * 返回根视图的方法。
     *
     * @return 根视图
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * 从给定的LayoutInflater对象中填充ActivityHelpFeedbackBinding对象。
     *
     * @param inflater 用于填充布局的LayoutInflater对象
     * @return 新的ActivityHelpFeedbackBinding对象
     */
    @NonNull
    public static ActivityHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the resulting root has no layout
        // parameters from a container.
        return inflate(inflater, null, false);
    }

    /**
     * 从给定的LayoutInflater对象中填充ActivityHelpFeedbackBinding对象，并根据需要将其添加到指定的父视图中。
     *
     * @param inflater 用于填充布局的LayoutInflater对象
     * @param parent 当前视图的父视图，可为null
     * @param attachToParent 是否将根视图添加到父视图中
     * @return 新的ActivityHelpFeedbackBinding对象
     */
    @NonNull
    public static ActivityHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout root itself rather than the parent; the parent,
        // when given, only supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_help_feedback, parent, false);
        if (attachToParent) {
            // Executed only when attachToParent is true, which requires a non-null parent because
            // addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 将已填充的RootView绑定到ActivityHelpFeedbackBinding对象。
     *
     * @param rootView 根视图
     * @return 绑定后的ActivityHelpFeedbackBinding对象
     */
    @NonNull
    public static ActivityHelpFeedbackBinding bind(@NonNull View rootView) {
        // Assigned before every lookup so that, once a lookup returns null and the nested checks
        // fall through, it names the view that was missing.
        int id;
        id = R.id.btn_upload_photo;
        // The nesting means each later lookup runs only if all earlier ones found a view; the
        // order here decides which id is reported when several are absent.
        LinearLayout btnUploadPhoto = ViewBindings.findChildViewById(rootView, id);
        if (btnUploadPhoto != null) {
            id = R.id.et_contact_phone;
            EditText etContactPhone = ViewBindings.findChildViewById(rootView, id);
            if (etContactPhone != null) {
                id = R.id.et_feedback;
                EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
                if (etFeedback != null) {
                    id = R.id.iv_back;
                    ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
                    if (ivBack != null) {
                        id = R.id.ll_image_upload;
                        LinearLayout llImageUpload = ViewBindings.findChildViewById(rootView, id);
                        if (llImageUpload != null) {
                            id = R.id.ll_uploaded_images;
                            LinearLayout llUploadedImages = ViewBindings.findChildViewById(rootView, id);
                            if (llUploadedImages != null) {
                                id = R.id.tv_char_count;
                                TextView tvCharCount = ViewBindings.findChildViewById(rootView, id);
                                if (tvCharCount != null) {
                                    id = R.id.tv_commit;
                                    TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
                                    if (tvCommit != null) {
                                        id = R.id.tv_version;
                                        TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
                                        // This last check gates construction; the cast below
                                        // assumes the root is a LinearLayout and throws
                                        // ClassCastException for any other type.
                                        if (tvVersion != null) {
                                            return new ActivityHelpFeedbackBinding((LinearLayout) rootView, btnUploadPhoto, etContactPhone, etFeedback, ivBack, llImageUpload, llUploadedImages, tvCharCount, tvCommit, tvVersion);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with tv_char_count missing, the six lookups before it succeed, id holds
        // R.id.tv_char_count, and getResourceName returns that id's full package-qualified name
        // for the message below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
