/*
 * Package-level values shared by the upload code: one serial executor, lazy host, device and
 * install values that throw when read, an automation check, and dollar escaping.
 */
package com.tencent.tddiag.proguard

import com.tencent.tddiag.protocol.DeviceInfoAdapter
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

val tdId: String = ""
val sdkVersion: String = android.os.Build.VERSION.SDK_INT.toString()

/**
 * One worker and an unbounded queue, so tasks run one at a time in order; the idle worker ends
 * after 10 seconds.
 */
val executor by lazy {
  ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS, LinkedBlockingQueue()).apply {
    allowCoreThreadTimeOut(true)
  }
}

/**
 * A failed lazy initializer is not cached, so every read of value throws again.
 */
val installId: Lazy<String> = lazy { throw IllegalStateException("must call TDDiag.initialize() first") }
val hostName: Lazy<String> = lazy { throw IllegalStateException("must call TDDiag.initialize() first") }
val hostAddress: Lazy<String> = lazy { throw IllegalStateException("must call TDDiag.initialize() first") }
val deviceInfo: Lazy<DeviceInfoAdapter> = lazy {
  throw UninitializedPropertyAccessException("lateinit property deviceInfoAdapter has not been initialized")
}

val isAutomation: Lazy<Boolean> = lazy {
  try {
    Class.forName("com.tencent.automationlib.Automation")
    true
  } catch (e: ClassNotFoundException) {
    false
  }
}

/**
 * A list becomes its escaped elements joined by an unescaped $, e.g. [a$b, c] gives a\$b$c.
 */
fun escapeDollars(obj: Any) = if (obj is List<*>) obj.joinToString("$", transform = DollarEscaper) else obj.toString().replace("$", "\\$")
