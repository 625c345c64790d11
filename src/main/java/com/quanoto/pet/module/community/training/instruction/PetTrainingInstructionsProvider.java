/*
 * Exposes three PetTrainingInstructionsFragment operations as no-argument Kotlin functions, chosen
 * by the type given at construction. Type 0 reports whether more can load, 1 starts loading the
 * next page, and any other value builds the load-more adapter.
 */
package com.quanoto.pet.module.community.training.instruction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PetTrainingInstructionsProvider implements Function0 {
    // Selects which fragment callback this instance forwards to.
    public final int type;
    public final PetTrainingInstructionsFragment fragment;

    public PetTrainingInstructionsProvider(PetTrainingInstructionsFragment petTrainingInstructionsFragment, int i) {
        this.type = i;
        this.fragment = petTrainingInstructionsFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return this.fragment.canLoadMore();
            case 1:
                this.fragment.loadNextPage();
                // A Function0 must yield a value, so Unit is returned after a call that produces
                // none.
                return Unit.INSTANCE;
            default:
                return this.fragment.createLoadMoreAdapter();
        }
    }
}
