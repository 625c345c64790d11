/*
 * Stands in for the system settings screen's Function1 callbacks, with twelve arms, each instance
 * bound to one SystemSettingsFragment handler by its id. Ids 0, 2 and 3 receive the KLAlertDialog
 * whose button fired, and 4 to 8 receive the clicked View. Ids 1, 9, 10 and the default receive
 * the new switch value, an Integer or a Boolean, which the handler applies.
 */
package com.quanoto.pet.module.settings.system;

import android.view.View;

import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog;

import kotlin.jvm.functions.Function1;

public final class SystemSettingsDispatcher implements Function1 {
    public final int classId;
    public final SystemSettingsFragment fragment;

    public SystemSettingsDispatcher(SystemSettingsFragment systemSettingsFragment, int i) {
        this.classId = i;
        this.fragment = systemSettingsFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Switch values stay boxed, so a null value passes the cast and reaches the handler. Any
        // id of 11 or more, or below 0, lands on applyPushPetCareSwitch.
        switch (this.classId) {
            case 0:
                return SystemSettingsFragment.disableRecommendFromDialog(this.fragment, (KLAlertDialog) obj);
            case 1:
                return SystemSettingsFragment.applyRecommendSwitch(this.fragment, (Integer) obj);
            case 2:
                return SystemSettingsFragment.openNotificationSettingsFromGuide(this.fragment, (KLAlertDialog) obj);
            case 3:
                return SystemSettingsFragment.openNotificationSettingsFromDialog(this.fragment, (KLAlertDialog) obj);
            case 4:
                return SystemSettingsFragment.onBackClick(this.fragment, (View) obj);
            case 5:
                return SystemSettingsFragment.onNotificationSwitchClick(this.fragment, (View) obj);
            case 6:
                return SystemSettingsFragment.onPushInteractionClick(this.fragment, (View) obj);
            case 7:
                return SystemSettingsFragment.onPushPetCareClick(this.fragment, (View) obj);
            case 8:
                return SystemSettingsFragment.onRecommendClick(this.fragment, (View) obj);
            case 9:
                // Id 9 is the only switch value carried as a Boolean; ids 1, 10 and the default
                // carry an Integer.
                return SystemSettingsFragment.applyLocalNotificationSwitch(this.fragment, (Boolean) obj);
            case 10:
                return SystemSettingsFragment.applyPushInteractionSwitch(this.fragment, (Integer) obj);
            default:
                return SystemSettingsFragment.applyPushPetCareSwitch(this.fragment, (Integer) obj);
        }
    }
}
