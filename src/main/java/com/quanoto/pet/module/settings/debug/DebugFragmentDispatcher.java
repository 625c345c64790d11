/*
 * Maps a fixed int id to one of three DebugFragment handlers, so one Function1 class serves as the
 * back button, the environment switch button and the environment radio callback.
 */
package com.quanoto.pet.module.settings.debug;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class DebugFragmentDispatcher implements Function1 {
    public final int classId;
    public final DebugFragment fragment;

    public DebugFragmentDispatcher(DebugFragment debugFragment, int i) {
        this.classId = i;
        this.fragment = debugFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Ids 0 and 1 take the clicked View. Any other id treats the argument as a String and
        // passes it to checkEnvRadio.
        switch (this.classId) {
            case 0:
                return DebugFragment.onBackClicked(this.fragment, (View) obj);
            case 1:
                return DebugFragment.onSwitchEnvClicked(this.fragment, (View) obj);
            default:
                return DebugFragment.checkEnvRadio(this.fragment, (String) obj);
        }
    }
}
