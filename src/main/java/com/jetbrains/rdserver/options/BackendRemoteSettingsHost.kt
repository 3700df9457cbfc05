package com.jetbrains.rdserver.options

import com.intellij.openapi.util.Key

/** Hosts the settings dialog shown to a client. */
object BackendRemoteSettingsHost {
  /** Client property of the root pane of the window that hosts the settings; true there. */
  @JvmField
  val SETTINGS_HOST_WINDOW_KEY: Key<Boolean> = Key.create("BackendRemoteSettingsHost.settingsHostWindow")
}
