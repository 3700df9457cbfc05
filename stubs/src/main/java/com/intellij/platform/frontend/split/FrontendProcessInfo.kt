// Stand-in for the host platform: what kind of frontend process this is.
package com.intellij.platform.frontend.split

object FrontendProcessInfo {
  /** Whether this frontend only controls an unattended host (the `frontend.controller` property). */
  @JvmStatic
  fun isController(): Boolean = java.lang.Boolean.getBoolean("frontend.controller")
}
