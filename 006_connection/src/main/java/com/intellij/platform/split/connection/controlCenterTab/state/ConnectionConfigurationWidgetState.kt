package com.intellij.platform.split.connection.controlCenterTab.state

import kotlin.time.DurationUnit

/** The stored settings of the connection widget. */
class ConnectionConfigurationWidgetState {
  val delayPingDirect = ConnectionConfigDurationStateProperty(unit = DurationUnit.MILLISECONDS)
  val delayPingUi = ConnectionConfigDurationStateProperty(unit = DurationUnit.MILLISECONDS)
  val connectionIdleTimeout = ConnectionConfigDurationStateProperty(unit = DurationUnit.SECONDS)
  val pingsInterval = ConnectionConfigDurationStateProperty(unit = DurationUnit.SECONDS)
  val transportLifetimeTerminationDelay = ConnectionConfigDurationStateProperty(unit = DurationUnit.SECONDS)
}
