// Stand-in for the rd reactive library: copying a property or a map into another while a lifetime lasts.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

fun <T> IPropertyView<T>.flowInto(lifetime: Lifetime, target: IProperty<in T>) {
  advise(lifetime) { target.set(it) }
}

/** Puts [transform] of each entry of [source] into [target], and removes it when the entry goes. */
fun <K : Any, V : Any, R : Any> flowInto(source: IViewableMap<K, V>, lifetime: Lifetime, target: MutableMap<K, R>, transform: (V) -> R) {
  source.view(lifetime) { entryLifetime, entry ->
    target[entry.key] = transform(entry.value)
    entryLifetime.onTermination { target.remove(entry.key) }
  }
}
