/*
 * Gives callers typed handles to the views of the fragment_bind_phone layout: phone and code
 * inputs, a get-code text, a verify button, hint and step-title labels, and a toolbar from another
 * layout. The inflate overloads create the tree and pass it to bind. bind finds each child by id
 * beneath the root and passes them to the private constructor. Two entries are not plain child
 * views: clBindPhone is the root itself, and rlToolbar is a nested LayoutRlToolbarBinding built
 * from the child found under rl_toolbar. The result stays tied to the one tree it was bound to.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quanoto.pet.R;

public final class FragmentBindPhoneBinding implements ViewBinding
{
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnVerify;

    @NonNull
    public final ConstraintLayout clBindPhone;

    @NonNull
    public final AppCompatEditText etPhone;

    @NonNull
    public final AppCompatEditText etVerifyCode;

    /**
     * Holds a nested binding object, not a View, so callers reach the toolbar's own views through
     * this field.
     */
    @NonNull
    public final LayoutRlToolbarBinding rlToolbar;

    @NonNull
    public final TextView tvGetVerifyCode;

    @NonNull
    public final TextView tvPhoneHint;

    @NonNull
    public final TextView tvStepTitle;

    private FragmentBindPhoneBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull MaterialButton btnVerify,
        @NonNull ConstraintLayout clBindPhone,
        @NonNull AppCompatEditText etPhone,
        @NonNull AppCompatEditText etVerifyCode,
        @NonNull LayoutRlToolbarBinding rlToolbar,
        @NonNull TextView tvGetVerifyCode,
        @NonNull TextView tvPhoneHint,
        @NonNull TextView tvStepTitle
    )
    {
        this.rootView = rootView;
        this.btnVerify = btnVerify;
        this.clBindPhone = clBindPhone;
        this.etPhone = etPhone;
        this.etVerifyCode = etVerifyCode;
        this.rlToolbar = rlToolbar;
        this.tvGetVerifyCode = tvGetVerifyCode;
        this.tvPhoneHint = tvPhoneHint;
        this.tvStepTitle = tvStepTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBindPhoneBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is false, so the parent only shapes layout params; the attaching happens
        // below, once, and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_bind_phone, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBindPhoneBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id so the thrown error can name it.
        int id;
        missingId: {
            // id is updated before each lookup so a break carries the failing id to the message;
            // the first absent view in this order is the one reported.
            id = R.id.btn_verify;
            MaterialButton btnVerify = ViewBindings.findChildViewById(rootView, id);
            if (btnVerify == null) {
                break missingId;
            }

            // The root doubles as clBindPhone, so there is no lookup and no id update here. A root
            // that is not a ConstraintLayout throws ClassCastException.
            ConstraintLayout clBindPhone = (ConstraintLayout) rootView;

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

            id = R.id.rl_toolbar;
            // Looked up as a plain View and checked like the others before
            // LayoutRlToolbarBinding.bind wraps it. Any failure inside that nested bind comes from
            // it, not from this block's missing-view path.
            View rlToolbar = ViewBindings.findChildViewById(rootView, id);
            if (rlToolbar == null) {
                break missingId;
            }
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

            id = R.id.tv_step_title;
            TextView tvStepTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStepTitle == null) {
                break missingId;
            }

            // The root appears twice, as rootView and as clBindPhone, and the constructor receives
            // the nested toolbar binding rather than the raw toolbar view.
            return new FragmentBindPhoneBinding((ConstraintLayout) rootView, btnVerify,
                clBindPhone, etPhone, etVerifyCode, binding_rlToolbar, tvGetVerifyCode, tvPhoneHint,
                tvStepTitle);
        }
        // For a missing et_verify_code, id still holds that value, so the message ends with
        // id/et_verify_code.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
