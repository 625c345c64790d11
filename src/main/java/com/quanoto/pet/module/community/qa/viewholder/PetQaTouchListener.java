/*
 * Dispatches raw touch events to one of three handlers: the question-and-answer receive-text
 * holder, the conversation list's gesture handling, or the generic receive-text holder. An integer
 * given at construction picks the handler, and the stored target object is cast to the type that
 * handler needs.
 */
package com.quanoto.pet.module.community.qa.viewholder;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.quanoto.pet.module.conversation.base.BaseConversationFragment;
import com.quanoto.pet.module.conversation.base.viewholder.common.ReceiveTextMessageViewHolder;

public final class PetQaTouchListener implements View.OnTouchListener {
    // Selects which touch handler this listener dispatches to.
    public final int id;
    /**
     * Its real type is implied by the id: PetQaReceiveTextViewHolder for 0, GestureDetector for 1,
     * and ReceiveTextMessageViewHolder otherwise.
     */
    public final Object target;
    public final BaseConversationFragment fragment;

    public PetQaTouchListener(Object obj, BaseConversationFragment baseConversationFragment, int i) {
        this.id = i;
        this.target = obj;
        this.fragment = baseConversationFragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The boolean from the handler is returned to the view, and true tells Android the touch
        // was consumed. A target of the wrong type for the id throws ClassCastException on the
        // first touch.
        switch (this.id) {
            case 0:
                return PetQaReceiveTextViewHolder.invokeTouch((PetQaReceiveTextViewHolder) this.target, this.fragment, v, event);
            case 1:
                return BaseConversationFragment.onRecyclerTouch((GestureDetector) this.target, this.fragment, v, event);
            default:
                return ReceiveTextMessageViewHolder.onReceiveTextTouch((ReceiveTextMessageViewHolder) this.target, this.fragment, v, event);
        }
    }
}
