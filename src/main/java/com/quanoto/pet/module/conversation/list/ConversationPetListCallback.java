/*
 * Lets one Function1 class stand in for five ConversationPetListFragment handlers; the
 * construction type decides which one invoke reaches and how the argument is cast. Type 0 takes
 * the pet List and 1 an Integer position, while 2, 3 and every other value receive a clicked View.
 */
package com.quanoto.pet.module.conversation.list;

import android.view.View;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ConversationPetListCallback implements Function1 {
    // Selects which fragment callback this instance forwards to.
    public final int type;
    public final ConversationPetListFragment fragment;

    @Override
    public final Object invoke(Object p1) {
        switch (this.type) {
            case 0:
                return ConversationPetListFragment.onPetListChanged(this.fragment, (List) p1);
            case 1:
                // The Integer stays boxed, so a null position reaches the handler as null instead
                // of failing here.
                return ConversationPetListFragment.onDeletePositionChanged(this.fragment, (Integer) p1);
            case 2:
                return ConversationPetListFragment.onBackClick(this.fragment, (View) p1);
            case 3:
                return ConversationPetListFragment.onUserInfoClick(this.fragment, (View) p1);
            default:
                return ConversationPetListFragment.onAddPetClick(this.fragment, (View) p1);
        }
    }

    public ConversationPetListCallback(ConversationPetListFragment conversationPetListFragment, int i) {
        this.type = i;
        this.fragment = conversationPetListFragment;
    }
}
