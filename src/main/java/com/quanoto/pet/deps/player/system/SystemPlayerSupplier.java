/*
 * A zero-argument function that holds a SystemPlayer and a mode. It waits until invoked, then
 * calls one of three SystemPlayer factories chosen by that mode.
 */
package com.quanoto.pet.deps.player.system;

import kotlin.jvm.functions.Function0;

public final class SystemPlayerSupplier implements Function0 {
    public final int mode;
    public final SystemPlayer player;

    public SystemPlayerSupplier(SystemPlayer player, int mode) {
        this.mode = mode;
        this.player = player;
    }

    @Override
    public final Object invoke() {
        // Mode 0 gives the listener and mode 1 the surface handler; any other value, negative ones
        // included, gives the progress timer query.
        switch (this.mode) {
            case 0:
                return SystemPlayer.newListener(this.player);
            case 1:
                return SystemPlayer.newSurfaceHandler(this.player);
            default:
                return SystemPlayer.newProgressTimerQuery(this.player);
        }
    }
}
