/*
 * Bridges adapter item clicks and swipe-to-refresh gestures to the stored fragment. It calls the
 * fragment's static handlers with that fragment as the first argument and keeps no other state.
 */
package com.quanoto.pet.module.community.circle.message.like;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter;

public final class MessageLikeListener implements SwipeRefreshLayout.OnRefreshListener, KLBaseAdapter.OnItemClickListener {
    public final MessageLikeFragment fragment;

    public MessageLikeListener(MessageLikeFragment messageLikeFragment) {
        this.fragment = messageLikeFragment;
    }

    @Override // com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter.OnItemClickListener
    public void onClick(KLBaseAdapter adapter, View view, int position) {
        MessageLikeFragment.onItemClicked(fragment, adapter, view, position);
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        MessageLikeFragment.onRefreshTriggered(fragment);
    }
}
