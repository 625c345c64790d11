/*
 * Gathers the upload-side runnables, lambdas and helpers in one object. Thread naming and task
 * ordering are the parts with logic: ThreadFactoryReference draws thread names from the shared
 * threadCounter, and RunnableComparator ranks Future tasks ahead of plain runnables. PoolHelper is
 * the argument both of them take when they are built.
 */
package com.tencent.tddiag.proguard

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicInteger

object UploadExecutorHolder {

  /**
   * This counter is shared by every factory instance, so getAndIncrement gives each thread a
   * distinct suffix starting at 0 that never resets.
   */
  val threadCounter = AtomicInteger()

  class PoolHelper

  class CleanupTask : Runnable {

    override fun run() {
      TODO()
    }
  }

  class CancelLambda : () -> Unit {
    override fun invoke() {
      TODO()
    }
  }

  class RefreshTask : Runnable {
    override fun run() {
      TODO()
    }
  }

  class ReportTask : Runnable {

    override fun run() {
      TODO()
    }
  }

  class ShutdownLambda : () -> Unit {
    override fun invoke() {
      TODO()
    }
  }

  class SignalTask : Runnable {
    override fun run() {
      TODO()
    }
  }

  class RetryUploadTask : Runnable {

    override fun run() {
      TODO()
    }
  }

  class ExpireLambda : () -> Unit {

    override fun invoke() {
      TODO()
    }
  }

  class DrainTask : Runnable {
    override fun run() {
      TODO()
    }
  }

  class NotifyTask : Runnable {

    override fun run() {
      TODO()
    }
  }

  /**
   * Each call creates a new main-Looper Handler instead of reusing the cached one in
   * MainHandlerHolder.
   */
  class MainHandlerLambda : () -> Handler {
    override fun invoke() = Handler(Looper.getMainLooper())
  }

  class ResumeTask : Runnable {

    override fun run() {
      TODO()
    }
  }

  // Orders Future tasks ahead of plain runnables.
  class RunnableComparator(val poolHelper: PoolHelper) : (Runnable, Runnable) -> Int {

    /**
     * Booleans compare false < true, so if task2 is a Future and task1 is not, the result is 1 and
     * task1 sorts after it; two tasks of the same kind give 0.
     */
    override fun invoke(task1: Runnable, task2: Runnable): Int = (task2 is Future<*>).compareTo(task1 is Future<*>)
  }

  class ThreadFactoryReference(val poolHelper: PoolHelper) : (Runnable) -> Thread {

    /**
     * Names run tddiag_upload_0, tddiag_upload_1, and so on.
     */
    override fun invoke(runnable: Runnable) = Thread(runnable, "tddiag_upload_${threadCounter.getAndIncrement()}")
  }

  class PollTask : Runnable {

    override fun run() {
      TODO()
    }
  }

  class PendingTask : Runnable {

    override fun run() {
      TODO()
    }
  }

  class DeferredLambda : () -> Unit {

    override fun invoke() {
      TODO()
    }
  }
}
