/*
 * Two callbacks of the follow list screen share this class: id 0 handles the back click, and any
 * other id receives the loaded follows as a Resource.
 */
package com.quanoto.pet.module.user.follow;

import android.view.View;

import com.quanoto.pet.deps.service.model.Resource;

import kotlin.jvm.functions.Function1;

public final class UserFollowDispatcher implements Function1 {
    public final int classId;
    public final UserFollowFragment fragment;

    public UserFollowDispatcher(UserFollowFragment userFollowFragment, int i) {
        this.classId = i;
        this.fragment = userFollowFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                // The handlers are static and take the fragment explicitly as their first
                // argument.
                return UserFollowFragment.onBackClick(this.fragment, (View) obj);
            default:
                return UserFollowFragment.onFollowsLoaded(this.fragment, (Resource) obj);
        }
    }
}
