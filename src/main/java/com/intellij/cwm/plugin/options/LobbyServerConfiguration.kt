package com.intellij.cwm.plugin.options

/** Where session links are made: no lobby, not known yet, an enterprise server, or a public lobby at [url]. */
sealed class LobbyServerConfiguration(val isResolved: Boolean) {
  object Disabled : LobbyServerConfiguration(true)

  object Loading : LobbyServerConfiguration(false)

  class Enterprise : LobbyServerConfiguration(true)

  class Public(val url: LobbyUrl) : LobbyServerConfiguration(true)
}

/** A lobby server address; [isEditable] when the user may change it. */
class LobbyUrl(val serverURL: String, val isEditable: Boolean)
