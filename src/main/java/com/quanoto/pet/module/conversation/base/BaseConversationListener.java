/*
 * Forwards two BaseConversationFragment events through one object: a soft keyboard change passes
 * its integer value to onKeyboardHeightChanged, and a swipe-to-refresh calls onSwipeRefresh.
 * Neither method adds logic beyond the call.
 */
package com.quanoto.pet.module.conversation.base;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanoto.pet.infra.common.utils.KeyboardUtils;

public final class BaseConversationListener implements KeyboardUtils.OnSoftInputChangedListener, SwipeRefreshLayout.OnRefreshListener {
    public final BaseConversationFragment fragment;

    public BaseConversationListener(BaseConversationFragment baseConversationFragment) {
        this.fragment = baseConversationFragment;
    }

    @Override
    public void onSoftInputChanged(int i) {
        BaseConversationFragment.onKeyboardHeightChanged(this.fragment, i);
    }

    @Override
    public void onRefresh() {
        BaseConversationFragment.onSwipeRefresh(this.fragment);
    }
}
