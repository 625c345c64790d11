/*
 * Collects five one-argument callbacks of the tab fragment in one Function1 class. The type fixed
 * at construction selects the static handler, which is called with the stored fragment and the
 * cast argument; its result is returned unchanged.
 */
package com.quanoto.pet.module.community.circle.tab;

import android.view.View;

import com.quanoto.pet.deps.service.model.response.InteractiveMessageCount;

import kotlin.jvm.functions.Function1;

// Forwards the argument to one of the fragment's callbacks, selected by type.
public final class PetCircleTabCallback implements Function1 {
    public final int type;
    
    public final PetCircleTabFragment fragment;
    
    public PetCircleTabCallback(PetCircleTabFragment petCircleTabFragment, int discriminator) {
        this.type = discriminator;
        this.fragment = petCircleTabFragment;
    }
    
    @Override
    public final Object invoke(Object p0) {
        // Types 0 to 2 need a View and 3 needs an InteractiveMessageCount. Any other value needs a
        // non-null Boolean, since unboxing null throws NullPointerException.
        switch (this.type) {
            case 0:
                return PetCircleTabFragment.onViewClicked(fragment, (View) p0);
            case 1:
                return PetCircleTabFragment.onActionClicked(fragment, (View) p0);
            case 2:
                return PetCircleTabFragment.onIconClicked(fragment, (View) p0);
            case 3:
                return PetCircleTabFragment.onMessageCountChanged(fragment, (InteractiveMessageCount) p0);
            default:
                return PetCircleTabFragment.onFlagChanged(fragment, ((Boolean) p0).booleanValue());
        }
    }
}
