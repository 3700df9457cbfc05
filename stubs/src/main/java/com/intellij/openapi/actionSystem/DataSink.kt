// Stand-in for the host platform: where a data provider puts its data, now or computed on request.
package com.intellij.openapi.actionSystem

interface DataSink {
  operator fun <T : Any> set(key: DataKey<T>, data: T?)

  fun <T : Any> lazy(key: DataKey<T>, data: () -> T?)

  /** The key is answered with null, and no later provider is asked. */
  fun <T : Any> lazyNull(key: DataKey<T>)
}
