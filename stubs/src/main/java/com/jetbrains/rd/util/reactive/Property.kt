// Stand-in for the rd reactive library: properties that tell their advisers of each new value.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

interface IPropertyView<out T> {
  val value: T

  /** Calls [handler] with the current value and then with each change, while [lifetime] is alive. */
  fun advise(lifetime: Lifetime, handler: (T) -> Unit)
}

interface IProperty<T> : IPropertyView<T> {
  override var value: T

  fun set(newValue: T) {
    value = newValue
  }
}

open class Property<T>(initial: T) : IProperty<T> {
  private val advisers = CopyOnWriteArrayList<(T) -> Unit>()

  private val changes = Signal<T>()

  /** The changes only, without the current value. */
  val change: ISource<T>
    get() = changes

  @Volatile
  override var value: T = initial
    set(newValue) {
      if (field == newValue) return
      field = newValue
      advisers.forEach { it(newValue) }
      changes.fire(newValue)
    }

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    advisers.add(handler)
    lifetime.onTermination { advisers.remove(handler) }
    handler(value)
  }
}

/** A property that may hold no value yet; advisers hear of values only. */
class OptProperty<T : Any>(initial: T? = null) : Property<T?>(initial) {
  val valueOrNull: T?
    get() = value

  /** Calls [handler] for the first value this property holds. */
  fun adviseOnce(lifetime: Lifetime, handler: (T) -> Unit) = (this as IPropertyView<T?>).adviseOnce(lifetime) { handler(it!!) }

  override fun advise(lifetime: Lifetime, handler: (T?) -> Unit) = super.advise(lifetime) { if (it != null) handler(it) }
}
