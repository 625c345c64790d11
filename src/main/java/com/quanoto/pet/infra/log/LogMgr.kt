/*
 * Sets up a TDLog logger backed by XlogLogger from a debug flag and a log directory, names its
 * files after the current process, and forwards flush and close to whatever logger TDLog.a holds.
 * One shared instance comes from the companion's lazily built `get`. Call init first, because
 * flushLog and close do nothing while TDLog.a is null.
 */
package com.quanoto.pet.infra.log

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.tencent.tddiag.logger.TDLog
import com.tencent.tddiag.logger.TDLogConfig
import com.tencent.tddiag.logger.proguard.XlogLogger
import com.tencent.tddiag.util.ProcessUtil
import java.io.File
import kotlin.LazyThreadSafetyMode

class LogMgr {
    /**
     * Set to true at the end of init even when logger setup failed.
     */
    var isInit = false
        private set

    fun close() {
        TDLog.a?.close()
    }

    fun flushLog() {
        TDLog.a?.flushLog()
    }

    fun init(context: Context, debug: Boolean, logPath: String) {
        val builder = TDLogConfig.Builder(context)
        val mConfig = builder.config
        mConfig.logDir = logPath
        // Debug mode logs from level 1 and also writes to the console; otherwise logging starts at
        // level 3.
        mConfig.logLevel = if (debug) 1 else 3
        mConfig.consoleLogOpen = debug
        mConfig.maxFileSize = MAX_SIZE
        mConfig.maxAliveFileSize = ALIVE_SIZE
        mConfig.maxAliveDays = ALIVE_DAY
        mConfig.cacheDir = context.filesDir.absolutePath + File.separator + "xlog"

        // Resolve and cache the current process name once
        if (runCatching { ProcessUtil.processName }.isFailure) {
            // API 28+ uses the public call; older versions reflect on ActivityThread and fall back
            // to an empty string, which gives the "TDLog" prefix below.
            ProcessUtil.processName = if (Build.VERSION.SDK_INT >= 28) {
                Application.getProcessName()
            } else {
                try {
                    Class.forName("android.app.ActivityThread")
                        .getDeclaredMethod("currentProcessName")
                        .invoke(null) as String
                } catch (e: Exception) {
                    Log.e("ProcessUtil", "get process name error", e)
                    ""
                }
            }
        }
        val processName = ProcessUtil.processName
        mConfig.namePrefix = if (TextUtils.isEmpty(processName)) {
            "TDLog"
        } else {
            // For example, "com.app:remote_x" becomes "com.app@remote-x".
            processName.replace(':', '@').replace('_', '-')
        }

        // On any failure TDLog.a keeps its previous value and only the stack trace is printed.
        try {
            val logger = XlogLogger()
            logger.init(mConfig)
            TDLog.a = logger
        } catch (e: Throwable) {
            try {
                if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
                    throw e
                }
            } catch (ignored: Throwable) {
            }
            e.printStackTrace()
        }
        isInit = true
    }

    companion object {
        /**
         * SYNCHRONIZED means concurrent first calls all receive the same instance.
         */
        val `get`: LogMgr by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LogMgr()
        }

        /**
         * 1024 × 1024 × 40 = 41,943,040 bytes per file, 300 MiB kept in total, and files kept for
         * 7 days.
         */
        const val MAX_SIZE = 1024L * 1024 * 40
        const val ALIVE_SIZE = 1024L * 1024 * 300
        const val ALIVE_DAY = 7
    }
}
