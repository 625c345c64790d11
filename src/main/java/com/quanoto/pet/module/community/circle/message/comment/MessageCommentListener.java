/*
 * Lets the message comment fragment receive both swipe-to-refresh and adapter item-click events
 * through one object. Each override forwards to a static fragment method, with the bound fragment
 * first.
 */
package com.quanoto.pet.module.community.circle.message.comment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter;

public final class MessageCommentListener implements SwipeRefreshLayout.OnRefreshListener, KLBaseAdapter.OnItemClickListener {
    public final MessageCommentFragment fragment;

    public MessageCommentListener(MessageCommentFragment messageCommentFragment) {
        this.fragment = messageCommentFragment;
    }

    @Override // com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter.OnItemClickListener
    public void onClick(KLBaseAdapter kLBaseAdapter, View view, int i) {
        MessageCommentFragment.onCommentItemClick(this.fragment, kLBaseAdapter, view, i);
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        MessageCommentFragment.onRefreshComments(this.fragment);
    }
}
