// Stand-in for the rd reactive library: a list that reports each add and remove to its advisers.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

class ViewableList<T : Any> : AbstractMutableList<T>() {
  sealed class Event<T>(val index: Int, val value: T) {
    class Add<T>(index: Int, value: T) : Event<T>(index, value)
    class Remove<T>(index: Int, value: T) : Event<T>(index, value)
  }

  private val items = ArrayList<T>()
  private val advisers = CopyOnWriteArrayList<(Event<T>) -> Unit>()

  override val size: Int
    get() = items.size

  override fun get(index: Int): T = items[index]

  override fun add(index: Int, element: T) {
    items.add(index, element)
    fire(Event.Add(index, element))
  }

  override fun removeAt(index: Int): T = items.removeAt(index).also { fire(Event.Remove(index, it)) }

  override fun set(index: Int, element: T): T = removeAt(index).also { add(index, element) }

  /** Reports the current items as adds, then each change, while [lifetime] is alive. */
  fun advise(lifetime: Lifetime, handler: (Event<T>) -> Unit) {
    if (!lifetime.isAlive) return
    advisers.add(handler)
    lifetime.onTermination { advisers.remove(handler) }
    items.forEachIndexed { index, item -> handler(Event.Add(index, item)) }
  }

  private fun fire(event: Event<T>) = advisers.forEach { it(event) }
}
