/*
 * Wraps a float callback whose stored target is cast according to the mode: a PlayerController for
 * slider seeking, a ControllerViewModel for the preview position, or another Function1 for seek
 * forwarding.
 */
package com.quanoto.pet.deps.player.view;

import kotlin.jvm.functions.Function1;

public final class PlayerControllerFloatConsumer implements Function1 {
    public final int mode;
    public final Object target;

    public PlayerControllerFloatConsumer(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        int currentMode = this.mode;
        // The argument must be a Float; null or any other boxed type throws before dispatch.
        float floatValue = (Float) value;
        Object result;
        // A target whose type does not match its mode fails here with ClassCastException.
        switch (currentMode) {
            case 0:
                result = PlayerController$init$1.seekFromSlider((PlayerController) this.target, floatValue);
                break;
            case 1:
                result = PlayerControllerKt.setPreviewPosition((ControllerViewModel) this.target, floatValue);
                break;
            default:
                result = PlayerControllerKt.invokeSeekTo((Function1) this.target, floatValue);
        }
        return result;
    }
}
