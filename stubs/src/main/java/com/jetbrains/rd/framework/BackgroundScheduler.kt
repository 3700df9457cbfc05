// Stand-in for the rd reactive library: a scheduler running actions on one background thread.
package com.jetbrains.rd.framework

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import java.util.concurrent.Executors

/** A single-thread scheduler named [name]; its thread stops when [lifetime] ends and later actions are dropped. */
fun createBackgroundScheduler(lifetime: Lifetime, name: String): IScheduler {
  var worker: Thread? = null
  val executor = Executors.newSingleThreadExecutor { runnable ->
    Thread(runnable, name).also {
      it.isDaemon = true
      worker = it
    }
  }
  lifetime.onTermination { executor.shutdown() }
  return object : IScheduler {
    override fun queue(action: () -> Unit) {
      if (executor.isShutdown) return
      try {
        executor.execute {
          try {
            action()
          } catch (t: Throwable) {
            Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), t)
          }
        }
      } catch (_: java.util.concurrent.RejectedExecutionException) {
      }
    }

    override val isActive: Boolean get() = Thread.currentThread() === worker

    override fun toString(): String = "Scheduler($name)"
  }
}
