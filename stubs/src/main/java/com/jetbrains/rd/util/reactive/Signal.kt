// Stand-in for the rd reactive library: signals that deliver each fired value to their advisers.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

interface ISource<out T> {
  fun advise(lifetime: Lifetime, handler: (T) -> Unit)
}

interface ISignal<T> : ISource<T> {
  fun fire(value: T)
}

class Signal<T> : ISignal<T> {
  private val advisers = CopyOnWriteArrayList<(T) -> Unit>()

  override fun fire(value: T) = advisers.forEach { it(value) }

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    advisers.add(handler)
    lifetime.onTermination { advisers.remove(handler) }
  }
}
