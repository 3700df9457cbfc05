// Stand-in for the rd reactive library: a place to run queued actions.
package com.jetbrains.rd.util.reactive

interface IScheduler {
  /** Runs [action] later on this scheduler. */
  fun queue(action: () -> Unit)

  /** True when the calling thread is this scheduler's own. */
  val isActive: Boolean
}
