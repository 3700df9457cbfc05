// Stand-in for the rd reactive library: runs an action each time a flag becomes false, for as long as it stays false.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

fun IPropertyView<Boolean>.whenFalse(lifetime: Lifetime, action: (Lifetime) -> Unit) {
  var whileFalse: LifetimeDefinition? = null
  advise(lifetime) { value ->
    whileFalse?.terminate()
    whileFalse = if (value) null else lifetime.createNested().also(action)
  }
}
