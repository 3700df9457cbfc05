/*
 * Tests backend IDE behaviour for split mode: the host product code, and whether opening or
 * focusing a project reaches a client's protocol. Each case boots the application and registers
 * client sessions under the shared sessions disposable. The split-mode marker set through
 * BackendSplitComponentApi decides whether anything is sent to a client. tearDown disposes the
 * sessions and clears the marker, so state from one case does not carry into the next.
 */
package com.jetbrains.rdserver.ide

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.RecentProjectsManager
import com.intellij.idea.Main
import com.intellij.ide.impl.ProjectUtilService
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.project.impl.ProjectManagerImpl
import com.intellij.openapi.util.Disposer
import com.jetbrains.codeWithMe.model.projectViewModel
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.solutionModel
import com.jetbrains.rd.platform.codeWithMe.rpc.HostIdeInfoApi
import com.jetbrains.rd.platform.rdProjectId
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.core.BackendClientAppSession
import com.jetbrains.rdserver.core.BackendClientProjectSession
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path

class BackendIdeTest {
  /**
   * Parent of the sessions the cases register; disposing it in tearDown ends them all at once.
   */
  private val sessions = Disposer.newDisposable()

  @AfterEach
  fun tearDown() {
    Disposer.dispose(sessions)
    // The marker is global, so it is reset after each case; otherwise a case that sets it would
    // change the outcome of later cases that expect no marker.
    BackendSplitComponentApi.setClientMarker(null)
  }

  /**
   * Boots the application and opens dir as a project, blocking until the open finishes.
   */
  private fun openProject(dir: Path) = runBlocking {
    ApplicationImpl.boot()
    (ProjectManager.getInstance() as ProjectManagerImpl).openProject(dir)
  }

  /**
   * Publishes the last-projects-reopened event for project on the application message bus, as its
   * listeners would receive it after a reopen.
   */
  private fun reopened(project: com.intellij.openapi.project.Project) =
    ApplicationManager.getApplication().messageBus.syncPublisher(RecentProjectsManager.LastProjectsListener.TOPIC).lastProjectsReopened(project)

  @Test
  fun `host product code comes from the build`() {
    ApplicationImpl.boot()
    val api = ApplicationManager.getApplication().getService(HostIdeInfoApi::class.java)
    // With no build-number property the product code is expected to be "SN"; with "QA-253.17" it
    // is expected to be "QA", the prefix of that build number.
    assertEquals("SN", runBlocking { api.getHostProductCode() })
    System.setProperty("idea.build.number", "QA-253.17")
    try {
      assertEquals("QA", runBlocking { api.getHostProductCode() })
    }
    finally {
      // Cleared in finally so the property cannot carry into other cases when the assertion above
      // fails.
      System.clearProperty("idea.build.number")
    }
  }

  @Test
  fun `the project the start opens is focused on the split-mode controller client`(@TempDir dir: Path, @TempDir other: Path) {
    val protocol = Protocol("controller")
    ApplicationImpl.boot()
    // The third argument true makes this app session the controller, and protocol is the one whose
    // solution model is checked below.
    ClientSessionsManager.registerSession(sessions, BackendClientAppSession(ClientId("c1"), protocol, true))

    runBlocking { Main.start(listOf(dir.toString())) }
    // Without the marker the started project is not focused on the controller, so the focus
    // property stays null.
    assertNull(protocol.solutionModel.focusProjectWindow.value, "no marker: not the split-mode client")

    BackendSplitComponentApi.setClientMarker(Any())
    runBlocking { Main.start(listOf(other.toString())) }
    // Finds the second project by its base path, since the project from the first start stays open
    // as well.
    val project = ProjectManager.getInstance().openProjects.single { it.basePath == other.toString() }
    assertEquals(project.rdProjectId, protocol.solutionModel.focusProjectWindow.value)
  }

  @Test
  fun `reopened project with no marker and no protocol does nothing`(@TempDir dir: Path) {
    val project = openProject(dir)
    ClientSessionsManager.registerSession(sessions, BackendClientAppSession(ClientId("c2"), null, true))
    // The case passes if neither call throws: the session has a null protocol, and the second call
    // runs with the marker set.
    reopened(project)
    BackendSplitComponentApi.setClientMarker(Any())
    reopened(project)
  }

  @Test
  fun `focusing the project window asks the current remote client`(@TempDir dir: Path) {
    val project = openProject(dir)
    // false: this client is not the controller.
    val appSession = BackendClientAppSession(ClientId("c3"), Protocol("c3"), false)
    val projectSession = BackendClientProjectSession(appSession, project)
    ClientSessionsManager.registerSession(sessions, projectSession)
    val fired = mutableListOf<Boolean>()
    // Records each value the host sends on the client's project view model.
    projectSession.protocolModel.projectViewModel.focusProjectWindow.advise(Lifetime.Eternal) { fired.add(it) }
    val service = project.getService(ProjectUtilService::class.java)

    ClientId.withClientId(ClientId("c3")) { service.focusProjectWindow(true) }
    // Without the marker, a call made as c3 sends nothing.
    assertEquals(emptyList<Boolean>(), fired, "no marker: nothing is sent")

    BackendSplitComponentApi.setClientMarker(Any())
    ClientId.withClientId(ClientId("c3")) { service.focusProjectWindow(true) }
    // This call runs as the local client, so it is expected not to reach c3's model; only the true
    // from the call made as c3 arrives.
    service.focusProjectWindow(false)
    assertEquals(listOf(true), fired, "the local client's call stays on the host")
  }
}
