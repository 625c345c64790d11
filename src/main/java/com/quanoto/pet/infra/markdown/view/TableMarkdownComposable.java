/*
 * Captures a modifier, a table and Compose call flags so a table composable can be called again
 * later as a two-argument function taking a Composer and an Integer. Variant 0 replays
 * TableMarkdownInner and any other variant replays TableMarkdown; both branches return Unit.
 */
package com.quanoto.pet.infra.markdown.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.quanoto.pet.infra.markdown.table.Table;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TableMarkdownComposable implements Function2 {
    // Selects which composable invoke() forwards to.
    public final int variant;
    /**
     * Passed to the composable call, with its re-invoked bit set, together with defaultFlags; the
     * caller must supply both.
     */
    public final int changedFlags;
    /**
     * Handed through unchanged as the last argument of the composable call.
     */
    public final int defaultFlags;
    public final Modifier modifier;
    public final Table table;

    public TableMarkdownComposable(Modifier modifier, Table table, int i, int i2, int i3) {
        this.variant = i3;
        this.modifier = modifier;
        this.table = table;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                Modifier modifier = this.modifier;
                Table table = this.table;
                int i = this.changedFlags;
                // The Composer comes from the first argument, but the flags come only from the
                // stored fields; for example, stored changedFlags 6 becomes 6 | 1 = 7 before
                // updateChangedFlags sees it.
                TableMarkdownKt.TableMarkdownInner(modifier, table, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), this.defaultFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                Modifier modifier2 = this.modifier;
                Table table2 = this.table;
                int i2 = this.changedFlags;
                // Same flag handling as the case above; only the target composable differs.
                TableMarkdownKt.TableMarkdown(modifier2, table2, composer2, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
