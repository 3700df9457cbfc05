package com.intellij.platform.split.connection.controlCenterTab.state

import com.intellij.openapi.components.BaseState
import kotlin.time.DurationUnit

/** A stored duration setting: 0 in [defaultUnit] by default. */
class ConnectionConfigDurationStateProperty(defaultUnit: DurationUnit) : BaseState() {
  var value: Long by property(0L)
  var unit: DurationUnit by property(defaultUnit)

  override fun toString(): String = "$value $unit"
}
