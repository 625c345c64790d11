// Stand-in for the Tencent TDDiag/TDLog SDK's com.tencent.tddiag.logger.TDLog (the installed logger; not served).
package com.tencent.tddiag.logger

import android.util.Log
import java.io.File

object TDLog {
    /** 已安装的日志实现（LogMgr 设置）。 */
    @JvmField
    var a: ITDLog? = null

    /** 未安装时写到 logcat。 */
    private val console = object : ITDLog {
        override fun close() {}
        override fun write(logInfo: TDLogInfo) = log(logInfo.level, logInfo.tag, logInfo.message, logInfo.throwable)
        override fun log(level: Int, tag: String?, message: String?, throwable: Throwable?) {
            Log.println(level, tag ?: "TDLog", (message ?: "") + (throwable?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
        }
        override fun flushLog() {}
        override fun getLogFiles(start: Long, end: Long): List<File> = emptyList()
        override fun getLogFiles(start: Long, end: Long, isAll: Boolean): List<File> = emptyList()
        override fun getPubKey(): String? = null
        override fun printDiagnoseLog(tag: String?, message: String?, throwable: Throwable?) = log(Log.DEBUG, tag, message, throwable)
        override fun setColorLevel(level: Int) {}
    }

    @JvmStatic
    val logger: ITDLog
        get() = a ?: console
}
