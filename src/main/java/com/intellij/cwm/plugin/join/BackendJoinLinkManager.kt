package com.intellij.cwm.plugin.join

import com.intellij.openapi.project.Project

/** The join link of a project's session (project service): the session id and the link's data, once a link is made. */
class BackendJoinLinkManager {
  @Volatile
  var currentSessionId: String? = null

  @Volatile
  var joinLinkData: Any? = null

  companion object {
    @JvmStatic
    fun getInstance(project: Project): BackendJoinLinkManager = project.getService(BackendJoinLinkManager::class.java)
  }
}
