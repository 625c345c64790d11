/*
 * Wraps another zero-argument function and passes it to PlayerControllerKt on invoke, taking the
 * toggle-play path for mode 0 and the toggle-screen path for any other mode.
 */
package com.quanoto.pet.deps.player.view;

import kotlin.jvm.functions.Function0;

public final class PlayerControllerThunk implements Function0 {
    public final int mode;
    public final Function0 function;

    public PlayerControllerThunk(Function0 function, int mode) {
        this.mode = mode;
        this.function = function;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.mode) {
            case 0:
                result = PlayerControllerKt.invokeTogglePlay(this.function);
                break;
            default:
                result = PlayerControllerKt.invokeToggleScreen(this.function);
        }
        return result;
    }
}
