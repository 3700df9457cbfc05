package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.project.impl.ProjectManagerImpl
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowAnchor
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.ui.content.Content
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowPosition
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.ide.model.uiautomation.BeToolWindowTitle
import com.jetbrains.rdserver.core.BackendClientAppSession
import com.jetbrains.rdserver.core.BackendClientProjectSession
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path

class BackendToolWindowTest {
  private class Terminal : ToolWindowFactory {
    override fun createToolWindowContent(project: Project, toolWindow: ToolWindow) =
      toolWindow.contentManager.addContent(object : Content { override fun getDisplayName() = "Shell 1" })
  }

  @Test
  fun `a client's tool window follows its model and shows, hides and activates through the manager`(@TempDir dir: Path) {
    val project = runBlocking { ApplicationImpl.boot(); (ProjectManager.getInstance() as ProjectManagerImpl).openProject(dir) }
    val manager = ToolWindowManager.getInstance(project) as BackendServerToolWindowManager
    val client = ClientId("tw")
    val session = BackendClientProjectSession(BackendClientAppSession(client, null, false), project)
    val model = BeToolWindow(BeToolWindowTitle("Terminal"), BeToolWindowPosition.Bottom)
    val toolWindow = manager.registerToolWindow(session, "Terminal", model, Terminal())

    assertEquals(ToolWindowAnchor.BOTTOM, toolWindow.anchor)
    model.title.text.set("Console")
    assertEquals("Console", toolWindow.stripeTitle)
    assertEquals("Shell 1", toolWindow.title, "the title is the selected content's, made by the factory")
    assertFalse(toolWindow.isVisible)

    toolWindow.show(null)
    assertEquals(BeToolWindowState.Visible, model.state.value)
    assertTrue(toolWindow.isVisible)
    assertFalse(toolWindow.isActive)
    toolWindow.activate(null, true, false)
    assertTrue(toolWindow.isActive)
    model.state.set(BeToolWindowState.Hidden)
    assertFalse(toolWindow.isVisible, "the client hid it")
    assertFalse(toolWindow.isActive)

    toolWindow.show(null)
    toolWindow.hide(null)
    assertEquals(BeToolWindowState.Hidden, model.state.value)

    assertSame(toolWindow, ClientId.withClientId(client) { manager.getToolWindow("Terminal") })
    assertNull(manager.getToolWindow("Terminal"), "the local client has its own tool windows")
    toolWindow.remove()
    assertTrue(toolWindow.isDisposed)
    assertNull(ClientId.withClientId(client) { manager.getToolWindow("Terminal") })
  }
}
