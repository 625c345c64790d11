/*
 * Runs the settings screen: it fills a column of reusable setting rows, shows account, cache and
 * version state from SettingsViewModel, and turns row taps into screen launches or confirmation
 * dialogs. onViewCreated sets static content first, then attaches LiveData observers, then click
 * listeners. The view model's settingInfo, versionInfo and cacheSizeStr are the shared state:
 * observers render them, and click handlers read their current values at tap time to pick a
 * branch. Actions that change the account pass through a KLAlertDialog before the view model is
 * called. Bus events named in topics feed back into the view model, either reloading settings or
 * binding WeChat with a returned code.
 */
package com.quanoto.pet.module.settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.quanoto.pet.R
import com.quanoto.pet.databinding.FragmentSettingsBinding
import com.quanoto.pet.deps.service.model.response.AppVersionInfo
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.base.ui.webview.ui.CommonWebActivity
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.gone
import com.quanoto.pet.infra.common.utils.VersionUtils
import com.quanoto.pet.infra.event.bus.EventObtain
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.module.account.bind.BindPhoneActivity
import com.quanoto.pet.module.settings.agreement.ServiceAgreementActivity
import com.quanoto.pet.module.settings.feedback.HelpFeedbackActivity
import com.quanoto.pet.module.settings.logtest.LogTestInfoActivity
import com.quanoto.pet.module.settings.system.SystemSettingsActivity
import com.quanoto.pet.util.wx.WxUtils
import com.quanoto.pet.widdget.dialog.UpdateVersionDialog
import com.quanoto.pet.wxapi.WxLoginResult

class SettingsFragment : KLBaseVBFragment<FragmentSettingsBinding>() {

    /**
     * Fragment-scoped view model whose LiveData values are read both by the observers in subData
     * and by the click handlers below.
     */
    override val viewModel: SettingsViewModel by viewModels()

