/*
 * InputFilter that hands each edit to a static InputFilterUtils rule picked by kind: kind 0 chains
 * an InputFilter array, kind 1 checks against a Set, and any other kind checks against a String.
 */
package com.quanoto.pet.infra.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.Set;

// Forwards filtering to one of the InputFilterUtils rules, chosen by kind.
public final class InputFilterDispatcher implements InputFilter {
    public final int kind;
    public final Object target;

    public InputFilterDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int mode = this.kind;
        if (mode == 0) {
            return InputFilterUtils.applyFilters((InputFilter[]) this.target, source, start, end, dest, dstart, dend);
        }
        if (mode != 1) {
            return InputFilterUtils.filterWithString((String) this.target, source, start, end, dest, dstart, dend);
        }
        return InputFilterUtils.filterWithSet((Set) this.target, source, start, end, dest, dstart, dend);
    }
}
