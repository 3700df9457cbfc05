package com.intellij.platform.split.connection.controlCenterTab.state

import kotlin.time.DurationUnit

/** A stored duration setting. */
class ConnectionConfigDurationStateProperty(var value: Long = 0L, var unit: DurationUnit) {
  override fun toString(): String = "$value $unit"
}
