/*
 * Logging facade. Every overload funnels into log, which passes the level, tag, message and
 * optional throwable to TDLog.logger. A null tag becomes TAG and a null message becomes the text
 * "null". p splits long text into DEBUG entries of at most 3000 characters, so 7000 characters
 * become entries of 3000, 3000 and 1000.
 */
package com.quanoto.pet.infra.log

import android.util.Log
import com.tencent.tddiag.logger.TDLog

/**
 * 应用日志入口：经 LogMgr 安装的 TDLog 写文件，未安装时写 logcat。
 * 调用处多为 (msg, tag)，也有 (tag, msg)：两者都只拼成一行日志。
 */
object KLLog {
    const val TAG = "KLLog"

    @JvmStatic @JvmOverloads fun v(msg: String?, tag: String? = TAG) = log(Log.VERBOSE, tag, msg, null)
    @JvmStatic @JvmOverloads fun d(msg: String?, tag: String? = TAG) = log(Log.DEBUG, tag, msg, null)
    @JvmStatic @JvmOverloads fun i(msg: String?, tag: String? = TAG) = log(Log.INFO, tag, msg, null)
    @JvmStatic @JvmOverloads fun w(msg: String?, tag: String? = TAG) = log(Log.WARN, tag, msg, null)
    @JvmStatic @JvmOverloads fun e(msg: String?, tag: String? = TAG) = log(Log.ERROR, tag, msg, null)
    /**
     * With only a message and a Throwable, the entry goes under the default TAG; the
     * three-argument e and w take the tag first.
     */
    @JvmStatic fun e(msg: String?, tr: Throwable?) = log(Log.ERROR, TAG, msg, tr)
    @JvmStatic fun e(tag: String?, msg: String?, tr: Throwable?) = log(Log.ERROR, tag, msg, tr)
    @JvmStatic fun w(tag: String?, msg: String?, tr: Throwable?) = log(Log.WARN, tag, msg, tr)

    /** 打印长文本（分段，避免 logcat 截断）。 */
    @JvmStatic
    fun p(msg: String?) {
        (msg ?: "").chunked(3000).forEach { log(Log.DEBUG, TAG, it, null) }
    }

    private fun log(level: Int, tag: String?, msg: String?, tr: Throwable?) {
        TDLog.logger.log(level, tag ?: TAG, msg ?: "null", tr)
    }
}
