/*
 * Supplies the message comment fragment's view model, adapter or empty view through Kotlin's
 * no-argument function type, by calling the matching static factory on the bound fragment.
 */
package com.quanoto.pet.module.community.circle.message.comment;

import kotlin.jvm.functions.Function0;

public final class MessageCommentSupplier implements Function0 {
    // Selects which fragment callback this instance runs
    public final int type;
    public final MessageCommentFragment fragment;

    public MessageCommentSupplier(MessageCommentFragment messageCommentFragment, int i) {
        this.type = i;
        this.fragment = messageCommentFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Codes 0 and 1 give the view model and the adapter; 2 or any other code gives the empty
        // view.
        switch (this.type) {
            case 0:
                return MessageCommentFragment.createViewModel(this.fragment);
            case 1:
                return MessageCommentFragment.createAdapter(this.fragment);
            default:
                return MessageCommentFragment.createEmptyView(this.fragment);
        }
    }
}
