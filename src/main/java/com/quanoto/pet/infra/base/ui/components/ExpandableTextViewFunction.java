/*
 * Wraps two static ExpandableTextView providers as a Kotlin Function0; index 0 calls the first and
 * any other value calls the second, each time invoke runs.
 */
package com.quanoto.pet.infra.base.ui.components;

import kotlin.jvm.functions.Function0;

public final class ExpandableTextViewFunction implements Function0 {
    public final int index;
    public final ExpandableTextView target;

    public ExpandableTextViewFunction(ExpandableTextView view, int index) {
        this.index = index;
        this.target = view;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return ExpandableTextView.provideFirst(this.target);
            default:
                return ExpandableTextView.provideSecond(this.target);
        }
    }
}
