/*
 * Shows and changes the notification and recommendation switches on the system settings screen,
 * backed by SystemSettingsViewModel. onViewCreated makes the status bar transparent, pads the
 * layout, subscribes the four switches to view-model LiveData and then wires click handlers. The
 * handlers read the current LiveData value to choose the next action, so the switches only reflect
 * state and never write it themselves. Turning local notifications on or off goes through
 * permission requests or the system notification page, and onResume re-reads the real status when
 * the user comes back.
 */
package com.quanoto.pet.module.settings.system

import android.Manifest
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.quanoto.pet.R
import com.quanoto.pet.databinding.FragmentSystemSettingsBinding
import com.quanoto.pet.helper.NotificationHelper
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.infra.permissions.RequestPermission
import com.quanoto.pet.infra.storage.sp.AppSp

class SystemSettingsFragment : KLBaseVBFragment<FragmentSystemSettingsBinding>() {

    override val viewModel by viewModels<SystemSettingsViewModel>()

    /**
     * While this flag is true, every row click handler returns without doing anything.
     */
    private var mCheckedChanging = false

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentSystemSettingsBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs before initView, which offsets the content below the now-transparent status
        // bar.
        statusBarTransparent()
        initView()
        subData()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // The system notification page or permission dialog can change the real status outside the
        // app, so it is re-read on each resume.
        viewModel.refreshNotificationStatus()
    }

    private fun initListener() {
        binding.rlToolbar.ivBack.clickNoRepeat {
            activity?.finish()
        }

        // 本地通知总开关
        binding.llLocalNotification.clickNoRepeat {
            if (!mCheckedChanging) {
                // A null value counts as off, so the permission or guide path is taken.
                if (viewModel.notificationOpen.value == true) {
                    showCloseNotificationSwitchConfirmDialog()
                } else {
                    requestNotificationSwitch()
                }
            }
        }

        // 互动消息提醒
        binding.clPushInteractionMessage.clickNoRepeat {
            if (!mCheckedChanging) {
                // Toggles from the current state: 1 becomes 0, while 0 or null becomes 1; type
                // code 1 is sent for this row.
                val newValue = if (viewModel.pushInteractionState.value == 1) 0 else 1
                viewModel.setPushSettings(1, newValue)
            }
        }

        // 陪护提醒
        binding.clPushPetCare.clickNoRepeat {
            if (!mCheckedChanging) {
                // Same toggle rule as the interaction row, but with type code 2.
                val newValue = if (viewModel.pushPetCare.value == 1) 0 else 1
                viewModel.setPushSettings(2, newValue)
            }
        }

        // 个性化推荐
        binding.llyRecommend.clickNoRepeat {
            if (!mCheckedChanging) {
                // Turning recommendations off needs confirmation, while turning them on is applied
                // at once.
                if (viewModel.recommendState.value == 1) {
                    showCloseRecommendSwitchConfirmDialog()
                } else {
                    viewModel.updateRecommendSwitch(true)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        val statusBarHeight = statusBarHeight()
        if (statusBarHeight > 0) {
            // The padding is applied only for a positive height, so an unknown height of 0 leaves
            // the layout untouched.
            binding.llSettings.setPadding(0, statusBarHeight, 0, 0)
        }
        binding.rlToolbar.tvTitle.text = getString(R.string.system_notification_settings)
        // The recommendation row and its label stay in their default layout visibility unless the
        // channel differs from this value, in which case both are shown.
        if (App._channel != "huawei"){
            binding.tvRecommend.visible()
            binding.llyRecommend.visible()
        }
    }

    private fun requestNotificationSwitch() {
        // At API 33 and above, notifications need the runtime POST_NOTIFICATIONS permission; below
        // that, the user is sent to a guide dialog instead.
        if (Build.VERSION.SDK_INT >= 33) {
            activity?.let {
                RequestPermission.requestPermission(
                    it, Manifest.permission.POST_NOTIFICATIONS, ::ignorePermissionResult
                )
            }
        } else {
            showRequestNotificationEnableGuideDialog()
        }
    }

    // The permission result is not handled here.
    private fun ignorePermissionResult(granted: Boolean) {
    }

    private fun showCloseNotificationSwitchConfirmDialog() {
        // Returning early when detached keeps requireActivity from throwing.
        activity ?: return
        val requireActivity = requireActivity()
        KLAlertDialog.Builder(requireActivity)
            .setTitle("可能错过重要信息")
            .setMessage("保持接收消息通知，可第一时间收到重要消息")
            .addButton("确认关闭") { openNotificationSettingsFromDialog(it) }
            .addButton("保持开启") { dismissNotificationDialog(it) }
            .build()
            .show()
    }

    /**
     * Confirming close changes no state here; it only opens the system notification page, and the
     * switch catches up through onResume.
     */
    private fun openNotificationSettingsFromDialog(dialog: KLAlertDialog) {
        dialog.dismiss()
        activity?.let {
            NotificationHelper.gotoNotificationSetting(it)
        }
    }

    private fun dismissNotificationDialog(dialog: KLAlertDialog) {
        dialog.dismiss()
    }

    private fun showCloseRecommendSwitchConfirmDialog() {
        activity ?: return
        val requireActivity = requireActivity()
        KLAlertDialog.Builder(requireActivity)
            .setTitle("是否确认关闭个性化推荐")
            .setMessage("允许个性化推荐，喵汪乐园将为您带来更贴心的内容")
            .addButton("确认关闭") { disableRecommendFromDialog(it) }
            .addButton("保持开启") { dismissRecommendDialog(it) }
            .build()
            .show()
    }

    private fun disableRecommendFromDialog(dialog: KLAlertDialog) {
        dialog.dismiss()
        viewModel.updateRecommendSwitch(false)
    }

    private fun dismissRecommendDialog(dialog: KLAlertDialog) {
        dialog.dismiss()
    }

    private fun showRequestNotificationEnableGuideDialog() {
        activity?.let { act ->
            KLAlertDialog.Builder(act)
                .setTitle(act.getString(R.string.kindly_reminder))
                .setMessage(act.getString(R.string.dialog_request_notification_permission_tips))
                .addButton(act.getString(R.string.app_cancel)) { dismissGuideDialog(it) }
                .addButton(act.getString(R.string.go_system_setting)) { openNotificationSettingsFromGuide(it) }
                .build()
                .show()
            // The timestamp is saved only when the dialog was actually shown, since both steps sit
            // inside the activity null check.
            AppSp.updateCheckNotificationSwitchStatusLastTime()
        }
    }

    private fun openNotificationSettingsFromGuide(dialog: KLAlertDialog) {
        dialog.dismiss()
        // The settings page is opened only if notifications are still disabled, for example if
        // they were enabled while the dialog was open.
        if (!NotificationHelper.isNotificationEnabled(App.context)) {
            activity?.let {
                NotificationHelper.gotoNotificationSetting(it)
            }
        }
    }

    private fun dismissGuideDialog(dialog: KLAlertDialog) {
        dialog.dismiss()
    }

    @SuppressLint("SetTextI18n")
    private fun subData() {
        // Observers are bound to viewLifecycleOwner so they stop when the view is destroyed, even
        // if the fragment lives on.
        viewModel.notificationOpen.observe(viewLifecycleOwner, ::applyLocalNotificationSwitch)
        viewModel.pushInteractionState.observe(viewLifecycleOwner, ::applyPushInteractionSwitch)
        viewModel.pushPetCare.observe(viewLifecycleOwner, ::applyPushPetCareSwitch)
        viewModel.recommendState.observe(viewLifecycleOwner, ::applyRecommendSwitch)
    }

    private fun applyLocalNotificationSwitch(enabled: Boolean) {
        binding.switchLocalNotification.setChecked(enabled)
    }

    private fun applyPushInteractionSwitch(state: Int?) {
        // Only the exact value 1 shows as on; null or any other number shows off.
        val isOn = state == 1
        binding.switchPushInteractionMessage.setChecked(isOn)
    }

    private fun applyPushPetCareSwitch(state: Int?) {
        val isOn = state == 1
        binding.switchPushPetCare.setChecked(isOn)
    }

    private fun applyRecommendSwitch(state: Int?) {
        val isOn = state == 1
        binding.switchPersonalizedRecommendation.setChecked(isOn)
    }

}
