/*
 * Adapts a text-change hook to one of two static post-fragment handlers, giving each the stored
 * view binding and the changed Editable. Type 0 picks onTextChanged and any other value picks
 * onInputChanged; the handler's return is passed back.
 */
package com.quanoto.pet.module.community.circle.push;

import android.text.Editable;

import com.quanoto.pet.databinding.FragmentPushPostBinding;

import kotlin.jvm.functions.Function1;

public final class PushPostTextWatcherCallback implements Function1 {
    public final int type;
    
    public final FragmentPushPostBinding binding;
    
    public PushPostTextWatcherCallback(FragmentPushPostBinding fragmentPushPostBinding, int discriminator) {
        this.type = discriminator;
        this.binding = fragmentPushPostBinding;
    }
    
    @Override
    public final Object invoke(Object p0) {
        switch (this.type) {
            case 0:
                return PushPostFragment.onTextChanged(binding, (Editable) p0);
            default:
                return PushPostFragment.onInputChanged(binding, (Editable) p0);
        }
    }
}
