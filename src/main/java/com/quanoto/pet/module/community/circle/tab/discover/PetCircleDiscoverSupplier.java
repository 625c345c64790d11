/*
 * Acts as a Kotlin zero-argument function bound to one fragment. Each invoke reruns the chosen
 * static provider against that fragment and returns its result unchanged.
 */
package com.quanoto.pet.module.community.circle.tab.discover;

import kotlin.jvm.functions.Function0;

// Forwards to one of the fragment's value providers, selected by type.
public final class PetCircleDiscoverSupplier implements Function0 {
    public final int type;
    
    public final PetCircleDiscoverFragment fragment;
    
    public PetCircleDiscoverSupplier(PetCircleDiscoverFragment petCircleDiscoverFragment, int discriminator) {
        this.type = discriminator;
        this.fragment = petCircleDiscoverFragment;
    }
    
    @Override
    public final Object invoke() {
        // Cases 0 and 1 are explicit; every other number, including negatives, uses
        // provideDefault.
        switch (this.type) {
            case 0:
                return PetCircleDiscoverFragment.providePrimary(fragment);
            case 1:
                return PetCircleDiscoverFragment.provideSecondary(fragment);
            default:
                return PetCircleDiscoverFragment.provideDefault(fragment);
        }
    }
}
