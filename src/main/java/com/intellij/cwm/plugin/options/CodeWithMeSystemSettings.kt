package com.intellij.cwm.plugin.options

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import java.net.URL

/** The lobby settings of the application; [currentConfig] emits the last configuration the settings published. */
class CodeWithMeSystemSettings {
  private val configs = MutableSharedFlow<LobbyServerConfiguration>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

  val currentConfig: Flow<LobbyServerConfiguration>
    get() = configs

  fun setLobbyUrlToPropertiesComponent(url: URL) {
    configs.tryEmit(LobbyServerConfiguration.Public(LobbyUrl(url.toString(), isEditable = true)))
  }

  companion object {
    /** The public lobby a fresh installation points at, until the user edits it. */
    const val DEFAULT_LOBBY_URL: String = "https://lobby.invalid"
  }
}
