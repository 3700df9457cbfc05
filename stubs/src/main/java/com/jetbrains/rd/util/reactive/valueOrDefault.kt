// Stand-in for the rd reactive library: the value of an optional property, or a default while it has none.
package com.jetbrains.rd.util.reactive

fun <T : Any> OptProperty<T>.valueOrDefault(default: T): T = valueOrNull ?: default
