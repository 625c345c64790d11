/*
 * Handles a two-argument markdown image click inside a received-text message. It forwards the text
 * and its DescExtras, with the conversation fragment, either to the question-and-answer holder or
 * to the generic receive-text holder, as chosen by the integer given at construction.
 */
package com.quanoto.pet.module.community.qa.viewholder;

import com.quanoto.pet.infra.markdown.DescExtras;
import com.quanoto.pet.module.conversation.base.BaseConversationFragment;
import com.quanoto.pet.module.conversation.base.viewholder.common.BaseReceiveMessageViewHolder;
import com.quanoto.pet.module.conversation.base.viewholder.common.ReceiveTextMessageViewHolder;

import kotlin.jvm.functions.Function2;

public final class ReceiveTextMessageCallback implements Function2 {
    // Selects which view holder handler this callback dispatches to.
    public final int id;
    /**
     * It is declared as the common base type and narrowed in each branch, so id 0 needs a
     * PetQaReceiveTextViewHolder and every other id a ReceiveTextMessageViewHolder.
     */
    public final BaseReceiveMessageViewHolder holder;
    public final BaseConversationFragment fragment;

    public ReceiveTextMessageCallback(BaseReceiveMessageViewHolder baseReceiveMessageViewHolder, BaseConversationFragment baseConversationFragment, int i) {
        this.id = i;
        this.holder = baseReceiveMessageViewHolder;
        this.fragment = baseConversationFragment;
    }

    @Override
    public final Object invoke(Object obj, Object extrasObj) {
        int i = this.id;
        // Both arguments are cast before the switch, so a non-String first argument or a
        // non-DescExtras second one fails whatever the id.
        String text = (String) obj;
        DescExtras extras = (DescExtras) extrasObj;
        // Only 0 selects the question-and-answer handler, and every other value takes the generic
        // one.
        switch (i) {
            case 0:
                return PetQaReceiveTextViewHolder.invokeImageClick((PetQaReceiveTextViewHolder) this.holder, this.fragment, text, extras);
            default:
                return ReceiveTextMessageViewHolder.onMarkdownImageClick((ReceiveTextMessageViewHolder) this.holder, this.fragment, text, extras);
        }
    }
}
