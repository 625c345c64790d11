/*
 * Adapts a click on the bind-phone screen into a Kotlin Function1 call. invoke casts its argument
 * to a View and forwards it to one of two fragment methods, chosen by which constructor built the
 * object. Both paths return Unit.INSTANCE, so a caller expecting a Kotlin unit-returning lambda
 * gets one.
 */
package com.quanoto.pet.module.account.bind;

import android.view.View;

import com.quanoto.pet.databinding.FragmentBindPhoneBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Chooses between the fragment's send-code and bind click callbacks, both taking the clicked
 * view.
 */
public final class BindPhoneBindingHandler
implements Function1 {
    // Set by the constructor used: 0 for (binding, fragment), 1 for (fragment, binding).
    public final int selector;
    public final FragmentBindPhoneBinding binding;
    public final BindPhoneFragment fragment;

    @Override
    public final Object invoke(Object object) {
        // Only selector 0 takes the send-code path. The constructors set just 0 or 1, so every
        // other case is 1 and falls through to the bind path.
        switch (this.selector) {
            case 0: {
                FragmentBindPhoneBinding binding = this.binding;
                BindPhoneFragment bindPhoneFragment = this.fragment;
                // The cast throws ClassCastException if the argument is not a View, while a null
                // argument passes the cast and reaches the callback as null.
                View view = (View)object;
                bindPhoneFragment.onGetCodeClick(view);
                return Unit.INSTANCE;
            }
        }
        FragmentBindPhoneBinding binding = this.binding;
        BindPhoneFragment bindPhoneFragment = this.fragment;
        View view = (View)object;
        bindPhoneFragment.onBindClick(view);
        return Unit.INSTANCE;
    }

    public BindPhoneBindingHandler(FragmentBindPhoneBinding binding, BindPhoneFragment bindPhoneFragment) {
        this.selector = 0;
        this.binding = binding;
        this.fragment = bindPhoneFragment;
    }

    public BindPhoneBindingHandler(BindPhoneFragment bindPhoneFragment, FragmentBindPhoneBinding binding) {
        this.selector = 1;
        this.fragment = bindPhoneFragment;
        this.binding = binding;
    }
}
