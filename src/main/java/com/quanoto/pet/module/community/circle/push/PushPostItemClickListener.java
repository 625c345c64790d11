/*
 * Routes adapter item clicks to one of two static handlers on the stored post fragment, chosen by
 * the type given at construction. The adapter, view and position are passed through unchanged.
 */
package com.quanoto.pet.module.community.circle.push;

import android.view.View;

import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter;

public final class PushPostItemClickListener implements KLBaseAdapter.OnItemClickListener {
    public final int type;
    
    public final PushPostFragment fragment;
    
    public PushPostItemClickListener(PushPostFragment pushPostFragment, int discriminator) {
        this.type = discriminator;
        this.fragment = pushPostFragment;
    }
    
    @Override
    public final void onClick(KLBaseAdapter adapter, View view, int position) {
        // Only 0 selects onItemClicked; every other value goes to onListItemClicked.
        switch (this.type) {
            case 0:
                PushPostFragment.onItemClicked(fragment, adapter, view, position);
                return;
            default:
                PushPostFragment.onListItemClicked(fragment, adapter, view, position);
                return;
        }
    }
}
