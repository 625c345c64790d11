/*
 * Turns two clicks on the phone verification-code login screen into one Kotlin Function1. invoke
 * casts its argument to a View and hands it, together with the stored view binding and fragment,
 * to a static LoginByVerCodeFragment method. The constructor's parameter order picks the method,
 * and invoke returns that method's result unchanged.
 */
package com.quanoto.pet.module.account.login;

import android.view.View;

import com.quanoto.pet.databinding.FragmentLoginByPhoneVerCodeBinding;

import kotlin.jvm.functions.Function1;

public final class LoginByVerCodeBindingHandler
implements Function1 {
    // Set by the constructor used: 0 for (binding, fragment), 1 for (fragment, binding).
    public final int selector;
    public final FragmentLoginByPhoneVerCodeBinding binding;
    public final LoginByVerCodeFragment fragment;

    @Override
    public final Object invoke(Object object) {
        // Only selector 0, set by the binding-first constructor, goes to the send-code click. The
        // fragment-first constructor sets 1, which falls through to the login click.
        switch (this.selector) {
            case 0: {
                FragmentLoginByPhoneVerCodeBinding fragmentLoginByPhoneVerCodeBinding = this.binding;
                LoginByVerCodeFragment loginByVerCodeFragment = this.fragment;
                View view = (View)object;
                return LoginByVerCodeFragment.onSendCodeClick(fragmentLoginByPhoneVerCodeBinding, loginByVerCodeFragment, view);
            }
        }
        FragmentLoginByPhoneVerCodeBinding fragmentLoginByPhoneVerCodeBinding = this.binding;
        LoginByVerCodeFragment loginByVerCodeFragment = this.fragment;
        // A non-View argument throws ClassCastException here, before the login callback runs.
        View view = (View)object;
        return LoginByVerCodeFragment.onLoginClick(fragmentLoginByPhoneVerCodeBinding, loginByVerCodeFragment, view);
    }

    public LoginByVerCodeBindingHandler(FragmentLoginByPhoneVerCodeBinding fragmentLoginByPhoneVerCodeBinding, LoginByVerCodeFragment loginByVerCodeFragment) {
        this.selector = 0;
        this.binding = fragmentLoginByPhoneVerCodeBinding;
        this.fragment = loginByVerCodeFragment;
    }

    public LoginByVerCodeBindingHandler(LoginByVerCodeFragment loginByVerCodeFragment, FragmentLoginByPhoneVerCodeBinding fragmentLoginByPhoneVerCodeBinding) {
        this.selector = 1;
        this.fragment = loginByVerCodeFragment;
        this.binding = fragmentLoginByPhoneVerCodeBinding;
    }
}
