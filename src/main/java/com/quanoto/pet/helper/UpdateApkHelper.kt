/*
 * Decides whether a server-reported version should prompt an update, and installs an
 * already-downloaded APK from the public Download folder. The file name is derived from the
 * download URL, so whatever saves the download must use the same name for checkInstall to find it.
 * Download progress, notification id, remote view and key names are held as process-wide mutable
 * fields on the object.
 */
package com.quanoto.pet.helper

import android.os.Environment
import android.text.TextUtils
import android.widget.RemoteViews
import com.quanoto.pet.deps.service.model.response.AppVersionInfo
import com.quanoto.pet.infra.base.ui.toast.KLCustomToast
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.utils.AppUtils
import com.quanoto.pet.infra.common.utils.EncryptUtils
import com.quanoto.pet.infra.common.utils.VersionUtils
import com.quanoto.pet.infra.log.KLLog
import java.io.File

object UpdateApkHelper {
    var preUpdateTime: Long = 0L

    /**
     * 检查下载并安装
     */
    fun checkInstall(versionInfo: AppVersionInfo) {
        // Hashing appUrl gives one stable name per URL: the same URL always maps to the same file,
        // and a new URL maps to a new file.
        val fileName = "PeiPet_${EncryptUtils.encryptMD5ToString(versionInfo.appUrl)}.apk"
        KLLog.d("checkAppVersionUpdate：---------安装更新>>$fileName")
        // 获取公共 Download 目录
        val saveFile = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            fileName
        )
        KLLog.d("APK文件路径: ${saveFile.absolutePath}")
        KLLog.d("APK文件是否存在: ${saveFile.exists()}")
        KLLog.d("APK文件大小: ${if (saveFile.exists()) saveFile.length() else 0}")

        // A zero-length file counts as missing, so an empty leftover file is never handed to the
        // installer.
        if (saveFile.exists() && saveFile.length() > 0) {

            // APK 文件存在且不为空，安装 APK
            try {
                AppUtils.installApp(App.getContext(), saveFile)
                KLLog.d("已调用安装应用")
            } catch (e: Exception) {
                KLLog.e("安装应用时发生异常", e)
                KLCustomToast.showToast("安装失败: ${e.message}")
            }
        } else {
            // APK 文件不存在或为空
            KLLog.e("APK文件不存在或为空")
            KLCustomToast.showToast("获取文件失败，请稍后手动检查更新或前往应用市场升级到最新版本")
        }
    }
    /**
     * 检测是否需要显示安装包
     */
    fun checkShowUpdateDialog(info:AppVersionInfo?): Boolean {
        // Null info or an empty versionCode means no prompt.
        if (info != null && !TextUtils.isEmpty(info.versionCode)) {
            val versionCode  = App.appVersion
            //最新版本大于当前版本 提示安装更新
            if (VersionUtils.compareVersion(info.versionCode, versionCode) == 1) {
                KLLog.d("checkAppVersionUpdate：---------检测到新版本>>${info.versionCode}")
                return true
            }
        }
        return false
    }

    //下载更新
    var KEY_PROGRESS = "progress"
    var KEY_NOTIFY_ID = "notify_id"
    var KEY_APK_FILE = "apk_file"
    var progress = -1
    var mNotificationId = 0
    var mRemoteView: RemoteViews? = null
}
