package com.quanoto.pet.module.user.fans;

import kotlin.jvm.functions.Function0;

/**
 * Supplies three UserFansFragment pieces by classId: 0 the fans list adapter, 1 the refresh signal
 * (true while no pull-to-refresh runs), anything else the load-more adapter that wraps the list.
 */
public final class UserFansSupplier implements Function0 {
    public final int classId;
    public final UserFansFragment fragment;

    public UserFansSupplier(UserFansFragment userFansFragment, int i) {
        this.classId = i;
        this.fragment = userFansFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return this.fragment.createFansListAdapter();
            case 1:
                return this.fragment.isNotRefreshing();
            // Any id from 2 upward builds the load-more adapter.
            default:
                return this.fragment.createLoadMoreAdapter();
        }
    }
}
