/*
 * Routes four PetTrainingVideosFragment handlers through one Kotlin Function1 class, with the
 * construction type picking the handler. Types 0, 1 and 2 are the all, dog and cat tab clicks and
 * receive the clicked View; every other value, including negatives, treats the argument as a
 * Resource for the video data handler.
 */
package com.quanoto.pet.module.community.training.video;

import android.view.View;

import com.quanoto.pet.deps.service.model.Resource;

import kotlin.jvm.functions.Function1;

public final class PetTrainingVideosCallback implements Function1 {
    // Selects which fragment callback this instance forwards to.
    public final int type;
    public final PetTrainingVideosFragment fragment;

    @Override
    public final Object invoke(Object p1) {
        switch (this.type) {
            case 0:
                return PetTrainingVideosFragment.onTypeAllClick(this.fragment, (View) p1);
            case 1:
                return PetTrainingVideosFragment.onTypeDogClick(this.fragment, (View) p1);
            case 2:
                return PetTrainingVideosFragment.onTypeCatClick(this.fragment, (View) p1);
            default:
                return PetTrainingVideosFragment.onVideoDataChanged(this.fragment, (Resource) p1);
        }
    }

    public PetTrainingVideosCallback(PetTrainingVideosFragment petTrainingVideosFragment, int i) {
        this.type = i;
        this.fragment = petTrainingVideosFragment;
    }
}
