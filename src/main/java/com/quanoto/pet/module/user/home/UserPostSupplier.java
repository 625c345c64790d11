/*
 * Supplies post list parts from UserPostFragment as a Function0 by id: 0 gives the adapter, 1 the
 * list, and any other id the request.
 */
package com.quanoto.pet.module.user.home;

import kotlin.jvm.functions.Function0;

public final class UserPostSupplier implements Function0 {
    public final int classId;
    public final UserPostFragment fragment;

    public UserPostSupplier(UserPostFragment userPostFragment, int i) {
        this.classId = i;
        this.fragment = userPostFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids past 1 and negative ids share the default arm and build the request.
        switch (this.classId) {
            case 0:
                return UserPostFragment.createPostAdapter(this.fragment);
            case 1:
                return UserPostFragment.createPostList(this.fragment);
            default:
                return UserPostFragment.createPostRequest(this.fragment);
        }
    }
}
