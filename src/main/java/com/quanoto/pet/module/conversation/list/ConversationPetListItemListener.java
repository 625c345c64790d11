/*
 * Routes child clicks in the conversation pet list to one of three ConversationPetListFragment
 * handlers, chosen by the type set at construction. The adapter, view and position pass straight
 * through, and nothing is returned.
 */
package com.quanoto.pet.module.conversation.list;

import android.view.View;

import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter;

public final class ConversationPetListItemListener implements KLBaseAdapter.OnItemChildClickListener {
    // Selects which fragment callback this instance forwards to.
    public final int type;
    public final ConversationPetListFragment fragment;

    public ConversationPetListItemListener(ConversationPetListFragment conversationPetListFragment, int i) {
        this.type = i;
        this.fragment = conversationPetListFragment;
    }

    @Override
    public final void onItemClick(KLBaseAdapter kLBaseAdapter, View view, int i) {
        // Type 0 selects editing and 1 deletion; any other value, not only 2, becomes the plain
        // item click.
        switch (this.type) {
            case 0:
                ConversationPetListFragment.onEditPetClick(this.fragment, kLBaseAdapter, view, i);
                break;
            case 1:
                ConversationPetListFragment.onDeletePetClick(this.fragment, kLBaseAdapter, view, i);
                break;
            default:
                ConversationPetListFragment.onPetItemClick(this.fragment, kLBaseAdapter, view, i);
                break;
        }
    }
}
