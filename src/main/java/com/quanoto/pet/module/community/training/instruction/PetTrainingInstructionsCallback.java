package com.quanoto.pet.module.community.training.instruction;

import android.view.View;

import com.quanoto.pet.deps.service.model.Resource;

import kotlin.jvm.functions.Function1;

/**
 * Type picks the handler: 0 takes the load result as a Resource, 1 to 3 take the clicked View.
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
                return PetTrainingInstructionsFragment.onInstructionsResult(this.fragment, (Resource) p1);
            case 1:
                return PetTrainingInstructionsFragment.onAllTypeClick(this.fragment, (View) p1);
            case 2:
                return PetTrainingInstructionsFragment.onDogTypeClick(this.fragment, (View) p1);
            default:
                return PetTrainingInstructionsFragment.onCatTypeClick(this.fragment, (View) p1);
        }
    }

    public PetTrainingInstructionsCallback(PetTrainingInstructionsFragment petTrainingInstructionsFragment, int i) {
        this.type = i;
        this.fragment = petTrainingInstructionsFragment;
    }
}
