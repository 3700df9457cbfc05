/*
 * A message-bus topic and listener for the widget's on/off switch. The service publishes only when
 * the value really changes.
 */
package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.util.messages.Topic

interface ConnectionConfigurationWidgetInternalListener {
  fun onStateChanged(state: Boolean)

  companion object {
    @JvmField
    val TOPIC: Topic<ConnectionConfigurationWidgetInternalListener> =
      Topic("connection widget state", ConnectionConfigurationWidgetInternalListener::class.java)
  }
}
