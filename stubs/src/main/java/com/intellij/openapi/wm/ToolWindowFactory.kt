// Stand-in for the host platform: makes the content of a tool window and decides whether it is available.
package com.intellij.openapi.wm

import com.intellij.openapi.project.Project

interface ToolWindowFactory {
  fun shouldBeAvailable(project: Project): Boolean = true

  fun init(toolWindow: ToolWindow) {
  }

  /** Runs while the tool window lives, for work that follows the project. */
  suspend fun manage(toolWindow: ToolWindow, toolWindowManager: ToolWindowManager) {
  }

  fun createToolWindowContent(project: Project, toolWindow: ToolWindow)
}
