/*
 * Supplies device brand and model to the diagnostics protocol by returning Build.BRAND and
 * Build.MODEL unchanged.
 */
package com.tencent.tddiag

import android.os.Build
import com.tencent.tddiag.protocol.DeviceInfoAdapter

/**
 * 通过[Build]类提供[DeviceInfoAdapter]接口的实现
 */
class BuildDeviceInfoAdapter : DeviceInfoAdapter {
    override fun getBrand(): String {
        return Build.BRAND
    }

    override fun getModel(): String {
        return Build.MODEL
    }
}
