/*
 * Lazily creates one Handler on the main Looper and caches it.
 */
package com.tencent.tddiag.proguard

import android.os.Handler
import android.os.Looper

object MainHandlerHolder {
  val mainHandler by lazy { Handler(Looper.getMainLooper()) }

  class HandlerTags
}
