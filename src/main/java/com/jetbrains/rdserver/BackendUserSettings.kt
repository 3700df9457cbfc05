package com.jetbrains.rdserver

object BackendUserSettings {
  /** The host user's display name: the `cwm.host.user.name` property, else the system user. */
  val hostUserName: String
    get() = System.getProperty("cwm.host.user.name") ?: System.getProperty("user.name") ?: "Host"
}
