package com.jetbrains.rdserver.core

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionContainer
import com.intellij.openapi.project.Project
import com.intellij.serviceContainer.ComponentManagerImpl
import com.jetbrains.rd.framework.IProtocol

/** A remote client's session with the backend application, over [protocol] (null until the client's protocol is up); it holds the client's application services. */
class BackendClientAppSession(private val clientId: ClientId, val protocol: IProtocol?, private val controller: Boolean)
  : ClientSessionContainer(ApplicationManager.getApplication() as ComponentManagerImpl, "com.intellij.applicationService"), ClientAppSession {
  override fun getClientId(): ClientId = clientId

  override fun isLocal(): Boolean = false

  override fun isController(): Boolean = controller
}

/** A remote client's session with one project; it holds the client's project services, and [protocolModel] the project's models shared with the client. */
class BackendClientProjectSession(private val appSession: BackendClientAppSession, private val project: Project)
  : ClientSessionContainer(project as ComponentManagerImpl, "com.intellij.projectService"), ClientProjectSession {
  val protocolModel: ProjectProtocolModel = ProjectProtocolModel()

  override fun getProject(): Project = project

  override fun getAppSession(): ClientAppSession = appSession
}

/** The models a client shares with the backend for one project, by type. */
class ProjectProtocolModel {
  private val models = java.util.concurrent.ConcurrentHashMap<Class<*>, Any>()

  @Suppress("UNCHECKED_CAST")
  fun <T : Any> getOrCreate(modelClass: Class<T>, create: () -> T): T = models.computeIfAbsent(modelClass) { create() } as T
}

val ClientAppSession.protocol: IProtocol?
  get() = (this as? BackendClientAppSession)?.protocol

val ClientProjectSession.protocolModel: ProjectProtocolModel
  get() = (this as BackendClientProjectSession).protocolModel
