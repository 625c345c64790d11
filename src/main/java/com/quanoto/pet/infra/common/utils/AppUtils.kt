/*
 * Installs, uninstalls, launches, restarts and queries apps, either through PackageManager and
 * ActivityManager or by starting system intents. Methods that take a nullable Context, or a
 * package name checked by isSpace, return early on null or blank input, usually with a log line or
 * a false result. Installs go one of two ways: installApk and installApp open the system installer
 * with an ACTION_VIEW intent carrying the APK MIME type, while installAppSilent runs a pm install
 * shell command through ShellUtils. Each method that starts an activity adds
 * FLAG_ACTIVITY_NEW_TASK, because the context passed in need not be an Activity.
 */
package com.quanoto.pet.infra.common.utils

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.quanoto.pet.infra.log.KLLog
import java.io.File
import java.util.Locale

/**
 * @description 应用相关工具类，封装与应用安装、启动、相关功能
 */
object AppUtils {

    /**
     * 判断文件是否存在
     *
     * @param filePath 文件
     * @return `true`: 是<br></br>`false`: 否
     */
    private fun isFileExists(filePath: File?): Boolean {
        return filePath != null && filePath.exists()
    }

    /**
     * 判断字符串是否为空或全为空白字符
     *
     * @param s 输入
     * @return 此字符串是否为空或空白
     */
    private fun isSpace(s: String): Boolean {
        // TextUtils.isEmpty is true for a zero-length string; otherwise the loop returns false at
        // the first non-whitespace character, e.g. " \t" gives true and " a" gives false at index
        // 1.
        if (TextUtils.isEmpty(s))
            return true // 字符串是否为空
        else {
            val len = s.length // 长度
            for (i in 0 until len) {
                if (!Character.isWhitespace(
                        s[i]
                    )
                )  // 判断字符是否为空白
                    return false
            }
        }
        return true
    }

    // 安装apk
    fun installApk(context: Context, uri: Uri?) {
        // The uri is passed through unchecked and nothing here catches exceptions, so a failure in
        // startActivity reaches the caller.
        val install = Intent(Intent.ACTION_VIEW)
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Lets the installer activity read a content URI that it would otherwise have no
        // permission to open.
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        install.setDataAndType(uri, "application/vnd.android.package-archive")
        context.startActivity(install)
    }

    /**
     * 安装应用
     *
     * @param context 上下文
     * @param apkFile APK文件
     */
    fun installApp(context: android.content.Context?, apkFile: File?) {
        if (context == null || apkFile == null) {
            KLLog.e("安装应用失败：context或apkFile为空")
            return
        }

        if (!apkFile.exists()) {
            KLLog.e("安装应用失败：APK文件不存在")
            return
        }

        KLLog.d("开始安装应用: ${apkFile.absolutePath}")

        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW)
        intent.flags = android.content.Intent.FLAG_ACTIVITY_NEW_TASK

