package com.intellij.platform.split.connection.controlCenterTab.property

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlin.time.DurationUnit

object ConnectionPropertyFactory {
  /** A duration setting named [property] that calls [onPropertyValueChanged] with each change while [lifetime] lasts. */
  fun createDurationProperty(
    lifetime: Lifetime,
    property: String,
    defaultUnit: DurationUnit = DurationUnit.SECONDS,
    onPropertyValueChanged: (ConnectionConfigDurationValue) -> Unit,
  ): ConnectionConfigDurationProperty =
    ConnectionConfigDurationProperty(property, defaultUnit).also { it.subscribeOnChange(lifetime, onPropertyValueChanged) }
}
