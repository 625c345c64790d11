/*
 * Lets one object serve as both the adapter's item click listener and the swipe refresh listener.
 * Each event is forwarded to the matching static handler with the stored fragment as its first
 * argument.
 */
package com.quanoto.pet.module.community.circle.tab.discover;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter;

public final class PetCircleDiscoverListener implements KLBaseAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    public final PetCircleDiscoverFragment fragment;
    
    public PetCircleDiscoverListener(PetCircleDiscoverFragment receiver) {
        this.fragment = receiver;
    }
    
    @Override
    public void onRefresh() {
        PetCircleDiscoverFragment.onRefreshTriggered(fragment);
    }
    
    @Override
    public void onClick(KLBaseAdapter adapter, View view, int position) {
        PetCircleDiscoverFragment.onItemClicked(fragment, adapter, view, position);
    }
}
