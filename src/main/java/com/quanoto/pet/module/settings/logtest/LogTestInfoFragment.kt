/*
 * Shows a read-only debug screen listing app version, device name, brand and model, Android
 * release, build display string, hardware with primary ABI, network type, screen size and account
 * name. onViewCreated makes the status bar transparent, fills every row once in initView and then
 * wires the back button. Values are read a single time and are not refreshed while the screen
 * stays open.
 */
package com.quanoto.pet.module.settings.logtest

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.databinding.FragmentLogTestInfoBinding
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.utils.DeviceUtils
import com.quanoto.pet.infra.common.utils.displayHeight
import com.quanoto.pet.infra.common.utils.displayWidth
import com.quanoto.pet.infra.common.utils.NetWorkUtils

class LogTestInfoFragment :
    KLBaseVBFragment<FragmentLogTestInfoBinding>() {

    override val viewModel: LogTestInfoViewModel by viewModels()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLogTestInfoBinding {
        return FragmentLogTestInfoBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        initView()
        initListener()
    }

    private fun initView() {
        with(binding) {
            // Pushes the content below the transparent status bar; no padding is applied when the
            // reported height is zero or negative.
            statusBarHeight().takeIf { it > 0 }?.let {
                llSettings.setPadding(0, it, 0, 0)
            }

            rlToolbar.tvTitle.text = "调试信息"
            silAppVersion.setRightText(App.appVersion)
            silDeviceName.setRightText(DeviceUtils.getUserFriendlyDeviceName(App.getContext()))
            val phoneModel = "${Build.BRAND} ${Build.MODEL}"
            silPhoneModel.setRightText(phoneModel)
            silAndroidVersion.setRightText(Build.VERSION.RELEASE)
            silSysVersion.setRightText(Build.DISPLAY)
            val cpuAbis = Build.SUPPORTED_ABIS
            // Prefers the first supported ABI and falls back to CPU_ABI only when that entry is an
            // empty string.
            val cpuAbi = if (cpuAbis[0].isNotEmpty()) cpuAbis[0] else Build.CPU_ABI
            // Hardware name and ABI are separated by two tab characters.
            val cpu = "${Build.HARDWARE}\t\t${cpuAbi}"
            silCpu.setRightText(cpu)
            silNetType.setRightText(NetWorkUtils.strNetworkType(App.getContext()))
            silPhoneDisplay.setRightText("${displayWidth()} X ${displayHeight()}")
            // Shows "未登录" when no user info is stored and "未知" for an empty nickname; a null
            // nickname leaves the value null.
            val accountName = if (AccountManager.getUserInfo() != null) {
                AccountManager.getUserInfo()?.nickName?.ifEmpty { "未知" }
            } else {
                "未登录"
            }

            silAccountName.setRightText(accountName)
        }
    }

    private fun initListener() {
        // Back closes the hosting activity, if the fragment is still attached to one.
        binding.rlToolbar.ivBack.clickNoRepeat { this@LogTestInfoFragment.activity?.finish() }
    }
}
