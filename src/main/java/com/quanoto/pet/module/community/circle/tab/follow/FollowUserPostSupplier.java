/*
 * Supplies, on demand, the post adapter, the user adapter or the view model of the follow
 * fragment, picked by an integer fixed at construction.
 */
package com.quanoto.pet.module.community.circle.tab.follow;

import kotlin.jvm.functions.Function0;

public final class FollowUserPostSupplier implements Function0 {
    // Selects which fragment factory this supplier dispatches to.
    public final int id;
    public final FollowUserPostFragment fragment;

    public FollowUserPostSupplier(FollowUserPostFragment fragment, int i) {
        this.id = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Every call runs the factory again, so whether repeated calls return the same object
        // depends on the fragment methods. Ids other than 0 and 1 all get the view model.
        switch (this.id) {
            case 0:
                return FollowUserPostFragment.createPostAdapter(this.fragment);
            case 1:
                return FollowUserPostFragment.createUserAdapter(this.fragment);
            default:
                return FollowUserPostFragment.createViewModel(this.fragment);
        }
    }
}
