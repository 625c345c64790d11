/*
 * Forwards whole-item taps from the adapter and pull-to-refresh gestures from a SwipeRefreshLayout
 * to static handlers on the follow fragment, so one instance can be registered for both events.
 */
package com.quanoto.pet.module.community.circle.tab.follow;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter;

public final class FollowUserPostListeners implements KLBaseAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    public final FollowUserPostFragment fragment;

    public FollowUserPostListeners(FollowUserPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(KLBaseAdapter klBaseAdapter, View view, int i) {
        // The position is passed through as the adapter reports it, with no bounds check here.
        FollowUserPostFragment.onPostItemClick(this.fragment, klBaseAdapter, view, i);
    }

    @Override
    public void onRefresh() {
        FollowUserPostFragment.onSwipeRefresh(this.fragment);
    }
}
