/*
 * Adapts two PetTrainingFragment handlers to a Kotlin Function1, with the construction type
 * choosing which one invoke calls and how the argument is cast.
 */
package com.quanoto.pet.module.community.training;

import android.view.View;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PetTrainingFragmentCallback implements Function1 {
    // Selects which fragment callback this instance forwards to.
    public final int type;
    public final PetTrainingFragment fragment;

    @Override
    public final Object invoke(Object p1) {
        // Type 0 gets the argument as a List; every other value, not only 1, reaches the
        // back-click handler with a View.
        switch (this.type) {
            case 0:
                return PetTrainingFragment.onBannerDataChanged(this.fragment, (List) p1);
            default:
                return PetTrainingFragment.onBackClick(this.fragment, (View) p1);
        }
    }

    public PetTrainingFragmentCallback(PetTrainingFragment petTrainingFragment, int i) {
        this.type = i;
        this.fragment = petTrainingFragment;
    }
}
