// Stand-in for the rd reactive library: a chain of lifetimes where starting the next ends the previous.
package com.jetbrains.rd.util.lifetime

/** Hands out nested lifetimes of [parent] one at a time: [next] terminates the current one first. */
class SequentialLifetimes(private val parent: Lifetime) {
  private var current: LifetimeDefinition? = null

  fun next(): LifetimeDefinition {
    terminateCurrent()
    val created = parent.createNested()
    synchronized(this) { current = created }
    return created
  }

  fun terminateCurrent() {
    val previous = synchronized(this) { current.also { current = null } }
    previous?.terminate()
  }
}
