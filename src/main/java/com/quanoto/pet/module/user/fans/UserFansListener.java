/*
 * One object serves as both the fans list's item click listener and its pull-to-refresh listener,
 * forwarding each event to the UserFansFragment it was built with.
 */
package com.quanoto.pet.module.user.fans;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter;

public final class UserFansListener implements KLBaseAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    public final UserFansFragment fragment;

    public UserFansListener(UserFansFragment userFansFragment) {
        this.fragment = userFansFragment;
    }

    @Override // com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter.OnItemClickListener
    public void onClick(BaseQuickAdapter kLBaseAdapter, View view, int i) {
        // The adapter, view and position pass through unchanged to the fragment.
        this.fragment.onFansItemClick(kLBaseAdapter, view, i);
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        // A swipe hands control to the fragment's refreshData.
        this.fragment.refreshData();
    }
}
