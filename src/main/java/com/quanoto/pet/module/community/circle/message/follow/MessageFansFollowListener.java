package com.quanoto.pet.module.community.circle.message.follow;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter;

/**
 * Registered as both refresh listener and item click listener; both events go straight to the
 * fragment's static handlers.
 */
public final class MessageFansFollowListener implements SwipeRefreshLayout.OnRefreshListener, KLBaseAdapter.OnItemClickListener {
    public final MessageFansFollowFragment fragment;
    
    public MessageFansFollowListener(MessageFansFollowFragment receiver) {
        this.fragment = receiver;
    }
    
    @Override
    public void onRefresh() {
        MessageFansFollowFragment.onRefreshTriggered(fragment);
    }
    
    @Override
    public void onClick(KLBaseAdapter adapter, View view, int position) {
        // Arguments are forwarded untouched, so position is whatever the adapter supplied.
        MessageFansFollowFragment.onItemClicked(fragment, adapter, view, position);
    }
}
