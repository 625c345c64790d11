/*
 * Forwards taps on a whole post item and pull-to-refresh on the post list to static
 * UserPostFragment handlers, with one instance registered for both events.
 */
package com.quanoto.pet.module.user.home;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter;

public final class UserPostListener implements KLBaseAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    public final UserPostFragment fragment;

    public UserPostListener(UserPostFragment userPostFragment) {
        this.fragment = userPostFragment;
    }

    @Override // com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter.OnItemClickListener
    public void onClick(KLBaseAdapter kLBaseAdapter, View view, int i) {
        // Like and more taps on child views go through UserPostItemClickListener; this path gets
        // taps on the item itself.
        UserPostFragment.onPostClick(this.fragment, kLBaseAdapter, view, i);
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        // A swipe reloads the posts via refreshPosts.
        UserPostFragment.refreshPosts(this.fragment);
    }
}
