package com.jetbrains.rdserver.core

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.IProtocol

/** A remote client's session with the backend application, over [protocol] (null until the client's protocol is up). */
class BackendClientAppSession(private val clientId: ClientId, val protocol: IProtocol?, private val controller: Boolean) : ClientAppSession, ComponentManagerEx {
  private val services = java.util.concurrent.ConcurrentHashMap<Class<*>, Any>()

  /** The session's own services, one of each class, made on first request (given this session if they take one). */
  override suspend fun <T : Any> getServiceAsync(keyClass: Class<T>): T = getService(keyClass)

  @Suppress("UNCHECKED_CAST")
  fun <T : Any> getService(keyClass: Class<T>): T = services.computeIfAbsent(keyClass) {
    keyClass.constructors.firstOrNull { it.parameterTypes.contentEquals(arrayOf(ClientAppSession::class.java)) }?.newInstance(this)
    ?: keyClass.getDeclaredConstructor().newInstance()
  } as T

  override fun getClientId(): ClientId = clientId

  override fun isLocal(): Boolean = false

  override fun isController(): Boolean = controller
}

/** A remote client's session with one project; [protocolModel] holds the project's models shared with the client. */
class BackendClientProjectSession(private val appSession: BackendClientAppSession, private val project: Project) : ClientProjectSession {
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
