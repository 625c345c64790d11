/*
 * Serves as the child-view click listener for the user post list. Id 0 handles the like button and
 * any other id the more button, each passing adapter, view and position to a static
 * UserPostFragment handler.
 */
package com.quanoto.pet.module.user.home;

import android.view.View;

import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter;

public final class UserPostItemClickListener implements KLBaseAdapter.OnItemChildClickListener {
    public final int classId;
    public final UserPostFragment fragment;

    public UserPostItemClickListener(UserPostFragment userPostFragment, int i) {
        this.classId = i;
        this.fragment = userPostFragment;
    }

    @Override // com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter.OnItemChildClickListener
    public final void onItemClick(KLBaseAdapter kLBaseAdapter, View view, int i) {
        // Each arm returns straight after its call, so the like id never also runs the more
        // handler.
        switch (this.classId) {
            case 0:
                UserPostFragment.onPostLikeClick(this.fragment, kLBaseAdapter, view, i);
                return;
            default:
                UserPostFragment.onPostMoreClick(this.fragment, kLBaseAdapter, view, i);
                return;
        }
    }
}
