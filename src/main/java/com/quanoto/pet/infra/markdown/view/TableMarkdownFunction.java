/*
 * Wraps a Table as a one-argument function: variant 0 turns a Context into a new table view, and
 * any other variant binds the table onto a given TableView.
 */
package com.quanoto.pet.infra.markdown.view;

import android.content.Context;

import com.quanoto.pet.infra.markdown.TableView;
import com.quanoto.pet.infra.markdown.table.Table;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TableMarkdownFunction implements Function1 {
    // Selects which handler invoke() forwards to.
    public final int variant;
    public final Table table;

    public TableMarkdownFunction(Table table, int i) {
        this.variant = i;
        this.table = table;
    }

    /**
     * The bind branch returns Unit.INSTANCE after binding, so a caller gets a view back only from
     * the create branch with variant 0.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return TableMarkdownKt.createTableView(this.table, (Context) obj);
            default:
                TableMarkdownKt.bindTableView(this.table, (TableView) obj);
                return Unit.INSTANCE;
        }
    }
}
