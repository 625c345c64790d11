/*
 * Groups the callback-related Runnable tasks, a no-argument lambda and two empty marker classes
 * under one holder object.
 */
package com.tencent.tddiag.proguard

import com.tencent.tddiag.util.RequestUtil

object CallbackHolder {

  class RequestTask : Runnable {

    override fun run() {
      RequestUtil.client
      TODO()
    }
  }

  class CallbackTask : Runnable {

    override fun run() {
      TODO()
    }
  }

  class CallbackCounters

  class CallbackFlags

  class CallbackLambda : () -> Unit {

    override fun invoke() {
      TODO()
    }
  }
}
