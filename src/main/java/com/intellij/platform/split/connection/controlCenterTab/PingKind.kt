package com.intellij.platform.split.connection.controlCenterTab

/** The pings the widget shows: over the transport, and through the UI thread. */
enum class PingKind(val description: String) {
  DIRECT("Direct"),
  UI("UI"),
}
