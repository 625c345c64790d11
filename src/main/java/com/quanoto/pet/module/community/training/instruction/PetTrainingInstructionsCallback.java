package com.quanoto.pet.module.community.training.instruction;

import com.quanoto.pet.deps.service.model.Resource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Type picks the handler: 0 takes the load result as a Resource, 1 to 3 select the all, dog and cat
 * types on a tab click (the clicked View is not used).
 */
public final class PetTrainingInstructionsCallback implements Function1 {
    // Selects which fragment callback this instance forwards to.
    public final int type;
    public final PetTrainingInstructionsFragment fragment;

    @Override
    public final Object invoke(Object p1) {
        // Types 3 and above all reach the cat handler, so new handlers need a case added before
        // default.
        switch (this.type) {
            case 0:
                this.fragment.onInstructionsResult((Resource) p1);
                return Unit.INSTANCE;
            case 1:
                this.fragment.changeSelectedType(0);
                return Unit.INSTANCE;
            case 2:
                this.fragment.changeSelectedType(1);
                return Unit.INSTANCE;
            default:
                this.fragment.changeSelectedType(2);
                return Unit.INSTANCE;
        }
    }

    public PetTrainingInstructionsCallback(PetTrainingInstructionsFragment petTrainingInstructionsFragment, int i) {
        this.type = i;
        this.fragment = petTrainingInstructionsFragment;
    }
}
