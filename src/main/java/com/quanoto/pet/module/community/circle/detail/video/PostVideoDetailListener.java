/*
 * Lets the video detail fragment receive pull-to-refresh, item click, item double-click and
 * soft-keyboard events through one object. Each override is a one-line forward to a static
 * fragment method, with the bound fragment first and the event's arguments unchanged, so there is
 * no type code and no branching.
 */
package com.quanoto.pet.module.community.circle.detail.video;

import android.view.View;

import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter;
import com.quanoto.pet.infra.common.utils.KeyboardUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class PostVideoDetailListener implements KLBaseAdapter.OnItemDoubleClickListener, KeyboardUtils.OnSoftInputChangedListener, OnRefreshListener, KLBaseAdapter.OnItemClickListener {
    public final PostVideoDetailFragment fragment;

    public PostVideoDetailListener(PostVideoDetailFragment postVideoDetailFragment) {
        this.fragment = postVideoDetailFragment;
    }

    @Override // com.scwang.smart.refresh.layout.listener.OnRefreshListener
    public void onRefresh(RefreshLayout refreshLayout) {
        PostVideoDetailFragment.onRefreshPage(this.fragment, refreshLayout);
    }

    @Override // com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter.OnItemClickListener
    public void onClick(KLBaseAdapter kLBaseAdapter, View view, int i) {
        PostVideoDetailFragment.onVideoItemClick(this.fragment, kLBaseAdapter, view, i);
    }

    @Override // com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter.OnItemDoubleClickListener
    public void onDoubleClick(KLBaseAdapter kLBaseAdapter, float f, float f2, int i) {
        PostVideoDetailFragment.onVideoItemDoubleClick(this.fragment, kLBaseAdapter, f, f2, i);
    }

    @Override // com.quanoto.pet.infra.common.utils.KeyboardUtils.OnSoftInputChangedListener
    public void onSoftInputChanged(int i) {
        PostVideoDetailFragment.onKeyboardVisibilityChanged(this.fragment, i);
    }
}
