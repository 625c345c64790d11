/*
 * Adapts two SelectPetCategoryFragment handlers to a Kotlin Function1. Type 0 casts the argument
 * to a List for the category list handler, and any other type casts it to a View for the
 * back-click handler.
 */
package com.quanoto.pet.module.pet.category;

import android.view.View;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SelectPetCategoryCallback implements Function1 {
    // Selects which fragment callback this instance forwards to.
    public final int type;
    public final SelectPetCategoryFragment fragment;

    public SelectPetCategoryCallback(SelectPetCategoryFragment selectPetCategoryFragment, int i) {
        this.type = i;
        this.fragment = selectPetCategoryFragment;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.type) {
            case 0:
                return SelectPetCategoryFragment.onCategoryListChanged(this.fragment, (List) p1);
            default:
                return SelectPetCategoryFragment.onBackClick(this.fragment, (View) p1);
        }
    }
}
