package com.quanoto.pet.module.community.circle.message.follow;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter;

/**
 * Registered as both refresh listener and item click listener; both events go straight to the
 * fragment's handlers.
 */
public final class MessageFansFollowListener implements SwipeRefreshLayout.OnRefreshListener, KLBaseAdapter.OnItemClickListener {
    public final MessageFansFollowFragment fragment;
    
    public MessageFansFollowListener(MessageFansFollowFragment receiver) {
        this.fragment = receiver;
    }
    
    @Override
    public void onRefresh() {
        fragment.onRefresh();
    }
    
    @Override
    public void onClick(BaseQuickAdapter adapter, View view, int position) {
        // Arguments are forwarded untouched, so position is whatever the adapter supplied.
        fragment.onItemClick(adapter, view, position);
    }
}
