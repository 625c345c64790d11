/*
 * Kotlin one-argument function that routes a value to one of eighteen static SettingsFragment
 * handlers, passing the stored fragment first and returning the handler's result. Kind picks both
 * the handler and the cast of the untyped value: a View for clicks, a KLAlertDialog for dialog
 * confirmations, a RespUserSettingPage or AppVersionInfo for data, and a String for the cache
 * size. A non-null value whose type does not match the kind throws ClassCastException, so the kind
 * set at construction must match the event source.
 */
package com.quanoto.pet.module.settings;

import android.view.View;

import com.quanoto.pet.deps.service.model.response.AppVersionInfo;
import com.quanoto.pet.deps.service.model.response.RespUserSettingPage;
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog;

public final class SettingsCallback implements kotlin.jvm.functions.Function1 {
    // Selects which fragment handler this callback dispatches to.
    public final int kind;
    public final SettingsFragment fragment;

    public SettingsCallback(SettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return SettingsFragment.onCheckUpdateClick(this.fragment, (View)value);
            case 1:
                return SettingsFragment.openLogTest(this.fragment, (View)value);
            case 2:
                return SettingsFragment.openSystemSettings(this.fragment, (View)value);
            case 3:
                return SettingsFragment.onLoginOutClick(this.fragment, (View)value);
            // Kinds 4, 5, 6 and 10 receive the confirming dialog rather than a View.
            case 4:
                return SettingsFragment.onChangeBindPhoneConfirmed(this.fragment, (KLAlertDialog)value);
            case 5:
                return SettingsFragment.onClearCacheConfirmed(this.fragment, (KLAlertDialog)value);
            case 6:
                return SettingsFragment.onLoginOutConfirmed(this.fragment, (KLAlertDialog)value);
            // Kinds 7 to 9 carry data objects instead of a View.
            case 7:
                return SettingsFragment.onUserSettingChanged(this.fragment, (RespUserSettingPage)value);
            case 8:
                return SettingsFragment.onVersionInfoChanged(this.fragment, (AppVersionInfo)value);
            case 9:
                return SettingsFragment.onCacheSizeChanged(this.fragment, (String)value);
            case 10:
                return SettingsFragment.onUnbindWechatConfirmed(this.fragment, (KLAlertDialog)value);
            case 11:
                return SettingsFragment.onBackClick(this.fragment, (View)value);
            case 12:
                return SettingsFragment.openRegistrationLink(this.fragment, (View)value);
            case 13:
                return SettingsFragment.onBindPhoneClick(this.fragment, (View)value);
            case 14:
                return SettingsFragment.onWechatBindingClick(this.fragment, (View)value);
            case 15:
                return SettingsFragment.onClearCacheClick(this.fragment, (View)value);
            case 16:
                return SettingsFragment.onServiceAgreementClick(this.fragment, (View)value);
            // Kind 17 and any kind outside 0 to 16 open help feedback.
            default:
                return SettingsFragment.onHelpFeedbackClick(this.fragment, (View)value);
        }
    }
}
