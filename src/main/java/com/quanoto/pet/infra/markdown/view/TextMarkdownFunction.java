/*
 * Wraps a piece of text as a one-argument function: variant 0 creates a text view from a Context,
 * and any other variant binds the text onto a given TextView and returns Unit.
 */
package com.quanoto.pet.infra.markdown.view;

import android.content.Context;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextMarkdownFunction implements Function1 {
    // Selects which handler invoke() forwards to.
    public final int variant;
    public final CharSequence text;

    /**
     * Unlike the other wrappers, the variant comes first and the text second.
     */
    public TextMarkdownFunction(int i, CharSequence charSequence) {
        this.variant = i;
        this.text = charSequence;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return TextMarkdownKt.createTextView(this.text, (Context) obj);
            default:
                TextMarkdownKt.bindTextToView(this.text, (TextView) obj);
                return Unit.INSTANCE;
        }
    }
}
