// Stand-in for the Tencent TDDiag/TDLog SDK's com.tencent.tddiag.logger.proguard.ThrowableFormatter (a throwable as its stack-trace text).
package com.tencent.tddiag.logger.proguard

import android.util.Log

object ThrowableFormatter {
    fun format(throwable: Throwable): String = Log.getStackTraceString(throwable)
}
