/*
 * Checks whether the app may post notifications and sends the user to the system screen where that
 * can be changed.
 */
package com.quanoto.pet.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import com.quanoto.pet.infra.log.KLLog

/**
 * 通知权限：查询开关状态、跳转系统通知设置页
 */
object NotificationHelper {

    fun isNotificationEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * 打开本应用的系统通知设置页，打不开时退回应用详情页
     */
    fun gotoNotificationSetting(activity: Activity) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            .putExtra("app_package", activity.packageName)
            .putExtra("app_uid", activity.applicationInfo.uid)
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            KLLog.e("gotoNotificationSetting:------${e.message}")
            // If the notification settings screen cannot be started, the exception is logged and
            // this app's details screen opens instead. A failure on this second start is not
            // caught and reaches the caller.
            activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            )
        }
    }
}
