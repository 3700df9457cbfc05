/*
 * Fills the widget model with application services and the current client's ping properties. Its
 * subscriptions start in init and end when dispose terminates its lifetime.
 */
package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.platform.split.connection.A.J.h.C
import com.intellij.platform.split.connection.controlCenterTab.state.ConnectionConfigurationWidgetState
import com.intellij.util.application
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property

/**
 * The project's connection widget model (project service), on the current client's wire.
 * The base constructor reads the members below, so they are getters over application services, not fields.
 */
class ConnectionConfigInternalWidgetModelImpl(project: Project) :
  ConnectionConfigInternalWidgetModel(LifetimeDefinition(), project), Disposable {

  override val componentState: ConnectionConfigurationWidgetState
    get() = service<ConnectionConfigurationWidgetService>().state

  override val wireStorage: C
    get() = service<C>()

  /**
   * When the current client has no wire state, this returns a new property holding 0 that no later
   * ping updates, so the widget shows 0. The UI pings below work the same way.
   */
  override fun getDirectPings(project: Project): IPropertyView<Int> =
    currentWireState()?.directPings ?: Property(0)

  override fun getUiPings(project: Project): IPropertyView<Int> =
    currentWireState()?.uiPings ?: Property(0)

  private fun currentWireState() = wireStorage.h_5(ClientSessionsUtil.getCurrentSession(application).clientId)

  /**
   * This runs after the base constructor, so the overriding getters already work here. Both
   * started jobs stop when dispose terminates the lifetime.
   */
  init {
    subscribeOnProxyState(lifetime)
    startWireStatsUpdater(lifetime)
  }

  /**
   * The cast relies on the constructor having passed a LifetimeDefinition to the base.
   */
  override fun dispose() {
    (lifetime as LifetimeDefinition).terminate()
  }
}
