package com.intellij.platform.split.connection.controlCenterTab.property

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** A duration setting as edited: its text [value] in [unit]. */
data class ConnectionConfigDurationValue(val value: String, val unit: DurationUnit) {
  /** The duration, or null when the text is not a whole non-negative number. */
  fun toKotlinDurationOrNull(): Duration? =
    value.trim().toLongOrNull()?.takeIf { it >= 0 }?.toDuration(unit)
}
