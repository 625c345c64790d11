/*
 * Adapts one fragment to two callback interfaces. Adapter item clicks and swipe-to-refresh events
 * are each passed unchanged to a handler on the stored fragment, so a single instance can be
 * registered for both.
 */
package com.quanoto.pet.module.community.circle.message.favorite;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter;

public final class MessageFavoriteListener implements KLBaseAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    public final MessageFavoriteFragment fragment;
    
    public MessageFavoriteListener(MessageFavoriteFragment receiver) {
        this.fragment = receiver;
    }
    
    @Override
    public void onClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.openPostDetail(adapter, view, position);
    }
    
    @Override
    public void onRefresh() {
        fragment.refreshData();
    }
}
