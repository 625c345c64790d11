/*
 * Its run throws UninitializedPropertyAccessException naming loggerAdapter on every call.
 */
package com.tencent.tddiag.proguard

class LoggerAdapterTask : Runnable {

  override fun run() {
    throw UninitializedPropertyAccessException("lateinit property loggerAdapter has not been initialized")
  }
}
