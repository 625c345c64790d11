/*
 * Forwards one argument to one of several UI or helper handlers, picked by the integer fixed when
 * the dispatcher is built, so a single Function1 type can serve many callback sites. invoke casts
 * the argument to the type that the chosen handler expects and returns that handler's result as
 * Any?. Indices 27 and 28 call no handler and only unwrap the argument. The caller must pair each
 * index with an argument of the matching runtime type. A mismatch throws ClassCastException, and
 * an index outside 0 to 28 throws NullPointerException.
 */
package com.quanoto.pet.module.pet.edit

import android.view.View
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog
import com.quanoto.pet.module.pet.temp.AddPetTempFragment
import com.quanoto.pet.module.photo.take.CustomTakePhotoFragment
import com.quanoto.pet.module.preview.PreviewImagesFragment
import com.quanoto.pet.module.settings.SettingsFragment
import com.quanoto.pet.module.settings.agreement.ServiceAgreementFragment
import com.quanoto.pet.module.settings.debug.DebugViewModel
import com.quanoto.pet.module.settings.feedback.HelpFeedbackFragment
import com.quanoto.pet.module.settings.system.SystemSettingsFragment
import com.quanoto.pet.module.user.fans.UserFansFragment
import com.quanoto.pet.module.user.follow.UserFollowFragment
import com.quanoto.pet.module.user.home.UserHomePageFragment
import com.quanoto.pet.ui.module.chat.ChatActivity
import com.quanoto.pet.util.KLStringHelper

// Shared callback that routes to one of several handlers chosen by callbackIndex
class CallbackDispatcher(val callbackIndex: Int) : Function1<Any?, Any?> {
    /**
     * The cast runs before the handler, so a wrong argument type fails before any handler code
     * runs; for example CallbackDispatcher(4).invoke(true) calls
     * CustomTakePhotoFragment.onPermissionResult(true) and returns its result.
     */
    override fun invoke(arg: Any?): Any? {
        return when (callbackIndex) {
            // EditPetInfoFragment
            0 -> EditPetInfoFragment.onUnCompleteDismiss(arg as KLAlertDialog)
            // Indices 0 and 1 both take a KLAlertDialog, so only the index chosen at construction
            // decides which dismiss handler runs.
            1 -> EditPetInfoFragment.onDialogDismiss(arg as KLAlertDialog)

            // AddPetTempFragment
            2 -> AddPetTempFragment.dismissReminderDialog(arg as KLAlertDialog)
            3 -> AddPetTempFragment.dismissConfirmDialog(arg as KLAlertDialog)

            // CustomTakePhotoFragment
            4 -> CustomTakePhotoFragment.onPermissionResult(arg as Boolean)

            // PreviewImagesFragment
            5 -> PreviewImagesFragment.onSaveButtonClick(arg as View)

            // SettingsFragment
            6 -> SettingsFragment.dismissRefuseUnbindDialog(arg as KLAlertDialog)
            // Unlike its neighbours, index 7 expects a Boolean, not a dialog.
            7 -> SettingsFragment.onUpdateDialogDismissed(arg as Boolean)
            8 -> SettingsFragment.dismissChangeBindPhoneDialog(arg as KLAlertDialog)
            9 -> SettingsFragment.dismissClearCacheDialog(arg as KLAlertDialog)
            10 -> SettingsFragment.dismissLoginOutDialog(arg as KLAlertDialog)
            11 -> SettingsFragment.dismissUnbindWechatDialog(arg as KLAlertDialog)

            // ServiceAgreementFragment
            12 -> ServiceAgreementFragment.dismissCancelDialog(arg as KLAlertDialog)
            13 -> ServiceAgreementFragment.dismissAgainDialog(arg as KLAlertDialog)

            // DebugViewModel
            14 -> DebugViewModel.dismissDialog(arg as KLAlertDialog)

            // HelpFeedbackFragment
            15 -> HelpFeedbackFragment.onWechatCsClick(arg as View)

            // SystemSettingsFragment
            16 -> SystemSettingsFragment.onNotificationPermissionResult(arg as Boolean)
            // Index 16 expects a Boolean permission result, while 17 to 19 expect the dialog being
            // dismissed.
            17 -> SystemSettingsFragment.dismissGuideDialog(arg as KLAlertDialog)
            18 -> SystemSettingsFragment.dismissNotificationDialog(arg as KLAlertDialog)
            19 -> SystemSettingsFragment.dismissRecommendDialog(arg as KLAlertDialog)

            // UserFansFragment / UserFollowFragment
            20 -> UserFansFragment.dismissAlertDialog(arg as KLAlertDialog)
            21 -> UserFollowFragment.dismissAlertDialog(arg as KLAlertDialog)

            // UserHomePageFragment
            22 -> UserHomePageFragment.dismissReportSuccessDialog(arg as KLAlertDialog)
            23 -> UserHomePageFragment.dismissUnFollowDialog(arg as KLAlertDialog)
            24 -> UserHomePageFragment.dismissLikeCountDialog(arg as KLAlertDialog)

            // ChatActivity
            25 -> ChatActivity.onReminderDialogConfirmed(arg as KLAlertDialog)

            // KLStringHelper
            26 -> KLStringHelper.textOf(arg as KLStringHelper.TextSegment)

            // Index 27 returns an Iterator over the sequence and reads none of its elements
            // itself.
            27 -> (arg as Sequence<*>).iterator()
            // Index 28 drops the index from the IndexedValue and returns only the wrapped element.
            28 -> (arg as IndexedValue<*>).value

            else -> throw NullPointerException()
        }
    }
}
