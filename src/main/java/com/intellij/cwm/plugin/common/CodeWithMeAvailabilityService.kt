package com.intellij.cwm.plugin.common

object CodeWithMeAvailabilityService {
  /** Collaboration sessions are available unless the `cwm.disabled` property is set. */
  @JvmStatic
  fun isAvailable(): Boolean = !java.lang.Boolean.getBoolean("cwm.disabled")
}
