/*
 * Routes clicks on child views inside adapter items to one of two static handlers of the discover
 * fragment, chosen by the type fixed at construction.
 */
package com.quanoto.pet.module.community.circle.tab.discover;

import android.view.View;

import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter;

public final class PetCircleDiscoverItemChildClickListener implements KLBaseAdapter.OnItemChildClickListener {
    public final int type;
    
    public final PetCircleDiscoverFragment fragment;
    
    public PetCircleDiscoverItemChildClickListener(PetCircleDiscoverFragment petCircleDiscoverFragment, int discriminator) {
        this.type = discriminator;
        this.fragment = petCircleDiscoverFragment;
    }
    
    @Override
    public final void onItemClick(KLBaseAdapter adapter, View view, int position) {
        // Only 0 reaches onItemChildClicked. All other values, negatives included, go to
        // onOtherItemChildClicked with the same adapter, view and position.
        switch (this.type) {
            case 0:
                PetCircleDiscoverFragment.onItemChildClicked(fragment, adapter, view, position);
                return;
            default:
                PetCircleDiscoverFragment.onOtherItemChildClicked(fragment, adapter, view, position);
                return;
        }
    }
}
