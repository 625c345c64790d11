/*
 * Packs a fragment and a case number into a Kotlin zero-argument function. Each invoke returns
 * what the selected static provider computes from that fragment.
 */
package com.quanoto.pet.module.community.circle.message.like;

import kotlin.jvm.functions.Function0;

// Forwards to one of the fragment's value providers, selected by type.
public final class MessageLikeSupplier implements Function0 {
    public final int type;
    
    public final MessageLikeFragment fragment;
    
    public MessageLikeSupplier(MessageLikeFragment messageLikeFragment, int discriminator) {
        this.type = discriminator;
        this.fragment = messageLikeFragment;
    }
    
    @Override
    public final Object invoke() {
        // Cases 0 and 1 are explicit, and any other value uses provideDefault.
        switch (this.type) {
            case 0:
                return MessageLikeFragment.providePrimary(fragment);
            case 1:
                return MessageLikeFragment.provideSecondary(fragment);
            default:
                return MessageLikeFragment.provideDefault(fragment);
        }
    }
}
