/*
 * Routes a focus-window request by the current client's project session: a remote session gets it
 * as an event fired on its project view model, a local or missing session uses the base behaviour,
 * and a null client marker skips both.
 */
package com.jetbrains.rdserver.ide

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.impl.ProjectUtilService
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.projectViewModel
import com.jetbrains.rdserver.core.protocolModel

public class BackendProjectUtilService(project: Project) : ProjectUtilService(project) {
  public override fun focusProjectWindow(stealFocusIfAppInactive: Boolean) {
    val isJetBrainsClient = BackendSplitComponentApi.getClientMarker()
    // The session is looked up by ClientId.current, so the outcome depends on the client context
    // of the caller.
    val clientProjectSession = ClientSessionsManager.getProjectSession(project, ClientId.current)
    if (isJetBrainsClient == null) {
      return
    }
    if (clientProjectSession != null) {
      if (!clientProjectSession.isLocal) {
        val projectViewModel = clientProjectSession.protocolModel.projectViewModel
        projectViewModel.focusProjectWindow.fire(stealFocusIfAppInactive)
        return
      }
    }
    super<ProjectUtilService>.focusProjectWindow(stealFocusIfAppInactive)
  }
}
