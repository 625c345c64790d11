/*
 * Dispatches one Function1 to five LoginByVerCodeFragment listeners. The constructor's selector
 * picks the static fragment method, and invoke casts the argument to the type that method takes
 * and returns its result.
 */
package com.quanoto.pet.module.account.login;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class LoginByVerCodeFragmentHandler implements Function1 {
    // Picks which fragment callback invoke() forwards to.
    public final int selector;
    public final LoginByVerCodeFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        // Selectors 0 and 1 unbox a Boolean, so a null argument throws NullPointerException.
        // Selector 2 takes an Integer and 3 a Boolean that may be null, and any other selector
        // treats the argument as the clicked back View.
        switch (this.selector) {
            case 0: {
                boolean value = (Boolean)obj;
                return LoginByVerCodeFragment.onPhoneInputChanged(this.fragment, value);
            }
            case 1: {
                boolean value = (Boolean)obj;
                return LoginByVerCodeFragment.onCodeInputChanged(this.fragment, value);
            }
            case 2: {
                return LoginByVerCodeFragment.onCountDownChanged(this.fragment, (Integer)obj);
            }
            case 3: {
                return LoginByVerCodeFragment.onLoadingChanged(this.fragment, (Boolean)obj);
            }
        }
        return LoginByVerCodeFragment.onBackClick(this.fragment, (View)obj);
    }

    public LoginByVerCodeFragmentHandler(LoginByVerCodeFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }
}
