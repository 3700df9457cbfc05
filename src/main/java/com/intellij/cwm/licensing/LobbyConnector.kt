/*
 * Resolves the project's lobby URI once, from whichever source completes the shared future first:
 * a direct connect(host, port) call or a Public configuration read from the settings. Later
 * sources are ignored, because a CompletableFuture completes only once. connect also launches an
 * address-handling coroutine bound to a lifetime that dispose terminates.
 */
package com.intellij.cwm.licensing

import com.intellij.cwm.plugin.options.CodeWithMeSystemSettings
import com.intellij.cwm.plugin.options.LobbyServerConfiguration
import com.intellij.openapi.Disposable
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.net.InetSocketAddress
import java.net.URI
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionStage

/** The project's way to the lobby: [uri] is the lobby the project's sessions use, from a direct address or the published settings. */
class LobbyConnector(private val scope: CoroutineScope) : Disposable {
  private val lifetime = LifetimeDefinition()
  private val lobbyUri = CompletableFuture<URI>()

  val uri: CompletionStage<URI>
    get() = lobbyUri

  init {
    scope.launch {
      val config = currentConfigFetcher(service<CodeWithMeSystemSettings>())()
      if (config is LobbyServerConfiguration.Public && lobbyUri.complete(URI(config.url.serverURL))) {
        log.info("lobby from the settings: ${config.url.serverURL}")
      }
    }
  }

  fun connect(host: String, port: Int) {
    val address = InetSocketAddress(host, port)
    log.info("lobby at $host:$port")
    // Returns false if the settings won first, but the address handler below is launched either
    // way.
    lobbyUri.complete(URI("tcp", null, host, port, null, null, null))
    scope.launch { lobbyAddressHandler(lifetime, address) }
  }

  override fun dispose() {
    lifetime.terminate()
  }

  companion object {
    @JvmStatic
    fun getInstance(project: Project): LobbyConnector = project.service()
  }
}
