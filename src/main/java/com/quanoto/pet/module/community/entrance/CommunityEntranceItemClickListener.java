/*
 * Sends whole-item taps from the entrance screen's three lists, banner, circle and topic, to the
 * matching static handler on the fragment, chosen by the integer given at construction.
 */
package com.quanoto.pet.module.community.entrance;

import android.view.View;

import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter;

public final class CommunityEntranceItemClickListener implements KLBaseAdapter.OnItemClickListener {
    // Selects which fragment handler this listener dispatches to.
    public final int id;
    public final CommunityEntranceFragment fragment;

    public CommunityEntranceItemClickListener(CommunityEntranceFragment fragment, int i) {
        this.id = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(KLBaseAdapter klBaseAdapter, View view, int i) {
        // Each list must be registered with its own id: 0 for banners and 1 for circles, while any
        // other value is treated as the topic list. Registering the wrong id sends taps to the
        // wrong handler without any error.
        switch (this.id) {
            case 0:
                CommunityEntranceFragment.onBannerItemClick(this.fragment, klBaseAdapter, view, i);
                return;
            case 1:
                CommunityEntranceFragment.onCircleItemClick(this.fragment, klBaseAdapter, view, i);
                return;
            default:
                CommunityEntranceFragment.onTopicItemClick(this.fragment, klBaseAdapter, view, i);
                return;
        }
    }
}
