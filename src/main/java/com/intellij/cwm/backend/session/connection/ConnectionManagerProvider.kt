/*
 * Each provider eagerly creates one ServerConnectionManager and hands out that same instance;
 * getInstance fetches the provider as the given project's service, so callers share the project's
 * manager.
 */
package com.intellij.cwm.backend.session.connection

import com.intellij.openapi.project.Project
import com.jetbrains.rdserver.connection.ServerConnectionManager

/** The connection manager of a project's session (project service). */
class ConnectionManagerProvider {
  private val manager = ServerConnectionManager()

  fun connectionManager(): ServerConnectionManager = manager

  companion object {
    @JvmStatic
    fun getInstance(project: Project): ConnectionManagerProvider = project.getService(ConnectionManagerProvider::class.java)
  }
}
