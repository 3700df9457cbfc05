// Stand-in for the rd reactive library: a property's value, or a default while it has none.
package com.jetbrains.rd.util.reactive

fun <T : Any> IPropertyView<T?>.valueOrDefault(default: T): T = value ?: default
