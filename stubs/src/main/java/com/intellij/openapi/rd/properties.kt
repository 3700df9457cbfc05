// Stand-in for the host platform: rd properties mirrored for the UI.
package com.intellij.openapi.rd

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import java.awt.EventQueue

/** A property holding [transform] of this one's value; later values reach it on the event thread. */
fun <T, R> IPropertyView<T>.mapIntoUiProperty(lifetime: Lifetime, transform: (T) -> R): IPropertyView<R> {
  val result = Property(transform(value))
  advise(lifetime) { v ->
    if (EventQueue.isDispatchThread()) result.set(transform(v)) else EventQueue.invokeLater { if (lifetime.isAlive) result.set(transform(v)) }
  }
  return result
}