    /**
     * Every handler reads viewModel values when the tap happens rather than caching them. Before
     * the first load those values are null, so each branch falls back to its unbound or default
     * case.
     */
    private fun initListener() {
        binding.rlToolbar.ivBack.clickNoRepeat {
            activity?.finish()
        }

        binding.includePhoneNumber.llItemSetting.clickNoRepeat {
            val currentPhoneNumber = viewModel.settingInfo.value?.phoneNumber
            // Null, empty, or the same placeholder text that subData shows for an empty number all
            // count as unbound. Example: phoneNumber "" opens BindPhoneActivity directly with no
            // old number, while any other value goes through the change-confirmation dialog.
            if (currentPhoneNumber.isNullOrEmpty() || currentPhoneNumber == "未绑定") {
                activity?.let { BindPhoneActivity.start(it) }
            } else {
                showChangeBindPhoneConfirmDialog()
            }
        }

        binding.includeWechatBinding.llItemSetting.clickNoRepeat {
            val settingInfo = viewModel.settingInfo.value
            // Only isBindWeixin == 1 counts as bound. A null settingInfo or any other value starts
            // WxUtils.getToken(), whose result comes back later as a WECHAT_LOGIN_RESULT event
            // handled in onEvent.
            if (settingInfo?.isBindWeixin == 1) {
                val phoneNumber = viewModel.settingInfo.value?.phoneNumber
                // While bound, unbinding is refused with an info dialog if no phone number is on
                // record; otherwise the user is asked to confirm.
                if (phoneNumber.isNullOrEmpty()) {
                    showRefuseUnbindWechatDialog()
                } else {
                    showUnbindWechatConfirmDialog()
                }
            } else {
                WxUtils.getToken()
            }
        }

        binding.includeClearCache.llItemSetting.clickNoRepeat {
            showClearCacheConfirmDialog()
        }

        binding.includeServiceAgreement.llItemSetting.clickNoRepeat {
            context?.let { ServiceAgreementActivity.start(it) }
        }

        binding.includeHelpFeedback.llItemSetting.clickNoRepeat {
            context?.let { HelpFeedbackActivity.start(it) }
        }

        // 本地版检查更新
        binding.llCheckUpdate.clickNoRepeat {
            val versionInfo = viewModel.versionInfo.value
            // With version info already loaded, the decision is made locally. Otherwise
            // checkNewVersion(true) is requested, and this handler itself shows nothing in that
            // case.
            if (versionInfo != null) {
                // 如果 有新版本 并且 version 大于 现有App释放内的version 则进行跟新提示
                if (versionInfo.versionStatus == 1 && VersionUtils.compareVersion(
                        versionInfo.versionCode, App._appVersion
                    ) == 1
                ) {
                    // This is the same test used by the versionInfo observer in subData, so the
                    // label and the tap agree. A status other than 1, or a compare result other
                    // than 1, shows the up-to-date toast instead.
                    showUpdateDialog(versionInfo)
                } else {
                    showToast("当前已是最新版本")
                }
            } else {
                viewModel.checkNewVersion(true)
            }
        }

        binding.includeLogTest.llItemSetting.clickNoRepeat {
            activity?.let { LogTestInfoActivity.start(it) }
        }

        binding.includeSystemSettings.llItemSetting.clickNoRepeat {
            // Passes the current personalizedRecommend value, using 1 when settings are not loaded
            // or the field is null.
            activity?.let { SystemSettingsActivity.start(it, viewModel.settingInfo.value?.personalizedRecommend?:1) }
        }
        
        binding.includeLogout.llItemSetting.clickNoRepeat {
            showLoginOutConfirmDialog()
        }
        // The registration number text opens a fixed page in the in-app web activity.
        binding.tvRegistrationNumber.clickNoRepeat {
            activity?.let {
                CommonWebActivity.start(it, "https://beian.miit.gov.cn/#/home")
            }
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentSettingsBinding {
        // Inflates with the fragment's own layoutInflater and does not attach the view to parent.
        return FragmentSettingsBinding.inflate(layoutInflater, parent, false)
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Top padding equal to statusBarHeight() is applied only when it is positive; zero leaves
        // padding unchanged.
        statusBarHeight().takeIf { it > 0 }?.let {
            binding.llSettings.setPadding(0, it, 0, 0)
        }

        binding.rlToolbar.tvTitle.text = getString(R.string.setting)

        // Every row is the same included layout, so each one gets its icon and title here. Rows
        // that end a group hide their bottom divider, and the system settings and logout rows take
        // a separate rounded background.
        binding.includePhoneNumber.ivItemIcon.setImageResource(R.drawable.ic_setting_phone)
        binding.includePhoneNumber.tvItemTitle.text = getString(R.string.phone_code)

        binding.includeWechatBinding.ivItemIcon.setImageResource(R.drawable.ic_setting_wechat)
        binding.includeWechatBinding.tvItemTitle.text = getString(R.string.wechat_binding)

        binding.includeClearCache.ivItemIcon.setImageResource(R.drawable.ic_setting_clear_cache)
        binding.includeClearCache.tvItemTitle.text = getString(R.string.clear_cache)
        binding.includeClearCache.viewBottomLine.gone()

        binding.includeServiceAgreement.ivItemIcon.setImageResource(R.drawable.ic_setting_service_agreent)
        binding.includeServiceAgreement.tvItemTitle.text = getString(R.string.service_agreement)

        binding.includeHelpFeedback.ivItemIcon.setImageResource(R.drawable.ic_setting_help_feedback)
        binding.includeHelpFeedback.tvItemTitle.text = getString(R.string.help_feedback)
        
        binding.includeSystemSettings.ivItemIcon.setImageResource(R.drawable.ic_setting_notification)
        binding.includeSystemSettings.tvItemTitle.text = getString(R.string.system_notification_settings)
        binding.includeSystemSettings.viewBottomLine.gone()
        binding.includeSystemSettings.llItemSetting.setBackgroundResource(com.quanoto.pet.infra.base.ui.R.drawable.shape_radius22_white)

        binding.includeLogout.ivItemIcon.setImageResource(R.drawable.ic_setting_login_out)
        binding.includeLogout.tvItemTitle.text = getString(R.string.login_out)
        binding.includeLogout.viewBottomLine.gone()
        binding.includeLogout.llItemSetting.setBackgroundResource(com.quanoto.pet.infra.base.ui.R.drawable.shape_radius22_white)
        
        // Starts as the installed version in color_816D9E. The versionInfo observer overwrites
        // both text and color only when an upgrade is available.
        binding.tvUpdateVersion.text = "当前版本v${App.appVersion}"
        val color = ContextCompat.getColor(App.context, R.color.color_816D9E)
        binding.tvUpdateVersion.setTextColor(color)

        // The log test row is shown only when App._showDebug is set; otherwise it is gone, so its
        // click listener cannot be reached.
        if (App._showDebug) {
            binding.includeLogTest.llItemSetting.apply {
                binding.includeLogTest.ivItemIcon.setImageResource(R.drawable.ic_setting_privacy_policy)
                binding.includeLogTest.tvItemTitle.text = "调试信息"
                binding.includeLogTest.viewBottomLine.gone()
            }
        } else {
            binding.includeLogTest.llItemSetting.gone()
        }
    }

    

    /**
     * 展示更新弹框
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun showUpdateDialog(versionInfo: AppVersionInfo) {
        // Each dialog helper returns early when the fragment has no host activity, so the string
        // lookups and builders below always have one.
        val activity = activity ?: return
        KLLog.d("showUpdateDialog:----------versionInfo:\n$versionInfo")
        val dialog = UpdateVersionDialog(versionInfo) {
        }
        dialog.showDialog(activity.supportFragmentManager)
    }

    /**
     * 展示清空缓存确认弹框
     */
    private fun showClearCacheConfirmDialog() {
        val activity = activity ?: return
        // Cancel only dismisses. Confirm dismisses and then calls clearCache; the row's size text
        // changes only through the cacheSizeStr observer.
        KLAlertDialog.Builder(requireActivity()).setTitle(activity.getString(R.string.clear_cache))
            .setMessage(activity.getString(R.string.clear_cache_confirm)).addButton(
                activity.getString(R.string.app_cancel),
                onClick = { it.dismiss() }
            ).addButton(
                activity.getString(R.string.app_confirm),
                color = Color.White,
                onClick = {
                    it.dismiss()
                    viewModel.clearCache()
                }
            ).build().show()
    }

    /**
     * 展示修改绑定手机号确认弹框
     */
    private fun showChangeBindPhoneConfirmDialog() {
        val activity = activity ?: return
        // The message is built only for a non-empty current number; otherwise setMessage gets
        // null. The change button passes the current number to BindPhoneActivity, unlike the
        // first-bind path in initListener.
        KLAlertDialog.Builder(requireActivity())
            .setTitle(activity.getString(R.string.confirm_change_the_bound_phone_number))
            .setMessage(viewModel.settingInfo.value?.phoneNumber?.takeIf { it.isNotEmpty() }
                ?.let { "当前绑定的手机号码为\n$it" })
            .addButton(
                activity.getString(R.string.app_cancel),
                onClick = { it.dismiss() }
            ).addButton(
                activity.getString(R.string.change),
                onClick = {
                    it.dismiss()
                    context?.let { BindPhoneActivity.start(it, viewModel.settingInfo.value?.phoneNumber) }
                }
            ).build().show()
    }

    /**
     * 展示退出登录确认弹框
     */
    private fun showLoginOutConfirmDialog() {
        val activity = activity ?: return
        // Uses an explicit null message and a confirm button with white text on a two-color linear
        // gradient. The dialog is dismissed before viewModel.logout() runs.
        KLAlertDialog.Builder(requireActivity())
            .setTitle(activity.getString(R.string.sure_want_to_login_out))
            .setMessage(null)
            .addButton(
                activity.getString(R.string.cancel_login_out),
                onClick = { it.dismiss() }
            )
            .addButton(
                activity.getString(R.string.confirm_login_out),
                color = Color.White,
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0XFFBC79FF),
                        Color(0XFF8668F9),
                    ),
                    Offset(10f, -30f)
                ),
                onClick = {
                    it.dismiss()
                    viewModel.logout()
                }
            ).build().show()
    }

    /**
     * 展示拒绝解绑微信确认弹框
     */
    private fun showRefuseUnbindWechatDialog() {
        val activity = activity ?: return
        // A single-button notice that only dismisses. It is reached when WeChat is bound but no
        // phone number is on record.
        KLAlertDialog.Builder(requireActivity())
            .setTitle(activity.getString(R.string.kindly_reminder))
            .setMessage(activity.getString(R.string.unbind_phone_number_unable_to_unbind_wechat))
            .addButton(
                activity.getString(R.string.app_i_know),
                onClick = { it.dismiss() }
            )
            .build().show()
    }

    /**
     * 展示解绑微信确认弹框
     */
    private fun showUnbindWechatConfirmDialog() {
        val activity = activity ?: return
        // Has no message. Unbind dismisses and then calls unbindWechat; the row label changes only
        // when settingInfo emits again.
        KLAlertDialog.Builder(requireActivity())
            .setTitle(activity.getString(R.string.confirm_to_unbind_weChat_account))
            .addButton(
                activity.getString(R.string.app_cancel),
                onClick = { it.dismiss() }
            )
            .addButton(
                activity.getString(R.string.unbind),
                onClick = {
                    it.dismiss()
                    viewModel.unbindWechat()
                }
            )
            .build().show()
    }

    @SuppressLint("SetTextI18n")
    private fun subData() {
        // An empty phone number is shown as the placeholder that the phone row's click handler
        // also checks, so the two must stay in sync. isBindWeixin 1 shows the bound label, and any
        // other value shows the unbound one.
        viewModel.settingInfo.observe(viewLifecycleOwner) {
            binding.includePhoneNumber.tvRightContent.text = it.phoneNumber.ifEmpty { "未绑定" }
            binding.includeWechatBinding.tvRightContent.text =
                if (it.isBindWeixin == 1) "已绑定" else "未绑定"
        }
        // Only switches the label to the upgrade text and color. There is no else branch, so a
        // later value without an upgrade leaves whatever text was last set.
        viewModel.versionInfo.observe(viewLifecycleOwner) {
            if (it.versionStatus == 1 && VersionUtils.compareVersion(it.versionCode, App._appVersion) == 1) {
                binding.tvUpdateVersion.text = "可升级至v${it.versionCode}"
                val color = ContextCompat.getColor(App.context, R.color.color_A254FF)
                binding.tvUpdateVersion.setTextColor(color)
            } 
        }
        // The view model's formatted cache size is shown as-is.
        viewModel.cacheSizeStr.observe(viewLifecycleOwner) {
            binding.includeClearCache.tvRightContent.text = it
        }
    }

    /**
     * Dispatches on event name; only the two names added in topics are handled, and any others are
     * ignored.
     */
    override fun onEvent(event: EventObtain) {
        when (event.name) {
            "UPDATE_USER_INFO" -> {
                // Reloads the settings page so the settingInfo observer refreshes the phone and
                // WeChat rows.
                viewModel.getUserSettingPage()
            }
            "WECHAT_LOGIN_RESULT" -> {
                (event.value as? WxLoginResult)?.let {
                    if (it.isSuccess) {
                        if (it.code.isNullOrEmpty()) {
                            showToast("抱歉，获取微信信息失败，请稍后重试！")
                        } else {
                            viewModel.bindWechat(it.code!!)
                        }
                    } else {
                        showToast("获取微信信息失败: ${it.errorMsg}")
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers use viewLifecycleOwner, so they end with the view and are attached again when
        // the view is recreated; listeners are set last, after the rows are filled.
        statusBarTransparent()
        initView()
        subData()
        initListener()
    }

    override fun topics(): Array<String> {
        // Keeps the base class's topics and appends both names; these must match the strings in
        // onEvent exactly for the branches there to fire.
        val subEventList = super.topics().toMutableList()
        subEventList.add("UPDATE_USER_INFO")
        subEventList.add("WECHAT_LOGIN_RESULT")
        return subEventList.toTypedArray()
    }

}
