/*
 * Forwards child-view clicks from several adapters on the video detail screen to the fragment,
 * passing the adapter, clicked view and position through unchanged. One class covers the comment,
 * reply, more-reply, topic and goods lists, and the type code given at construction decides which
 * static handler receives the click.
 */
package com.quanoto.pet.module.community.circle.detail.video;

import android.view.View;

import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter;

public final class PostVideoDetailChildClickListener implements KLBaseAdapter.OnItemChildClickListener {
    // Selects which fragment callback this instance runs
    public final int type;
    public final PostVideoDetailFragment fragment;

    public PostVideoDetailChildClickListener(PostVideoDetailFragment postVideoDetailFragment, int i) {
        this.type = i;
        this.fragment = postVideoDetailFragment;
    }

    @Override // com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter.OnItemChildClickListener
    public final void onItemClick(KLBaseAdapter kLBaseAdapter, View view, int i) {
        // Position i is not range-checked here, so any bounds handling is left to the handler.
        // Code 4 and any other unlisted code go to the goods handler.
        switch (this.type) {
            case 0:
                PostVideoDetailFragment.onCommentItemChildClick(this.fragment, kLBaseAdapter, view, i);
                return;
            case 1:
                PostVideoDetailFragment.onReplyItemChildClick(this.fragment, kLBaseAdapter, view, i);
                return;
            case 2:
                PostVideoDetailFragment.onMoreReplyItemChildClick(this.fragment, kLBaseAdapter, view, i);
                return;
            case 3:
                PostVideoDetailFragment.onTopicItemChildClick(this.fragment, kLBaseAdapter, view, i);
                return;
            default:
                PostVideoDetailFragment.onGoodsItemChildClick(this.fragment, kLBaseAdapter, view, i);
                return;
        }
    }
}
