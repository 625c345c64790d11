/*
 * Bridges the two clicks of the second verification-code login screen to Kotlin's Function1.
 * invoke casts the argument to a View and forwards it, with the stored binding and
 * LoginByVerCodeFragment2 instance, to a static method of that fragment, returning its result.
 * Which method runs is fixed at construction by the order of the two constructor parameters.
 */
package com.quanoto.pet.module.account.login;

import android.view.View;

import com.quanoto.pet.databinding.FragmentLoginByPhoneVerCode2Binding;

import kotlin.jvm.functions.Function1;

public final class LoginByVerCodeFragment2BindingHandler
implements Function1 {
    // Set by the constructor used: 0 for (binding, fragment), 1 for (fragment, binding).
    public final int selector;
    public final FragmentLoginByPhoneVerCode2Binding binding;
    public final LoginByVerCodeFragment2 fragment;

    @Override
    public final Object invoke(Object object) {
        // Selector 0, from the binding-first constructor, sends the send-code click. Selector 1,
        // from the fragment-first constructor, falls through to the login click.
        switch (this.selector) {
            case 0: {
                FragmentLoginByPhoneVerCode2Binding binding = this.binding;
                LoginByVerCodeFragment2 loginByVerCodeFragment2 = this.fragment;
                View view = (View)object;
                return LoginByVerCodeFragment2.onSendCodeClick(binding, loginByVerCodeFragment2, view);
            }
        }
        FragmentLoginByPhoneVerCode2Binding binding = this.binding;
        LoginByVerCodeFragment2 loginByVerCodeFragment2 = this.fragment;
        View view = (View)object;
        return LoginByVerCodeFragment2.onLoginClick(binding, loginByVerCodeFragment2, view);
    }

    /**
     * All three fields are final, so the path chosen here cannot change after construction.
     */
    public LoginByVerCodeFragment2BindingHandler(FragmentLoginByPhoneVerCode2Binding fragmentLoginByPhoneVerCode2Binding, LoginByVerCodeFragment2 loginByVerCodeFragment2) {
        this.selector = 0;
        this.binding = fragmentLoginByPhoneVerCode2Binding;
        this.fragment = loginByVerCodeFragment2;
    }

    public LoginByVerCodeFragment2BindingHandler(LoginByVerCodeFragment2 loginByVerCodeFragment2, FragmentLoginByPhoneVerCode2Binding fragmentLoginByPhoneVerCode2Binding) {
        this.selector = 1;
        this.fragment = loginByVerCodeFragment2;
        this.binding = fragmentLoginByPhoneVerCode2Binding;
    }
}
