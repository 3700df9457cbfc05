package com.jetbrains.thinclient.projectView

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdProjectViewNavigateRequest
import com.jetbrains.rd.ide.model.RdProjectViewPaneModel
import com.jetbrains.rd.util.lifetime.Lifetime

/** Joins a project view pane of the backend, for as long as [lifetime] lasts, to the client's project. */
class ThinClientProjectViewPaneBinding(val project: Project, val lifetime: Lifetime, val model: RdProjectViewPaneModel) {
  /** Asks the backend to open the nodes. */
  fun navigate(ids: List<Int>, requestFocus: Boolean, openInRightSplit: Boolean = false) {
    model.navigate.fire(RdProjectViewNavigateRequest(ids, requestFocus, openInRightSplit))
  }
}
