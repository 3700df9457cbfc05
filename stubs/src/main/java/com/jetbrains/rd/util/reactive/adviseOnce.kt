// Stand-in for the rd reactive library: advising for the first value only.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

private fun <T> once(lifetime: Lifetime, advise: (Lifetime, (T) -> Unit) -> Unit, handler: (T) -> Unit) {
  val once = lifetime.createNested()
  advise(once) { value ->
    if (once.isAlive) {
      once.terminate()
      handler(value)
    }
  }
}

fun <T> ISource<T>.adviseOnce(lifetime: Lifetime, handler: (T) -> Unit) = once(lifetime, ::advise, handler)

fun <T> IPropertyView<T>.adviseOnce(lifetime: Lifetime, handler: (T) -> Unit) = once(lifetime, ::advise, handler)
