// Stand-in for the host platform: how an action is shown (text, description, enabled and visible flags, client properties).
package com.intellij.openapi.actionSystem

import com.intellij.openapi.util.Key

class Presentation(var text: String? = null) {
  var description: String? = null
  var isEnabled: Boolean = true
  var isVisible: Boolean = true
  val isEnabledAndVisible: Boolean
    get() = isEnabled && isVisible
  private val clientProperties = HashMap<Key<*>, Any?>()

  @Suppress("UNCHECKED_CAST")
  fun <T> getClientProperty(key: Key<T>): T? = clientProperties[key] as T?

  fun <T> putClientProperty(key: Key<T>, value: T?) {
    clientProperties[key] = value
  }

  /**
   * The copy has no icon, unlike the platform's.
   */
  fun clone(): Presentation = Presentation(text).also {
    it.description = description
    it.isEnabled = isEnabled
    it.isVisible = isVisible
    it.clientProperties.putAll(clientProperties)
  }

  private val propertyListeners = java.util.concurrent.CopyOnWriteArrayList<java.beans.PropertyChangeListener>()

  var icon: javax.swing.Icon? = null
    set(value) {
      val old = field
      field = value
      propertyListeners.forEach { it.propertyChange(java.beans.PropertyChangeEvent(this, "icon", old, value)) }
    }

  /**
   * Only icon changes are reported; the platform reports text, enabled and visible too.
   */
  fun addPropertyChangeListener(listener: java.beans.PropertyChangeListener) {
    propertyListeners.add(listener)
  }
}
