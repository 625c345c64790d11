package com.quanoto.pet.module.account.bind;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Routes one Function1 to one of the fragment's static callbacks; the argument type invoke() casts
 * to depends on the selector.
 */
public final class BindPhoneFragmentHandler implements Function1 {
    // Picks which fragment callback invoke() forwards to.
    public final int selector;
    public final BindPhoneFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0: {
                return BindPhoneFragment.onBackClick(this.fragment, (View) obj);
            }
            case 1: {
                return BindPhoneFragment.onCountDownChanged(this.fragment, (Integer) obj);
            }
            case 2: {
                return BindPhoneFragment.onBindStateChanged(this.fragment, (Integer) obj);
            }
            // Any selector other than 0-2 lands here, so the argument must be a Boolean or the
            // cast throws ClassCastException.
            default: {
                return BindPhoneFragment.onLoadingChanged(this.fragment, (Boolean) obj);
            }
        }
    }

    public BindPhoneFragmentHandler(BindPhoneFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }
}
