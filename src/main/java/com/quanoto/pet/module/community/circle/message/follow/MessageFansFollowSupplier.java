/*
 * Binds a fragment and a case number into a Kotlin zero-argument function. The value is computed
 * anew by the selected static provider on every invoke, so it reflects the fragment's state at
 * call time.
 */
package com.quanoto.pet.module.community.circle.message.follow;

import kotlin.jvm.functions.Function0;

// Forwards to one of the fragment's value providers, selected by type.
public final class MessageFansFollowSupplier implements Function0 {
    public final int type;
    public final MessageFansFollowFragment fragment;
    
    public MessageFansFollowSupplier(MessageFansFollowFragment messageFansFollowFragment, int discriminator) {
        this.type = discriminator;
        this.fragment = messageFansFollowFragment;
    }
    
    @Override
    public final Object invoke() {
        // Only 0 and 1 are explicit cases; every other number, including negatives, reaches
        // provideDefault.
        switch (this.type) {
            case 0:
                return MessageFansFollowFragment.providePrimary(fragment);
            case 1:
                return MessageFansFollowFragment.provideSecondary(fragment);
            default:
                return MessageFansFollowFragment.provideDefault(fragment);
        }
    }
}
