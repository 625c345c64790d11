/*
 * Supplies UserFollowFragment parts as a Function0 by id: id 0 gives the follow list, 1 its
 * adapter, and any other id the empty-state content.
 */
package com.quanoto.pet.module.user.follow;

import kotlin.jvm.functions.Function0;

public final class UserFollowSupplier implements Function0 {
    public final int classId;
    public final UserFollowFragment fragment;

    public UserFollowSupplier(UserFollowFragment userFollowFragment, int i) {
        this.classId = i;
        this.fragment = userFollowFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each invoke calls the factory method again, so whether a fresh object comes back depends
        // on the fragment method, not on this class.
        switch (this.classId) {
            case 0:
                return UserFollowFragment.createFollowList(this.fragment);
            case 1:
                return UserFollowFragment.createFollowAdapter(this.fragment);
            default:
                return UserFollowFragment.createEmptyState(this.fragment);
        }
    }
}
