// Stand-in for the host platform: project-window helpers; the stand-in has no project frame, so focusing is only logged.
package com.intellij.ide.impl

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project

open class ProjectUtilService(val project: Project) {
  open fun focusProjectWindow(stealFocusIfAppInactive: Boolean) {
    Logger.getInstance(ProjectUtilService::class.java).info("no frame to focus for $project")
  }
}
