/*
 * Describes the client app and device as a Gson-serialized record, with JSON keys set by
 * SerializedName where they differ from field names. The no-argument constructor keeps only the
 * defaults, platform 1 and the fixed SDK version string, and leaves every other field null. The
 * context constructor fills every field from the passed ids and device adapter, the build's API
 * level and the package manager.
 */
package com.tencent.tddiag.protocol

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.google.gson.annotations.SerializedName

internal class ClientInfo internal constructor() {
    internal constructor(
        context: Context,
        guid: String,
        uuid: String,
        deviceInfo: DeviceInfoAdapter,
        appVersion: String?
    ) : this() {
        this.platform = 1
        this.sdkVersion = "0.4.11"

        val packageName = context.packageName

        this.guid = guid
        // fall back to the installed package's version name
        this.appVersion = if (appVersion.isNullOrEmpty()) {
            try {
                val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
                packageInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
        } else {
            appVersion
        }
        // API level as text, e.g. 33 becomes "33".
        this.osVersion = Build.VERSION.SDK_INT.toString()
        this.packageName = packageName
        this.brand = deviceInfo.getBrand()
        this.model = deviceInfo.getModel()
        this.appInstanceId = uuid

    }

    @PlatformType
    var platform: Int = 1
    @SerializedName("sdk_version")
    var sdkVersion: String? = "0.4.11"
    var guid: String? = null
    @SerializedName("app_version")
    var appVersion: String? = null
    @SerializedName("os_version")
    var osVersion: String? = null
    @SerializedName("bundle_id")
    var packageName: String? = null
    var brand: String? = null
    var model: String? = null
    @SerializedName("app_instance_id")
    var appInstanceId: String? = null
}
