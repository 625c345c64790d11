package com.tencent.tddiag.proguard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.tencent.tddiag.logger.TDLog
import java.util.concurrent.atomic.AtomicBoolean

class UploadLogReceiver : BroadcastReceiver() {

  override fun onReceive(context: Context, intent: Intent) {

    // Unknown actions fall through and are ignored. A flush runs on the executor; the colour-level
    // and upload actions throw on the receiving thread.
    when (intent.action) {
      "com.tencent.tddiag.ACTION_FLUSH_LOG" -> {
        Log.i("tddiag.core", "flushLog")
        executor.execute { TDLog.logger.flushLog() }
      }
      "com.tencent.tddiag.ACTION_SET_COLOR_LEVEL" -> {
        throw IllegalStateException("call TDDiag.install() first")
      }
      "com.tencent.tddiag.ACTION_UPLOAD_LOG" -> {
        throw IllegalStateException("call TDDiag.install() first")
      }
    }
  }

  companion object ReceiverActions {
    /**
     * Lives in the companion, so one flag is shared by all receiver instances in the process.
     */
    private val registered = AtomicBoolean(false)
  }
}
