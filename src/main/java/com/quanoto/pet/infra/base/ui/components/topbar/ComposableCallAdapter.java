/*
 * Packs one of three composable calls into a single two-argument function, so that the call can be
 * stored and run later with a Composer and an Integer. The kind chosen at construction picks the
 * target function. target and content carry that function's first two arguments, and the two flag
 * ints are passed through unchanged next to the runtime arguments.
 */
package com.quanoto.pet.infra.base.ui.components.topbar;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.quanoto.pet.infra.markdown.latex.Latex;
import com.quanoto.pet.infra.markdown.view.LaTexMarkdownKt;
import com.quanoto.pet.infra.markdown.view.TextMarkdownKt;

import kotlin.jvm.functions.Function2;

public final class ComposableCallAdapter implements Function2 {
    public final int kind;
    public final Object target;
    public final Object content;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposableCallAdapter(int changedFlags, int defaultFlags, int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.target = obj;
        this.content = obj2;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 expects a TopBarViewModel and a Function2, and kind 1 expects a Modifier and a
        // Latex. Any other kind, such as 2, falls to the text call. The fields must therefore
        // match the chosen kind, or the casts throw ClassCastException.
        switch (kind) {
            case 0:
                return TopBarScreenKt.invokeKLTopAppBarScreen((TopBarViewModel) target, (Function2) content, changedFlags, defaultFlags, (Composer) obj, (Integer) obj2);
            case 1:
                return LaTexMarkdownKt.recomposeLaTexMarkdown((Modifier) target, (Latex) content, changedFlags, defaultFlags, (Composer) obj, (Integer) obj2);
            default:
                return TextMarkdownKt.recomposeTextMarkdown((Modifier) target, (CharSequence) content, changedFlags, defaultFlags, (Composer) obj, (Integer) obj2);
        }
    }
}
