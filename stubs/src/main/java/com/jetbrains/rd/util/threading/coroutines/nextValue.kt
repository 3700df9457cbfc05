// Stand-in for the rd reactive library: suspending until a property holds a matching value.
package com.jetbrains.rd.util.threading.coroutines

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IPropertyView
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

/** Suspends until the property's value (the current one counts) satisfies [condition], and returns it. */
suspend fun <T> IPropertyView<T>.nextValue(condition: (T) -> Boolean = { true }): T =
  suspendCancellableCoroutine { continuation ->
    val subscription = LifetimeDefinition()
    val done = AtomicBoolean(false)
    continuation.invokeOnCancellation { subscription.terminate() }
    advise(subscription) { value ->
      if (condition(value) && done.compareAndSet(false, true)) {
        continuation.resume(value)
        subscription.terminate()
      }
    }
  }
