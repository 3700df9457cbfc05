/*
 * Starts the IDE on a temporary project and checks two things: that currentConfigFetcher waits
 * until a lobby URL is published and then yields the latest one, and that the project's
 * LobbyConnector resolves its URI from the published URLs.
 */
package com.intellij.cwm.licensing

import com.intellij.cwm.plugin.options.CodeWithMeSystemSettings
import com.intellij.cwm.plugin.options.LobbyServerConfiguration
import com.intellij.idea.Main
import com.intellij.openapi.components.service
import com.intellij.openapi.project.ProjectManager
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.net.URI
import java.net.URL
import java.nio.file.Path
import java.util.concurrent.TimeUnit

class LobbyConnectorTest {
  @Test
  fun `the fetcher waits for published settings and the connector takes its lobby from them`(@TempDir dir: Path) {
    runBlocking { Main.start(listOf(dir.toString())) }
    val project = ProjectManager.getInstance().openProjects.single { it.basePath == dir.toString() }
    val connector = LobbyConnector.getInstance(project)
    val settings = service<CodeWithMeSystemSettings>()
    runBlocking {
      // Run with async so the test can see the fetcher still suspended before any URL is set;
      // yield lets it start and reach its wait.
      val fetched = async { currentConfigFetcher(settings)(this) }
      yield()
      assertFalse(fetched.isCompleted)
      // Two writes follow in a row, and both the fetcher's result and currentConfig are expected
      // to hold the second.
      settings.setLobbyUrlToPropertiesComponent(URL("https://first.example.org"))
      settings.setLobbyUrlToPropertiesComponent(URL("https://lobby.example.org"))
      assertEquals("https://lobby.example.org", (fetched.await() as LobbyServerConfiguration.Public).url.serverURL)
      assertEquals("https://lobby.example.org", (settings.currentConfig.first() as LobbyServerConfiguration.Public).url.serverURL)
    }
    // The connector may have read either write, so both URLs pass; the 10-second timeout fails the
    // test instead of letting it hang.
    val uri = connector.uri.toCompletableFuture().get(10, TimeUnit.SECONDS)
    assertTrue(uri == URI("https://first.example.org") || uri == URI("https://lobby.example.org"), uri.toString())
  }

}
