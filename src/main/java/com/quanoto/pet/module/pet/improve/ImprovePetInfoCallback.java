/*
 * Kotlin one-argument function that dispatches one value to one of seven static
 * ImprovePetInfoFragment handlers, passing the stored fragment first and returning the handler's
 * result unchanged. The kind given at construction picks both the handler and how the untyped
 * value is cast: View for clicks, Editable for the nickname text, Boolean for a permission result
 * and Long for the selected birthday.
 */
package com.quanoto.pet.module.pet.improve;

import android.text.Editable;
import android.view.View;

public final class ImprovePetInfoCallback implements kotlin.jvm.functions.Function1 {
    // Selects which fragment handler this callback dispatches to.
    public final int kind;
    public final ImprovePetInfoFragment fragment;

    public ImprovePetInfoCallback(ImprovePetInfoFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return ImprovePetInfoFragment.onAvatarClick(this.fragment, (View)value);
            case 1:
                return ImprovePetInfoFragment.onNickChanged(this.fragment, (Editable)value);
            case 2:
                return ImprovePetInfoFragment.onBirthdayClick(this.fragment, (View)value);
            case 3:
                return ImprovePetInfoFragment.onBreedClick(this.fragment, (View)value);
            case 4:
                return ImprovePetInfoFragment.onConfirmClick(this.fragment, (View)value);
            case 5:
                // The Boolean is unboxed to a primitive, so a null value throws
                // NullPointerException before the handler runs.
                boolean granted = (Boolean)value;
                return ImprovePetInfoFragment.onPermissionResult(this.fragment, granted);
            // Kind 6 and any kind outside 0 to 5 land here and need a Long, which is unboxed the
            // same way.
            default:
                long ts = (Long)value;
                return ImprovePetInfoFragment.onBirthdaySelected(this.fragment, ts);
        }
    }
}
