package com.intellij.cwm.plugin.permissions

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

/** What each guest may do in a project (project service); a guest without a grant may only read. */
class CwmSharedPermissionManager {
  private val models = ConcurrentHashMap<ClientId, ClientPermissionModel>()

  fun getClientPermissionModel(session: ClientProjectSession): ClientPermissionModel =
    models[session.clientId] ?: ClientPermissionModel.READ_ONLY

  companion object {
    @JvmStatic
    fun getInstance(project: Project): CwmSharedPermissionManager = project.getService(CwmSharedPermissionManager::class.java)
  }
}

/** A guest's permissions, by area. */
class ClientPermissionModel(val permissions: Map<String, String>) {
  companion object {
    val READ_ONLY = ClientPermissionModel(mapOf("files" to "read"))
  }
}

/** The permissions as statistics values, `area=level`, in area order. */
fun ClientPermissionModel.toStatisticsData(): List<String> =
  permissions.toSortedMap().map { (area, level) -> "$area=$level" }
