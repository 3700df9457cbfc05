package com.intellij.cwm.licensing

import com.intellij.cwm.plugin.options.CodeWithMeSystemSettings
import com.intellij.cwm.plugin.options.LobbyServerConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

// Suspends until the settings publish a lobby server configuration
internal fun currentConfigFetcher(settings: CodeWithMeSystemSettings): suspend CoroutineScope.() -> LobbyServerConfiguration? = {
  settings.currentConfig.first { it != null }
}