        try {
            // 所有版本都使用FileProvider
            val authority = context.packageName + ".fileprovider"
            KLLog.d("使用FileProvider，authority: $authority")
            // The authority is the package name plus ".fileprovider"; getUriForFile throws
            // IllegalArgumentException if the file lies outside the paths configured for that
            // provider, and the catch below logs that case.
            val apkUri = androidx.core.content.FileProvider.getUriForFile(context, authority, apkFile)
            KLLog.d("获取到APK URI: $apkUri")
            intent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive")

            KLLog.d("启动安装Activity")
            // Failures are logged, not rethrown, so the caller gets no signal that the installer
            // did not open.
            context.startActivity(intent)
        } catch (e: Exception) {
            KLLog.e("启动安装Activity失败", e)
        }
    }

    /**
     * 静默安装应用
     *
     * 必须是系统应用或者具有root权限 、shell等权限
     *
     * @param file 文件
     * @return `true`: 设置成功<br></br>`false`: 设置失败
     */
    fun installAppSilent(file: File, quiet: String?, isRooted: Boolean): Boolean {
        if (!isFileExists(file)) return false
        // Quoting the path keeps it a single shell argument even when it contains spaces.
        val filePath = "\"" + file.absolutePath + "\""

        // E.g. quiet "-r" builds `LD_LIBRARY_PATH=/vendor/lib*:/system/lib* pm install -r
        // "/path/a.apk"`, while null adds no flag.
        val command = "LD_LIBRARY_PATH=/vendor/lib*:/system/lib* pm install " +
            (if (quiet == null) "" else "$quiet ") +
            filePath
        val commandResult = ShellUtils.execCmd(command, isRooted)
        // Success is a case-insensitive substring test on the command's standard output, e.g.
        // "Success" passes; errorMsg is only logged and never decides the result.
        val success = commandResult.successMsg.lowercase(Locale.getDefault())
            .contains("success")
        if (!success) {
            Log.e(
                "AppUtils",
                "installAppSilent successMsg: ${commandResult.successMsg}, errorMsg: ${commandResult.errorMsg}"
            )
        }
        return success
    }

    /**
     * 是否安装支付宝
     *
     * @param context 上下文
     * @return `true`: 是<br></br>`false`: 否
     */
    fun isAlipayInstalled(context: Context): Boolean {
        // Thin wrapper over isAppInstalled with one fixed package name.
        return isAppInstalled(context, "com.eg.android.AlipayGphone")
    }

    /**
     * 是否安装指定的应用
     *
     * @param context 上下文
     * @param packageName 软件包名
     * @return `true`: 是<br></br>`false`: 否
     */
    fun isAppInstalled(context: Context?, packageName: String): Boolean {
        // A blank or whitespace-only package name is reported as not installed, without asking
        // PackageManager.
        if (context == null || isSpace(packageName))
            return false
        val pm = context.packageManager
        try {
            // getApplicationInfo throws NameNotFoundException for an unknown package, which the
            // catch turns into false.
            pm.getApplicationInfo(packageName, 0) // 获取包的信息
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }

    /**
     * 判断app是否在前台运行
     *
     * @param context 上下文
     * @param packageName 软件包名
     * @return `true`: 是<br></br>`false`: 否
     */
    fun isAppRunning(context: Context?, packageName: String): Boolean {
        if (context == null || isSpace(packageName)) return false
        val am =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // At most 100 tasks are returned; the method returns true if any of them has its top or
        // base activity in the package, not only the front task.
        val taskInfo = am.getRunningTasks(100)
        for (ati in taskInfo) {
            if (ati.topActivity?.packageName == packageName
                || ati.baseActivity?.packageName == packageName
            ) return true
        }
        return false
    }

    /**
     * QQ下载器是否安装
     *
     * @param context 上下文
     * @return `true`: 是<br></br>`false`: 否
     */
    fun isQQDownloaderInstalled(context: Context): Boolean {
        return isAppInstalled(context, "com.tencent.android.qqdownloader")
    }

    /**
     * 是否安装QQ或TIM应用
     *
     * @param context 上下文
     * @return `true`: 是<br></br>`false`: 否
     */
    fun isQQOrTIMInstalled(context: Context): Boolean {
        // True if either of the two fixed package names is installed; the second lookup runs only
        // when the first fails.
        return isAppInstalled(context, "com.tencent.mobileqq")
                || isAppInstalled(context, "com.tencent.tim")
    }

    /**
     * 微信是否安装
     *
     * @param context 上下文
     * @return `true`: 是<br></br>`false`: 否
     */
    fun isWeChatInstalled(context: Context): Boolean {
        return isAppInstalled(context, "com.tencent.mm")
    }

    /**
     * 启动应用通过包名
     *
     * @param context 上下文
     * @param packageName 应用包名
     */
    fun launchApp(context: Context?, packageName: String) {
        if (context == null || isSpace(packageName)) {
            KLLog.e("启动应用失败：context或packageName为空")
            return
        }

        try {
            // getLaunchIntentForPackage returns null when the package has no launcher activity,
            // which leads to the error log in the run branch.
            context.packageManager.getLaunchIntentForPackage(packageName)?.let { intent ->
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // 确保新任务栈
                context.startActivity(intent) // 启动应用
                KLLog.d("成功启动应用: $packageName")
            } ?: run {
                KLLog.e("无法获取启动Intent: $packageName")
            }

        } catch (e: Exception) {
            KLLog.e("启动应用失败: $packageName", e)
        }
    }

    /**
     * 启动当前应用
     *
     * @param context 上下文
     */
    fun launchCurrentApp(context: Context?) {
        if (context == null) {
            KLLog.e("启动当前应用失败：context为空")
            return
        }

        try {
            val packageName = context.packageName
            val intent = context.packageManager.getLaunchIntentForPackage(packageName)

            intent?.let {

                // CLEAR_TOP brings an existing instance of the launch activity forward and
                // finishes the activities above it in that task.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                context.startActivity(it)
                KLLog.d("成功启动当前应用: $packageName")

            } ?: run {
                KLLog.e("无法获取当前应用启动Intent: $packageName")
            }
        } catch (e: Exception) {
            KLLog.e("启动当前应用失败", e)
        }
    }

    /**
     * 重启当前应用
     *
     * @param context 上下文
     */
    fun restartApp(context: Context?) {
        if (context == null) {
            KLLog.e("重启当前应用失败：context为空")
            return
        }

        try {
            val packageName = context.packageName
            val intent = context.packageManager.getLaunchIntentForPackage(packageName)

            intent?.let {

                // CLEAR_TASK empties the existing task before the launch activity starts, so the
                // app restarts with a fresh back stack.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(it)
                KLLog.d("成功重启当前应用: $packageName")

                // 杀死当前进程
                android.os.Process.killProcess(android.os.Process.myPid())
            } ?: run {
                KLLog.e("无法获取当前应用启动Intent: $packageName")
            }
        } catch (e: Exception) {
            KLLog.e("重启当前应用失败", e)
        }
    }

    /**
     * 卸载应用
     *
     * @param context 上下文
     * @param packageName 应用包名
     */
    fun uninstallApp(context: Context?, packageName: String) {
        if (context == null || isSpace(packageName)) return
        val intent = Intent(Intent.ACTION_DELETE)
        // Builds a URI such as "package:com.example.app", which the system uninstall screen reads
        // to find the target; startActivity is not wrapped in try, so its exceptions propagate.
        intent.data = Uri.parse("package:$packageName")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * 跳到指定应用页面
     *
     * @param context 上下文
     * @param packageName 应用包名
     * @param className   应用类名
     */
    fun launchApp(context: Context?, packageName: String, className: String) {
        if (context == null || isSpace(packageName) || isSpace(className)) {
            KLLog.e("启动应用失败：参数为空")
            return
        }
        try {
            // Targets the component explicitly; if the class does not exist or is not exported,
            // startActivity throws and the catch below logs it.
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            // 设置组件
            intent.component = android.content.ComponentName(packageName, className)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // 启动新任务跳转界面

            context.startActivity(intent) // 启动界面
            KLLog.d("成功启动应用: $packageName/$className")
        } catch (e: Exception) {
            KLLog.e("启动应用失败: $packageName/$className", e)
        }
    }
}
