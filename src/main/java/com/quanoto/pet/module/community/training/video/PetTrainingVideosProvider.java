/*
 * Wraps three PetTrainingVideosFragment static calls as no-argument Kotlin functions selected by
 * the construction type. Type 0 returns the fragment's load-more adapter, 1 whether more can load,
 * and any other value whatever loadNextPage returns.
 */
package com.quanoto.pet.module.community.training.video;

import kotlin.jvm.functions.Function0;

public final class PetTrainingVideosProvider implements Function0 {
    // Selects which fragment callback this instance forwards to.
    public final int type;
    public final PetTrainingVideosFragment fragment;

    public PetTrainingVideosProvider(PetTrainingVideosFragment petTrainingVideosFragment, int i) {
        this.type = i;
        this.fragment = petTrainingVideosFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return PetTrainingVideosFragment.getLoadMoreAdapterOf(this.fragment);
            case 1:
                return PetTrainingVideosFragment.canLoadMore(this.fragment);
            default:
                return PetTrainingVideosFragment.loadNextPage(this.fragment);
        }
    }
}
