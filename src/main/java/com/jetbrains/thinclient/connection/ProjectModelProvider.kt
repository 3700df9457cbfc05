/*
 * Gives the protocol of a project's frontend session, so code holding only a Project can reach its
 * wire.
 */
package com.jetbrains.thinclient.connection

import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rdclient.client.frontendProjectSession

object ProjectModelProvider {
  fun getProtocol(project: Project): IProtocol = project.frontendProjectSession.protocol
}
