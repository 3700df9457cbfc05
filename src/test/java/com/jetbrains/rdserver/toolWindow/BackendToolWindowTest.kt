/*
 * Tests one client's tool window in BackendServerToolWindowManager. The window belongs to that
 * client, stays in step with the client's protocol model in both directions, and ends with the
 * client's session. The case starts the IDE and registers one client's project session. It takes
 * the Terminal entry from that session's tool windows model and the matching window looked up as
 * that client, then changes each side and checks the other.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.idea.Main
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowAnchor
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.ui.content.Content
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.ide.model.uiautomation.toolWindowsModel
import com.jetbrains.rdserver.core.BackendClientAppSession
import com.jetbrains.rdserver.core.BackendClientProjectSession
import com.jetbrains.rdserver.core.protocolModel
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path

class BackendToolWindowTest {
  /** The factory of the tool window `Terminal` that the test descriptor declares at the bottom. */
  private class Terminal : ToolWindowFactory {
    /**
     * Adds one content named "Shell 1", which the window's title is expected to come from.
     */
    override fun createToolWindowContent(project: Project, toolWindow: ToolWindow) =
      toolWindow.contentManager.addContent(object : Content { override fun getDisplayName() = "Shell 1" })
  }

  /**
   * Parent of the registered session; disposing it is expected to dispose the client's tool
   * windows too.
   */
  private val sessions = Disposer.newDisposable()

  @AfterEach
  fun tearDown() = Disposer.dispose(sessions)

  @Test
  fun `a client's declared tool window follows its model and shows, hides and activates through the manager`(@TempDir dir: Path) {
    runBlocking { Main.start(listOf(dir.toString())) }
    val project = ProjectManager.getInstance().openProjects.single { it.basePath == dir.toString() }
    val manager = ToolWindowManager.getInstance(project) as BackendServerToolWindowManager
    val client = ClientId("tw")
    val session = BackendClientProjectSession(BackendClientAppSession(client, null, false), project)
    ClientSessionsManager.registerSession(sessions, session)
    // The model entry is read before the window is ever requested, so it must exist once the
    // session is registered.
    val model = session.protocolModel.toolWindowsModel.toolWindows["Terminal"]!!
    val toolWindow = ClientId.withClientId(client) { manager.getToolWindow("Terminal") }!!

    assertEquals(ToolWindowAnchor.BOTTOM, toolWindow.anchor)
    // Setting the model's title changes the stripe title but not the window title.
    model.title.text.set("Console")
    assertEquals("Console", toolWindow.stripeTitle)
    assertEquals("Shell 1", toolWindow.title, "the title is the selected content's, made by the factory")
    assertFalse(toolWindow.isVisible)

    toolWindow.show(null)
    // Showing the window on the host sets the model state to Visible.
    assertEquals(BeToolWindowState.Visible, model.state.value)
    assertTrue(toolWindow.isVisible)
    assertFalse(toolWindow.isActive)
    toolWindow.activate(null, true, false)
    assertTrue(toolWindow.isActive)
    // The client hiding the window through its model hides it and also ends its activation.
    model.state.set(BeToolWindowState.Hidden)
    assertFalse(toolWindow.isVisible, "the client hid it")
    assertFalse(toolWindow.isActive)

    toolWindow.show(null)
    // show followed by hide leaves the model Hidden.
    toolWindow.hide(null)
    assertEquals(BeToolWindowState.Hidden, model.state.value)
    toolWindow.show(null)
    // setAvailable(false) is called outside the client's context and still hides the client's
    // window.
    toolWindow.setAvailable(false)
    assertEquals(BeToolWindowState.Hidden, model.state.value, "made unavailable outside the client's context, it hides the client's window")

    assertSame(toolWindow, ClientId.withClientId(client) { manager.getToolWindow("Terminal") })
    // Looked up as the local client, the name gives null.
    assertNull(manager.getToolWindow("Terminal"), "the local client has its own tool windows")
    // Ending the session disposes the window, and the client no longer finds it.
    Disposer.dispose(sessions)
    assertTrue(toolWindow.isDisposed, "the client's tool windows end with its session")
    assertNull(ClientId.withClientId(client) { manager.getToolWindow("Terminal") })
  }
}
