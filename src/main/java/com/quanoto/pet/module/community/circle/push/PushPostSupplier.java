/*
 * Serves as a Kotlin zero-argument function over a stored EventDispatcher. It downcasts the
 * dispatcher per case and returns the selected static provider's result each time invoke runs.
 */
package com.quanoto.pet.module.community.circle.push;

import com.quanoto.pet.infra.event.bus.EventDispatcher;

import kotlin.jvm.functions.Function0;

// The dispatcher is a PushPostFragment for the first two cases and a PushPostViewModel otherwise.
public final class PushPostSupplier implements Function0 {
    public final int type;
    
    public final EventDispatcher dispatcher;
    
    public PushPostSupplier(EventDispatcher eventDispatcher, int discriminator) {
        this.type = discriminator;
        this.dispatcher = eventDispatcher;
    }
    
    @Override
    public final Object invoke() {
        // A dispatcher whose class does not fit the chosen case fails with ClassCastException, so
        // the type and the constructor argument must be chosen together.
        switch (this.type) {
            case 0:
                return PushPostFragment.provideValue((PushPostFragment) dispatcher);
            case 1:
                return PushPostFragment.provideState((PushPostFragment) dispatcher);
            default:
                return PushPostViewModel$saveSelectedMediaToPrivateDir$1.invokeWith((PushPostViewModel) dispatcher);
        }
    }
}
