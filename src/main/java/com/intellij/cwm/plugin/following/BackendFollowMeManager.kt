/*
 * Gives the follow registry a lifetime of its own. The project constructor creates a fresh
 * LifetimeDefinition, the private constructor hands it to the base, initialization passes it to
 * initializeHostUser, and dispose terminates it. assertIsDispatchThread throws
 * IllegalStateException when called off the AWT event thread. Retargeted following is only written
 * to the log.
 */
package com.intellij.cwm.plugin.following

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.Disposable
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.awt.EventQueue

/** The project's registry of users and follow relations (project service), with the host user registered. */
class BackendFollowMeManager private constructor(private val definition: LifetimeDefinition) :
  FollowMeManager(definition), Disposable {
  @Suppress("unused")
  constructor(project: Project) : this(LifetimeDefinition())

  init {
    initializeHostUser(definition)
  }

  override fun assertIsDispatchThread() {
    check(EventQueue.isDispatchThread()) { "users are registered on the event thread" }
  }

  override fun onFollowingRetargeted(transitiveFollowId: ClientId, who: ClientId, whomUser: RdUserModel) {
    logger<BackendFollowMeManager>().info("$who follows $transitiveFollowId, whom ${whomUser.name} follows")
  }

  override fun dispose() {
    definition.terminate()
  }
}
