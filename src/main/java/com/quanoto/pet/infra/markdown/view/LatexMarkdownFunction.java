/*
 * Wraps one Latex value as a one-argument function that either builds a math view from a Context
 * or binds the value onto an existing JLatexMathView, depending on the variant fixed at
 * construction.
 */
package com.quanoto.pet.infra.markdown.view;

import android.content.Context;

import com.quanoto.pet.infra.markdown.latex.Latex;

import kotlin.jvm.functions.Function1;

import ru.noties.jlatexmath.JLatexMathView;

public final class LatexMarkdownFunction implements Function1 {
    // Selects which handler invoke() forwards to.
    public final int variant;
    public final Latex latex;

    public LatexMarkdownFunction(Latex latex, int i) {
        this.variant = i;
        this.latex = latex;
    }

    /**
     * The argument must match the variant, a Context for 0 and a JLatexMathView for any other
     * value, or the cast throws ClassCastException.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return LaTexMarkdownKt.createLatexView(this.latex, (Context) obj);
            default:
                return LaTexMarkdownKt.bindLatexView(this.latex, (JLatexMathView) obj);
        }
    }
}
