package com.quanoto.pet.module.account.bind;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Routes one Function1 to one of the fragment's callbacks; the argument type invoke() casts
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
                this.fragment.onBackClick((View) obj);
                return Unit.INSTANCE;
            }
            case 1: {
                this.fragment.onCountDownChanged((Integer) obj);
                return Unit.INSTANCE;
            }
            case 2: {
                this.fragment.onStepChanged((Integer) obj);
                return Unit.INSTANCE;
            }
            // Any selector other than 0-2 lands here, so the argument must be a Boolean or the
            // cast throws ClassCastException.
            default: {
                this.fragment.onRequestingChanged((Boolean) obj);
                return Unit.INSTANCE;
            }
        }
    }

    public BindPhoneFragmentHandler(BindPhoneFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }
}
