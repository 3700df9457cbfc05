// Stand-in for the rd reactive library: a lifetime that lasts while a block runs.
package com.jetbrains.rd.util.lifetime

inline fun <T> Lifetime.Companion.using(block: (Lifetime) -> T): T {
  val definition = LifetimeDefinition()
  try {
    return block(definition)
  } finally {
    definition.terminate()
  }
}
