// Stand-in for the rd reactive library: a map that tells its viewers of each entry added and ends the entry's lifetime when it goes.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.AbstractMap.SimpleImmutableEntry
import java.util.concurrent.CopyOnWriteArrayList

interface IViewableMap<K : Any, V : Any> : MutableMap<K, V> {
  /** Calls [handler] for each entry, now and when added, with a lifetime that ends when the entry is removed or replaced. */
  fun view(lifetime: Lifetime, handler: (Lifetime, Map.Entry<K, V>) -> Unit)

  fun view(lifetime: Lifetime, handler: (Lifetime, K, V) -> Unit) = view(lifetime) { entryLifetime, entry: Map.Entry<K, V> ->
    handler(entryLifetime, entry.key, entry.value)
  }

  /** Calls [handler] with each entry added (now and later) and again when it is removed, while [lifetime] lives. */
  fun adviseAddRemove(lifetime: Lifetime, handler: (AddRemove, K, V) -> Unit) = view(lifetime) { entryLifetime, key, value ->
    handler(AddRemove.Add, key, value)
    entryLifetime.onTermination { if (lifetime.isAlive) handler(AddRemove.Remove, key, value) }
  }
}

class ViewableMap<K : Any, V : Any> private constructor(private val map: LinkedHashMap<K, V>) :
  IViewableMap<K, V>, MutableMap<K, V> by map {
  constructor() : this(LinkedHashMap())

  private val viewers = CopyOnWriteArrayList<(K, V) -> Unit>()
  private val entryLifetimes = HashMap<K, MutableList<LifetimeDefinition>>()

  override fun view(lifetime: Lifetime, handler: (Lifetime, Map.Entry<K, V>) -> Unit) {
    if (!lifetime.isAlive) return
    val viewer: (K, V) -> Unit = { k, v ->
      val entryLifetime = lifetime.createNested()
      synchronized(entryLifetimes) { entryLifetimes.getOrPut(k) { ArrayList() }.add(entryLifetime) }
      handler(entryLifetime, SimpleImmutableEntry(k, v))
    }
    viewers.add(viewer)
    lifetime.onTermination { viewers.remove(viewer) }
    synchronized(map) { map.entries.map { it.key to it.value } }.forEach { (k, v) -> viewer(k, v) }
  }

  private fun endEntry(key: K) {
    synchronized(entryLifetimes) { entryLifetimes.remove(key) }?.asReversed()?.forEach { it.terminate() }
  }

  override fun put(key: K, value: V): V? {
    val old = synchronized(map) { map.put(key, value) }
    if (old == value) return old
    if (old != null) endEntry(key)
    viewers.forEach { it(key, value) }
    return old
  }

  override fun putAll(from: Map<out K, V>) = from.forEach { (k, v) -> put(k, v) }

  override fun remove(key: K): V? {
    val old = synchronized(map) { map.remove(key) } ?: return null
    endEntry(key)
    return old
  }

  override fun clear() = synchronized(map) { map.keys.toList() }.forEach { remove(it) }

  override fun toString(): String = map.toString()
}
