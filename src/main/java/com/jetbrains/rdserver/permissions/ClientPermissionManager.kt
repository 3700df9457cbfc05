package com.jetbrains.rdserver.permissions

import com.intellij.cwm.plugin.permissions.CwmSharedPermissionManager
import com.intellij.openapi.client.ClientProjectSession

/** What one client may do in its project: the local and the controlling client may do anything, a guest what it was granted. */
class ClientPermissionManager private constructor(private val session: ClientProjectSession) {
  fun hasFileWriteAccess(): Boolean =
    session.isLocal || session.isController ||
    CwmSharedPermissionManager.getInstance(session.project).getClientPermissionModel(session).permissions["files"] == "write"

  companion object {
    @JvmStatic
    fun getInstance(session: ClientProjectSession): ClientPermissionManager = ClientPermissionManager(session)
  }
}
