// Stand-in for the host platform: a settings state whose properties know their defaults.
package com.intellij.openapi.components

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class BaseState {
  private val properties = mutableListOf<StoredProperty<*>>()

  protected fun <T> property(defaultValue: T): StoredProperty<T> = StoredProperty(defaultValue)

  internal fun register(property: StoredProperty<*>) {
    properties.add(property)
  }

  @Suppress("FunctionName")
  fun __getProperties(): List<StoredProperty<*>> = properties.toList()
}

/** A stored value named after its property; a nested state is default when all its properties are. */
class StoredProperty<T>(private val defaultValue: T) : ReadWriteProperty<BaseState, T> {
  var name: String? = null
    private set
  private var value: T = defaultValue

  operator fun provideDelegate(thisRef: BaseState, property: KProperty<*>): StoredProperty<T> {
    name = property.name
    thisRef.register(this)
    return this
  }

  override fun getValue(thisRef: BaseState, property: KProperty<*>): T = value

  override fun setValue(thisRef: BaseState, property: KProperty<*>, value: T) {
    this.value = value
  }

  fun isEqualToDefault(): Boolean =
    (value as? BaseState)?.__getProperties()?.all { it.isEqualToDefault() } ?: (value == defaultValue)
}
