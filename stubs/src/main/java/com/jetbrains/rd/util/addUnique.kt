// Stand-in for the rd library: an element kept in a collection while a lifetime lasts.
package com.jetbrains.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime

fun <T> MutableCollection<T>.addUnique(lifetime: Lifetime, value: T) {
  if (!lifetime.isAlive) return
  check(value !in this) { "$value is already there" }
  add(value)
  lifetime.onTermination { remove(value) }
}
