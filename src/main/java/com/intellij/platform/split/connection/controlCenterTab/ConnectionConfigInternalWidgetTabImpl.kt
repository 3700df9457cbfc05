/*
 * Backs the tab's actions for the current client. The model is the project's service, while
 * dropping the transport or the wire acts on that client's entry in the wire storage.
 */
package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.platform.split.connection.A.J.h.C
import com.intellij.util.application
import com.jetbrains.rd.util.lifetime.Lifetime

/** The connection widget tab of this side, on the project's widget model and the current client's wire. */
class ConnectionConfigInternalWidgetTabImpl : ConnectionConfigInternalWidgetTab() {
  override fun getModel(lifetime: Lifetime, project: Project): ConnectionConfigInternalWidgetModel =
    project.getService(ConnectionConfigInternalWidgetModelImpl::class.java)

  override fun dropTransport(project: Project) {
    // This only marks the transport as not connected. It does nothing when the client has no wire.
    service<C>().h(currentClient())?.h()?.h()?.connected?.set(false)
  }

  override fun dropWire(project: Project) {
    // Removing a client with no wire leaves the storage unchanged.
    service<C>().remove(currentClient())
  }

  private fun currentClient() = ClientSessionsUtil.getCurrentSession(application).clientId
}
