/*
 * Handles taps on a rich video inside a received-text message. It passes the item position and the
 * RichVideo, with the conversation fragment, to the question-and-answer handler or to the generic
 * receive-text handler, chosen by the integer given at construction.
 */
package com.quanoto.pet.module.community.qa.viewholder;

import com.quanoto.pet.infra.markdown.data.RichVideo;
import com.quanoto.pet.module.conversation.base.BaseConversationFragment;
import com.quanoto.pet.module.conversation.base.viewholder.common.ReceiveTextMessageViewHolder;

import kotlin.jvm.functions.Function2;

public final class ReceiveTextVideoCallback implements Function2 {
    // Selects which video handler this callback dispatches to.
    public final int id;
    public final BaseConversationFragment fragment;

    public ReceiveTextVideoCallback(BaseConversationFragment baseConversationFragment, int i) {
        this.id = i;
        this.fragment = baseConversationFragment;
    }

    @Override
    public final Object invoke(Object obj, Object videoObj) {
        int i = this.id;
        // Unboxing the Integer throws NullPointerException if a null position is passed, and a
        // non-Integer argument throws ClassCastException.
        int position = (Integer) obj;
        RichVideo video = (RichVideo) videoObj;
        // Id 0 routes to the question-and-answer holder's handler, and any other value routes to
        // the generic one; neither branch needs a holder instance.
        switch (i) {
            case 0:
                return PetQaReceiveTextViewHolder.invokeVideoClick(this.fragment, position, video);
            default:
                return ReceiveTextMessageViewHolder.onRichVideoClick(this.fragment, position, video);
        }
    }
}
