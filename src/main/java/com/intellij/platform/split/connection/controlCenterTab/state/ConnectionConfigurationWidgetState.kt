/*
 * Stores the widget's settings as BaseState properties. The direct and UI ping delays are in
 * milliseconds and the three connection timings in seconds, each starting at 0. It also records
 * which panels start expanded.
 */
package com.intellij.platform.split.connection.controlCenterTab.state

import com.intellij.openapi.components.BaseState
import kotlin.time.DurationUnit

/** The stored settings of the connection widget, and which of its panels are expanded. */
class ConnectionConfigurationWidgetState : BaseState() {
  /**
   * These duration entries are vals holding nested states, so edits change their value and unit
   * rather than replacing them.
   */
  val delayPingDirect by property(ConnectionConfigDurationStateProperty(DurationUnit.MILLISECONDS))
  val delayPingUi by property(ConnectionConfigDurationStateProperty(DurationUnit.MILLISECONDS))
  val connectionIdleTimeout by property(ConnectionConfigDurationStateProperty(DurationUnit.SECONDS))
  val pingsInterval by property(ConnectionConfigDurationStateProperty(DurationUnit.SECONDS))
  val transportLifetimeTerminationDelay by property(ConnectionConfigDurationStateProperty(DurationUnit.SECONDS))
  var pingPanelExpanded by property(true)
  var connectionStatePanelExpanded by property(true)
  var connectionConfigPanelExpanded by property(false)
}
