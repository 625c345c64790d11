/*
 * Serves as a View.OnLongClickListener for five different owners. The selector picks both the type
 * the stored target is cast to and the static long-click method that receives it along with the
 * long-pressed view. The boolean that method returns is what Android reads to decide whether the
 * long click was consumed.
 */
package com.quanoto.pet.module.account.login;

import android.view.View;

import com.quanoto.pet.module.community.qa.viewholder.PetQaReceiveTextViewHolder;
import com.quanoto.pet.module.conversation.base.viewholder.common.ReceiveTextMessageViewHolder;
import com.quanoto.pet.module.conversation.base.viewholder.common.SendTextMessageViewHolder;
import com.quanoto.pet.module.conversation.list.ConversationPetListFragment;

public final class LoginLongClickHandler implements View.OnLongClickListener {
    // Picks the target type and the long-click callback to forward to.
    public final int selector;
    public final Object target;

    @Override
    public final boolean onLongClick(View view) {
        // Selectors 0 to 3 cover the login fragment and three text view holders. Every other value
        // expects a ConversationPetListFragment, and a target of the wrong type throws
        // ClassCastException.
        switch (this.selector) {
            case 0: {
                return LoginByVerCodeFragment2.onTitleLongClick((LoginByVerCodeFragment2) this.target, view);
            }
            case 1: {
                return PetQaReceiveTextViewHolder.onTextLongClick((PetQaReceiveTextViewHolder) this.target, view);
            }
            case 2: {
                return ReceiveTextMessageViewHolder.onTextLongClick((ReceiveTextMessageViewHolder) this.target, view);
            }
            case 3: {
                return SendTextMessageViewHolder.onTextLongClick((SendTextMessageViewHolder) this.target, view);
            }
        }
        return ConversationPetListFragment.onViewLongClick((ConversationPetListFragment) this.target, view);
    }

    public LoginLongClickHandler(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }
}
