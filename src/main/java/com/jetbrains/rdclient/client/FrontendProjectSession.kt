package com.jetbrains.rdclient.client

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.Protocol

/** The client's session of one project: the protocol to the backend's project. */
class FrontendProjectSession(project: Project) {
  val protocol: IProtocol = Protocol(project.name)
}

val Project.frontendProjectSession: FrontendProjectSession
  get() = service()

val FrontendProjectSession.protocolModel: IProtocol
  get() = protocol
