/*
 * Binds a PlayerController to a button action. On invoke, mode 0 toggles play and every other mode
 * toggles the screen, each through a PlayerController$init$1 helper.
 */
package com.quanoto.pet.deps.player.view;

import kotlin.jvm.functions.Function0;

public final class PlayerControllerSupplier implements Function0{
    public final int mode;
    public final PlayerController controller;

    public PlayerControllerSupplier(PlayerController controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return PlayerController$init$1.togglePlayFromButton(this.controller);
            default:
                return PlayerController$init$1.toggleScreenFromButton(this.controller);
        }
    }
}
