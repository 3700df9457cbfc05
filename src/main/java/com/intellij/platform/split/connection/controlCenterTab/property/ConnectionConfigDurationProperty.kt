/*
 * Holds a duration setting as reactive text plus a reactive unit. It counts as default only when
 * both match their defaults, and reset restores both.
 */
package com.intellij.platform.split.connection.controlCenterTab.property

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import kotlin.time.DurationUnit

/** A duration setting: a number and its [unit], "0" in [defaultUnit] by default. */
class ConnectionConfigDurationProperty(name: String, private val defaultUnit: DurationUnit) :
  ConnectionConfigProperty<ConnectionConfigDurationValue>(name) {
  override val value: IProperty<String> = Property(DEFAULT_VALUE)

  val unit: IProperty<DurationUnit> = Property(defaultUnit)

  override val isDefault: Boolean
    get() = value.value == DEFAULT_VALUE && unit.value == defaultUnit

  override fun reset() {
    value.set(DEFAULT_VALUE)
    unit.set(defaultUnit)
  }

  override fun subscribeOnChange(lifetime: Lifetime, handler: (ConnectionConfigDurationValue) -> Unit) {
    // The flag keeps the calls that advise makes while subscribing from reaching the handler.
    // After that, a change to either the text or the unit reports both together.
    var subscribed = false
    val onChange = { _: Any? -> if (subscribed) handler(ConnectionConfigDurationValue(value.value, unit.value)) }
    value.advise(lifetime, onChange)
    unit.advise(lifetime, onChange)
    subscribed = true
  }

  private companion object {
    const val DEFAULT_VALUE = "0"
  }
}
