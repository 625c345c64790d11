/*
 * Reports the device name, manufacturer, model, brand and whether the runtime is 64-bit, drawing
 * on Build fields, the Bluetooth adapter, global settings and reflection on the VM runtime.
 * Manufacturer, brand and the 64-bit flag are cached in companion fields after the first call; the
 * device name and model are read afresh on each call. getUserFriendlyDeviceName falls back to
 * getDeviceName, which in turn falls back to Build.PRODUCT.
 */
package com.quanoto.pet.infra.common.utils

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.TextUtils

class DeviceUtils {
    companion object {
        private var manufacturer: String? = null
        private var deviceBrand: String? = null

        private var deviceModel: String? = null

        private var is64BitImpl: Boolean? = null

        /**
         * Android 11 及以下优先取蓝牙名称，取不到时使用 Build.PRODUCT
         */
        fun getDeviceName(): String {
            // On API 30 and below the Bluetooth adapter name is preferred; a missing adapter or
            // empty name gives Build.PRODUCT, as do all newer versions.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
                return if (defaultAdapter == null || TextUtils.isEmpty(defaultAdapter.name)) {
                    @Suppress("DEPRECATION")
                    Build.PRODUCT
                } else {
                    defaultAdapter.name
                }
            }
            @Suppress("DEPRECATION")
            return Build.PRODUCT
        }

        /**
         * 获取更通用的设备名称
         * @param context 上下文
         * @return 设备名称
         */
        fun getUserFriendlyDeviceName(context: Context): String {
            val name: String?
            try {
                // Settings.Global.DEVICE_NAME is read only from API 25; below that, or when it is
                // null or empty, or when the read throws, the name comes from getDeviceName.
                name = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    val nameStr =
                        Settings.Global.getString(context.contentResolver, Settings.Global.DEVICE_NAME)
                    if (nameStr != null && nameStr.isNotEmpty()) {
                        nameStr
                    } else {
                        null
                    }
                } else {
                    null
                }
            } catch (e: Exception) {
                return getDeviceName()
            }
            return name ?: getDeviceName()
        }

        /**
         * 获取手机厂商
         * @return 手机厂商
         */
        fun getManufacturer(): String? {
            // The first call caches the value, and the second null check turns a missing Build
            // value into "Unknown", so later calls return the cached value without reading Build.
            if (manufacturer == null) {
                manufacturer = Build.MANUFACTURER
            }
            if (manufacturer == null) {
                manufacturer = "Unknown"
            }
            return manufacturer
        }

        /**
         * 获取手机型号
         * @return 手机型号
         */

        fun getDeviceModel(): String {
            return if (Build.MODEL != null) {
                Build.MODEL
            } else {
                "Unknown"
            }
        }

        /**
         * 获取手机品牌
         * @return 手机品牌
         */
        fun getDeviceBrand(): String? {
            if (deviceBrand == null) {
                deviceBrand = Build.BRAND
            }
            if (deviceBrand == null) {
                deviceBrand = "Unknown"
            }
            return deviceBrand
        }

        /**
         * 判断是否为64位处理器，通过反射 VMRuntime.is64Bit 获取，结果会被缓存
         *
         * @return 是否为64位
         */
        fun is64BitImpl(): Boolean? {
            try {
                // A cached value returns at once, including a false stored after an earlier
                // failure.
                if (is64BitImpl != null) return is64BitImpl
                val clazz = Class.forName("dalvik.system.VMRuntime")
                val getRuntime = clazz.getDeclaredMethod("getRuntime")
                getRuntime ?: return false
                val vmRuntime = getRuntime.invoke(null) ?: return false
                val is64Bit = clazz.getDeclaredMethod("is64Bit")
                is64Bit ?: return false
                is64Bit.invoke(vmRuntime).let {
                    // A non-Boolean result leaves the cache null, so null is returned and the next
                    // call tries again; any thrown Throwable caches false instead.
                    if (it is Boolean) {
                        is64BitImpl = it
                    }
                }
            } catch (e: Throwable) {
                is64BitImpl = false
                e.printStackTrace()
            }
            return is64BitImpl
        }
    }

}
