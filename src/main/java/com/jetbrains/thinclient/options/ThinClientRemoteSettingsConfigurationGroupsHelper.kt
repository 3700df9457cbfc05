/*
 * Keeps one helper per client session, each mapping a project, or null for the application, and a
 * page id to its settings page.
 */
package com.jetbrains.thinclient.options

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

/** The settings pages of a client session by project and id. */
class ThinClientRemoteSettingsConfigurationGroupsHelper {
  /**
   * Keys pair the project with the id, so one id can name different pages in different projects.
   */
  val configurables = ConcurrentHashMap<Pair<Project?, String>, Configurable>()

  fun getConfigurableFromId(project: Project?, id: String): Configurable? = configurables[project to id]

  companion object {
    private val helpers = ConcurrentHashMap<ClientAppSession, ThinClientRemoteSettingsConfigurationGroupsHelper>()

    /**
     * computeIfAbsent makes the helper once per session, so repeated calls with that session share
     * one helper and its pages.
     */
    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsConfigurationGroupsHelper =
      helpers.computeIfAbsent(session) { ThinClientRemoteSettingsConfigurationGroupsHelper() }
  }
}
