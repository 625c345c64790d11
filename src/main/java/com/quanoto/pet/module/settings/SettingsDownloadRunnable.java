/*
 * Runnable that applies either the success or the failed state to two Compose MutableState holders
 * by calling a static helper nested under SettingsViewModel with both states. Kind 0 means
 * success, and any other kind means failure.
 */
package com.quanoto.pet.module.settings;

import androidx.compose.runtime.MutableState;

public final class SettingsDownloadRunnable implements java.lang.Runnable {
    // Selects which state update this runnable applies.
    public final int kind;
    public final MutableState firstState;
    public final MutableState secondState;

    /**
     * Both states are kept in the order given and passed to the helper in that same order, so
     * callers must not swap them.
     */
    public SettingsDownloadRunnable(MutableState firstState, MutableState secondState, int kind) {
        this.kind = kind;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SettingsViewModel$startDownloadWithManager$1$1.applySuccessState(this.firstState, this.secondState);
                return;
            default:
                SettingsViewModel$startDownloadWithManager$1$1.applyFailedState(this.firstState, this.secondState);
                return;
        }
    }
}
