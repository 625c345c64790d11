/*
 * Lets one Function2 class forward a Compose composer and change mask to one of three recompose
 * functions, picked by kind, along with the stored target and position. The first argument is cast
 * to Composer and the second is unboxed from Integer before dispatch.
 */
package com.quanoto.pet.infra.base.ui;

import androidx.compose.runtime.Composer;

import com.quanoto.pet.infra.base.ui.compose.theme.KLThemeKt;
import com.quanoto.pet.infra.markdown.view.MarkdowComposeKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ComposeFunction2Adapter implements Function2 {
    /**
     * Chooses the branch in invoke: 0 for preview, 1 for theme, and any other value for markdown,
     * which needs target to be a List.
     */
    public final int kind;

    public final Object target;
    public final int position;

    public ComposeFunction2Adapter(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }


    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        // Unboxing throws NullPointerException on a null argument and ClassCastException on a
        // non-Integer.
        int changed = (Integer) changedArg;
        switch (kind) {
            case 0:
                return KLBaseComposeFragmentKt.recomposeKLPreview((Function2) target, position, composer, changed);
            case 1:
                return KLThemeKt.recomposeKLTheme((Function2) target, position, composer, changed);
            default:
                return MarkdowComposeKt.recomposeMarkdownCompose((List) target, position, composer, changed);
        }
    }
}
