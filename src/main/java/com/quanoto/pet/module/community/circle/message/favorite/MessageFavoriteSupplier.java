/*
 * Wraps a fragment and a fixed case number as a Kotlin zero-argument function. Each call of invoke
 * reruns the chosen static provider against that fragment and returns its result.
 */
package com.quanoto.pet.module.community.circle.message.favorite;

import kotlin.jvm.functions.Function0;

// Forwards to one of the fragment's value providers, selected by type.
public final class MessageFavoriteSupplier implements Function0 {
    public final int type;
    public final MessageFavoriteFragment fragment;
    
    public MessageFavoriteSupplier(MessageFavoriteFragment messageFavoriteFragment, int discriminator) {
        this.type = discriminator;
        this.fragment = messageFavoriteFragment;
    }
    
    @Override
    public final Object invoke() {
        // Any type other than 0 or 1, negative values included, falls to provideDefault.
        switch (this.type) {
            case 0:
                return MessageFavoriteFragment.providePrimary(fragment);
            case 1:
                return MessageFavoriteFragment.provideSecondary(fragment);
            default:
                return MessageFavoriteFragment.provideDefault(fragment);
        }
    }
}
