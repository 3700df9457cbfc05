// Stand-in for the rd reactive library: a protocol, here one in-process end that holds its models; no wire.
package com.jetbrains.rd.framework

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

interface IProtocol {
  val name: String

  /** The model of [modelClass] on this protocol, created by [create] on first use. */
  fun <T : Any> getOrCreateExtension(modelClass: KClass<T>, create: () -> T): T
}

class Protocol(override val name: String) : IProtocol {
  private val extensions = ConcurrentHashMap<KClass<*>, Any>()

  @Suppress("UNCHECKED_CAST")
  override fun <T : Any> getOrCreateExtension(modelClass: KClass<T>, create: () -> T): T =
    extensions.computeIfAbsent(modelClass) { create() } as T

  override fun toString() = "Protocol($name)"
}
