/*
 * Foreground service that shows a screen-recording notification while it runs. onCreate registers
 * the notification channel on Android 8.0 and above, where channels exist. onStartCommand promotes
 * the service to the foreground with a notification on CHANNEL_ID, and onDestroy removes that
 * notification. Bound clients get a ScreenRecordBinder, whose getService returns this same service
 * instance for direct calls.
 */
package com.quanoto.pet.module.photo.take

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.quanoto.pet.infra.common.utils.SystemApiHelper

class ScreenRecordService : Service() {

private val binder = ScreenRecordBinder()



private fun createNotification(): Notification {
    // 创建前台服务所需的通知
    val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
        .setContentTitle("正在录制屏幕")
        .setContentText("点击返回应用")
        .setSmallIcon(android.R.drawable.presence_video_online)
    return notificationBuilder.build()
}
    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // onCreate runs before onStartCommand, so the channel is registered before startForeground
        // posts the notification.
        createNotificationChannel()
    }

    private fun createNotificationChannel() {
        // 创建通知渠道，适用于 Android 8.0 及以上版本
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val channel: NotificationChannel = SystemApiHelper.createScreenRecordChannel()

            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        stopForeground(true) // 移除前台服务通知
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // 创建前台服务通知，以便用户知道录制服务在后台运行
        val notification = createNotification()
        startForeground(NOTIFICATION_ID, notification)

        // START_NOT_STICKY: if the system kills the process, the service is not recreated until
        // something starts it again.
        return START_NOT_STICKY
    }

    inner class ScreenRecordBinder : Binder() {
        fun getService(): ScreenRecordService {
            // Returns the outer service so a client bound in the same process can call its methods
            // directly.
            return this@ScreenRecordService
        }
    }

    companion object {
        private const val CHANNEL_ID = "ScreenRecordServiceChannel"
        private const val NOTIFICATION_ID = 1001
    }
}
