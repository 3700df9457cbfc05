package com.jetbrains.rdclient.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.Application
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsManager
import com.jetbrains.rd.framework.IProtocol

/** The client's session with the backend's application: the protocol to it, until disposed. */
class FrontendAppSession(private val clientId: ClientId, val protocol: IProtocol) : ClientAppSession {
  @Volatile
  var isDisposed: Boolean = false
    private set

  fun dispose() {
    isDisposed = true
  }

  override fun getClientId(): ClientId = clientId

  override fun isLocal(): Boolean = false

  override fun isController(): Boolean = false
}

/** The application's frontend session, if the client has one. */
fun getFrontendSessionOrNull(application: Application): FrontendAppSession? =
  ClientSessionsManager.getAppSessions().firstNotNullOfOrNull { it as? FrontendAppSession }

/** The protocol of a frontend session. */
val ClientAppSession.protocol: IProtocol
  get() = (this as? FrontendAppSession ?: error("$this is not a frontend session")).protocol
