package com.quanoto.pet.module.user.fans;

import kotlin.jvm.functions.Function0;

/**
 * Lazily builds three UserFansFragment pieces by classId: 0 the adapter, 1 the refresh signal,
 * anything else the fans source.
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
                return UserFansFragment.createFansAdapter(this.fragment);
            case 1:
                return UserFansFragment.createRefreshSignal(this.fragment);
            // Any id from 2 upward builds the fans source.
            default:
                return UserFansFragment.createFansSource(this.fragment);
        }
    }
}
