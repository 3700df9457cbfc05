/*
 * When recent projects are reopened, sets the active project's id on the solution model's
 * focusProjectWindow property over the controller session's protocol. It does nothing unless a
 * client marker, a controller session and its protocol all exist.
 */
package com.jetbrains.rdserver.ide

import com.intellij.ide.RecentProjectsManager
import com.intellij.openapi.project.Project
import com.intellij.util.application
import com.jetbrains.rd.ide.model.solutionModel
import com.jetbrains.rd.platform.rdProjectId
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.unattendedHost.controllerSessionOrNull

public class BackendLastProjectsListener : RecentProjectsManager.LastProjectsListener {
  public override fun lastProjectsReopened(activeProject: Project) {
    val isJetBrainsClient = BackendSplitComponentApi.getClientMarker()
    // Any missing link in the session, protocol, model and handler chain ends the call silently,
    // with no fallback.
    val backendSession = application.controllerSessionOrNull ?: return
    val protocol = backendSession.protocol
    if (isJetBrainsClient == null || protocol == null) {
      return
    }
    val solutionModel = protocol!!.solutionModel ?: return
    val focusProjectWindowHandler = solutionModel.focusProjectWindow ?: return
    focusProjectWindowHandler.set(activeProject.rdProjectId)
  }
}
