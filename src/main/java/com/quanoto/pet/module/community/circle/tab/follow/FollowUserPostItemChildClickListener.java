/*
 * Routes taps on child views inside a list item to one of two static handlers on the follow
 * fragment. The integer given at construction picks the handler, so one class serves both the post
 * list and the user list.
 */
package com.quanoto.pet.module.community.circle.tab.follow;

import android.view.View;

import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter;

public final class FollowUserPostItemChildClickListener implements KLBaseAdapter.OnItemChildClickListener {
    // Selects which fragment handler this listener dispatches to.
    public final int id;
    public final FollowUserPostFragment fragment;

    /**
     * The fragment is stored as given, and every click is forwarded to it with the adapter, view
     * and position unchanged.
     */
    public FollowUserPostItemChildClickListener(FollowUserPostFragment fragment, int i) {
        this.id = i;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(KLBaseAdapter klBaseAdapter, View view, int i) {
        // Only 0 selects the post handler, and any other value goes to the user handler, including
        // negatives.
        switch (this.id) {
            case 0:
                FollowUserPostFragment.onPostItemChildClick(this.fragment, klBaseAdapter, view, i);
                return;
            default:
                FollowUserPostFragment.onUserItemChildClick(this.fragment, klBaseAdapter, view, i);
                return;
        }
    }
}
