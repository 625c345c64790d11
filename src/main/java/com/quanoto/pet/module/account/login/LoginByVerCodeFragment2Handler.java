/*
 * Lets one Function1 class serve five listeners of LoginByVerCodeFragment2. invoke branches on the
 * selector passed to the constructor and calls the matching static fragment method with the
 * argument cast to the type it expects, returning that method's result.
 */
package com.quanoto.pet.module.account.login;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class LoginByVerCodeFragment2Handler
implements Function1 {
    // Picks which fragment callback invoke() forwards to.
    public final int selector;
    public final LoginByVerCodeFragment2 fragment;

    @Override
    public final Object invoke(Object object) {
        switch (this.selector) {
            case 0: {
                // Unboxing to a primitive boolean means a null argument throws
                // NullPointerException here, whereas the Boolean passed on in case 3 may stay
                // null.
                boolean value = (Boolean)object;
                return LoginByVerCodeFragment2.onPhoneInputChanged(this.fragment, value);
            }
            case 1: {
                LoginByVerCodeFragment2 loginByVerCodeFragment2 = this.fragment;
                View view = (View)object;
                return LoginByVerCodeFragment2.onBackClick(loginByVerCodeFragment2, view);
            }
            case 2: {
                LoginByVerCodeFragment2 loginByVerCodeFragment2 = this.fragment;
                Integer value = (Integer)object;
                return LoginByVerCodeFragment2.onCountDownChanged(loginByVerCodeFragment2, value);
            }
            case 3: {
                LoginByVerCodeFragment2 loginByVerCodeFragment2 = this.fragment;
                Boolean value = (Boolean)object;
                return LoginByVerCodeFragment2.onLoadingChanged(loginByVerCodeFragment2, value);
            }
        }
        // Every selector outside 0 to 3 lands here and is treated as the code-input change, which
        // needs a non-null Boolean.
        boolean value = (Boolean)object;
        return LoginByVerCodeFragment2.onCodeInputChanged(this.fragment, value);
    }

    public LoginByVerCodeFragment2Handler(LoginByVerCodeFragment2 loginByVerCodeFragment2, int selector) {
        this.selector = selector;
        this.fragment = loginByVerCodeFragment2;
    }
}
