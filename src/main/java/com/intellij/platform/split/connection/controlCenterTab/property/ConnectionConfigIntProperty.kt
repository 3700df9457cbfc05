/*
 * Holds a whole-number setting as text and compares and resets it against the default written as
 * text.
 */
package com.intellij.platform.split.connection.controlCenterTab.property

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

/** A whole-number setting shown with [suffix], [defaultValue] by default. */
class ConnectionConfigIntProperty(name: String, val suffix: String, private val defaultValue: Int) :
  ConnectionConfigProperty<Int?>(name) {
  override val value: IProperty<String> = Property(defaultValue.toString())

  override val isDefault: Boolean
    get() = value.value == defaultValue.toString()

  override fun reset() {
    value.set(defaultValue.toString())
  }

  override fun subscribeOnChange(lifetime: Lifetime, handler: (Int?) -> Unit) {
    var subscribed = false
    // Text that does not parse after trimming, such as "12a" or a blank, reaches the handler as
    // null. The flag skips the calls made while subscribing.
    value.advise(lifetime) { if (subscribed) handler(it.trim().toIntOrNull()) }
    subscribed = true
  }
}
