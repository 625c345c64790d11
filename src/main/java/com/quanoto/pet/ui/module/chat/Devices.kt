package com.quanoto.pet.ui.module.chat

import android.annotation.SuppressLint
import android.provider.Settings
import com.quanoto.pet.infra.common.App

/**
 * 设备标识（推送上报用）
 */
object Devices {

    @SuppressLint("HardwareIds")
    fun getDeviceId(): String =
        Settings.Secure.getString(App.getContext().contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
