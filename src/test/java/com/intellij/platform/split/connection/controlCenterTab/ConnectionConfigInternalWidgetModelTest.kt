/*
 * Checks the connection-configuration widget model that a project creates: how it formats ping
 * times read from a WireStateManager, how edited delays reach that manager and the
 * ConnectionConfigurationWidgetService state, and how wire statistics appear as text. Each test
 * registers a Wire over its own transport for the local client session before opening a temporary
 * project. It then reads the applied delay through stateManager.h_4() and the stored one through
 * the service.
 */
package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.idea.Main
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.components.service
import com.intellij.openapi.project.ProjectManager
import com.intellij.platform.split.connection.A.J.h.C
import com.intellij.platform.split.connection.A.J.h.Wire
import com.intellij.platform.split.connection.A.J.h.WireConnection
import com.intellij.platform.split.connection.A.J.h.WireStateManager
import com.intellij.platform.split.connection.A.J.h.WireTransport
import com.intellij.platform.split.connection.widget.WireStats
import com.intellij.platform.split.connection.widget.WireStatsRegistryService
import com.intellij.util.application
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.awt.EventQueue
import java.nio.file.Path
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit

class ConnectionConfigInternalWidgetModelTest {
  /**
   * JUnit creates a new instance for each test method, so each test starts with fresh pings and
   * delays.
   */
  private val stateManager = WireStateManager()
  private val transport = WireTransport(stateManager)

  /** Boots the application, gives the local client a wire, then opens [dir]; the project creates its widget model. */
  private fun openModel(dir: Path): ConnectionConfigInternalWidgetModelImpl {
    ApplicationImpl.boot()
    service<C>().register(ClientSessionsUtil.getCurrentSession(application).clientId, Wire(WireConnection(transport)))
    runBlocking { Main.start(listOf(dir.toString())) }
    val project = ProjectManager.getInstance().openProjects.single { it.basePath == dir.toString() }
    return project.getService(ConnectionConfigInternalWidgetModelImpl::class.java)
  }

  /**
   * An empty task run with invokeAndWait returns only after every UI event queued before it has
   * run.
   */
  private fun flushUi() = EventQueue.invokeAndWait {}

  @Test
  fun `the model formats pings, applies edited delays to the transport, stores them and shows wire stats`(@TempDir dir: Path) {
    stateManager.directPings.set(42)
    stateManager.uiPings.set(1500)
    val model = openModel(dir)
    // Direct pings show as whole milliseconds padded to four characters: 42 gives '  42 ms' and 7
    // gives '   7 ms'.
    assertEquals("  42 ms", model.pingsDirectProperty.value)
    // UI pings switch to seconds with one decimal, padded to five characters: 1500 gives '  1.5
    // s'. Building the expectation with String.format keeps it in the current locale's decimal
    // separator.
    assertEquals("${String.format("%.1f", 1.5).padStart(5)} s", model.pingUiProperty.value)
    stateManager.directPings.set(7)
    flushUi()
    assertEquals("   7 ms", model.pingsDirectProperty.value)
    assertEquals("Connecting", model.wireConnectionStateProperty.value)

    model.enabledProperty.set(true)
    assertTrue(service<ConnectionConfigurationWidgetService>().isEnabled)
    model.delayPingDirectProperty.value.set("300")
    // The transport is expected to get half the entered value: 300 ms applies as 150 ms, and
    // changing only the unit re-applies it as 150 s.
    assertEquals(150.milliseconds, stateManager.h_4().delay)
    model.delayPingDirectProperty.unit.set(DurationUnit.SECONDS)
    assertEquals(150.seconds, stateManager.h_4().delay)
    // The service keeps what was typed, 300 and SECONDS, not the halved delay.
    val stored = service<ConnectionConfigurationWidgetService>().state.delayPingDirect
    assertEquals(300L, stored.value)
    assertEquals(DurationUnit.SECONDS, stored.unit)

    service<WireStatsRegistryService>().register(WireStats("guest wire").apply { sentBytes.set(10) })
    // Stats reach the text asynchronously, so the test polls every 50 ms for up to five seconds
    // before asserting.
    val deadline = System.currentTimeMillis() + 5_000
    while (!model.transportSpeedStateProperty.value.contains("guest wire: sent 10 B") && System.currentTimeMillis() < deadline) {
      Thread.sleep(50)
    }
    assertTrue(model.transportSpeedStateProperty.value.contains("guest wire: sent 10 B, received 0 B"), model.transportSpeedStateProperty.value)
  }

  @Test
  fun `bad text, a disabled switch and a reset leave the transport alone or restore the defaults`(@TempDir dir: Path) {
    val model = openModel(dir)
    model.enabledProperty.set(true)
    model.delayPingDirectProperty.unit.set(DurationUnit.MILLISECONDS)
    model.delayPingDirectProperty.value.set("80")
    assertEquals(40.milliseconds, stateManager.h_4().delay)

    // A negative number and non-numeric text both leave in place the 40 ms applied from '80'.
    model.delayPingDirectProperty.value.set("-5")
    model.delayPingDirectProperty.value.set("soon")
    assertEquals(40.milliseconds, stateManager.h_4().delay)

    // Turning the switch off through the service shows in the model, and later edits no longer
    // reach the transport.
    service<ConnectionConfigurationWidgetService>().isEnabled = false
    assertEquals(false, model.enabledProperty.value)
    model.delayPingDirectProperty.value.set("500")
    assertEquals(40.milliseconds, stateManager.h_4().delay)

    model.delayPingUiProperty.value.set("20")
    // The reset covers the UI delay just edited as well as the direct one, and both stored values
    // return to 0.
    model.resetConfiguration()
    assertTrue(model.delayPingDirectProperty.isDefault && model.delayPingUiProperty.isDefault)
    val state = service<ConnectionConfigurationWidgetService>().state
    assertEquals(0L, state.delayPingDirect.value)
    assertEquals(0L, state.delayPingUi.value)
  }
}
