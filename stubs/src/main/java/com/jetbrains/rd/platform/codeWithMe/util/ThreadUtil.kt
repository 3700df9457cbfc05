// Stand-in for the host platform: joining worker threads.
package com.jetbrains.rd.platform.codeWithMe.util

object ThreadUtil {
  /** Waits a while for [thread] to end, then interrupts it and waits again. */
  @JvmStatic
  fun gracefullyJoinThread(thread: Thread) {
    if (thread == Thread.currentThread()) return
    thread.join(1_000)
    if (thread.isAlive) {
      thread.interrupt()
      thread.join(1_000)
    }
  }
}
