// Stand-in for the rd reactive library: lifetimes; terminating one runs its termination actions and terminates nested ones, in reverse order.
package com.jetbrains.rd.util.lifetime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import java.util.concurrent.CopyOnWriteArrayList

open class Lifetime internal constructor(private val eternal: Boolean) {
  private val actions = CopyOnWriteArrayList<() -> Unit>()

  @Volatile
  var isAlive: Boolean = true
    private set

  /** Runs [action] when this lifetime ends (at once if it has ended). */
  fun onTermination(action: () -> Unit) {
    if (eternal) return
    synchronized(this) {
      if (isAlive) {
        actions.add(action)
        return
      }
    }
    action()
  }

  /** A coroutine scope cancelled when this lifetime ends. */
  val coroutineScope: CoroutineScope by lazy {
    CoroutineScope(SupervisorJob() + Dispatchers.Default).also { scope -> onTermination { scope.cancel() } }
  }

  /** If alive, runs [opening] now and [closing] when this lifetime ends; answers the opening's result, else null. */
  fun <T> bracketIfAlive(opening: () -> T, closing: () -> Unit): T? {
    if (!isAlive) return null
    val result = opening()
    onTermination(closing)
    return result
  }

  /** Runs [opening] now and [closing] when this lifetime ends; throws if it has ended. */
  fun <T> bracketOrThrow(opening: () -> T, closing: () -> Unit): T {
    if (!isAlive) throw kotlinx.coroutines.CancellationException("the lifetime has ended")
    val result = opening()
    onTermination(closing)
    return result
  }

  fun createNested(): LifetimeDefinition = LifetimeDefinition().also { nested ->
    onTermination { nested.terminate() }
  }

  /** Runs [action] if this lifetime is alive; answers its result, else null. */
  fun <T> executeIfAlive(action: () -> T): T? = if (isAlive) action() else null

  internal fun terminateNow() {
    if (eternal) return
    val toRun = synchronized(this) {
      if (!isAlive) return
      isAlive = false
      actions.toList().also { actions.clear() }
    }
    toRun.asReversed().forEach { it() }
  }

  companion object {
    @JvmField
    val Eternal: Lifetime = Lifetime(true)
  }
}

val Lifetime.isNotAlive: Boolean
  get() = !isAlive

class LifetimeDefinition : Lifetime(false) {
  val lifetime: Lifetime
    get() = this

  fun terminate() = terminateNow()

  /** Ends this lifetime; the stand-in runs its termination actions at once, whether or not [supportsTerminationUnderExecuting]. */
  fun terminate(supportsTerminationUnderExecuting: Boolean) = terminateNow()
}
