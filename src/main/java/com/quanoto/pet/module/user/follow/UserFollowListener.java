/*
 * Forwards item clicks and pull-to-refresh on the follow list to static UserFollowFragment
 * handlers, passing the fragment held since construction.
 */
package com.quanoto.pet.module.user.follow;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter;

public final class UserFollowListener implements SwipeRefreshLayout.OnRefreshListener, KLBaseAdapter.OnItemClickListener {
    public final UserFollowFragment fragment;

    public UserFollowListener(UserFollowFragment userFollowFragment) {
        this.fragment = userFollowFragment;
    }

    @Override // com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter.OnItemClickListener
    public void onClick(KLBaseAdapter kLBaseAdapter, View view, int i) {
        // Here the click signature takes KLBaseAdapter itself, unlike UserFansListener's, which
        // takes BaseQuickAdapter. The handler gets the adapter, the clicked view and the position.
        UserFollowFragment.onFollowItemClick(this.fragment, kLBaseAdapter, view, i);
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        // A swipe reloads the follow list through refreshFollows.
        UserFollowFragment.refreshFollows(this.fragment);
    }
}
