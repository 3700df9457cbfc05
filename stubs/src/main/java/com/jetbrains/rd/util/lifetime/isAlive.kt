// Stand-in for the rd reactive library: whether a lifetime lasts, as an importable extension (the member answers first).
package com.jetbrains.rd.util.lifetime

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
val Lifetime.isAlive: Boolean
  get() = this.isAlive
