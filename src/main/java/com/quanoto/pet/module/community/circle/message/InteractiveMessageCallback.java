/*
 * Adapts two interactive-message fragment handlers to Kotlin's one-argument function type: a back
 * click that takes a View, and a message count update that takes an InteractiveMessageCount.
 */
package com.quanoto.pet.module.community.circle.message;

import android.view.View;

import com.quanoto.pet.deps.service.model.response.InteractiveMessageCount;

import kotlin.jvm.functions.Function1;

public final class InteractiveMessageCallback implements Function1 {
    // Selects which fragment callback this instance runs
    public final int type;
    public final InteractiveMessageFragment fragment;

    public InteractiveMessageCallback(InteractiveMessageFragment interactiveMessageFragment, int i) {
        this.type = i;
        this.fragment = interactiveMessageFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Code 0 expects a View. Any other code casts its argument to InteractiveMessageCount, so
        // a mismatched input throws ClassCastException before the handler runs.
        switch (this.type) {
            case 0:
                return InteractiveMessageFragment.onBackClicked(this.fragment, (View) obj);
            default:
                return InteractiveMessageFragment.onMessageCountChanged(this.fragment, (InteractiveMessageCount) obj);
        }
    }
}
