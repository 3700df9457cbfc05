/*
 * Lets code react, per client session, to the life of a forwarded port: its addition and removal,
 * edits to its display attributes reported as old and new values, its becoming read-only, a new
 * public URL and the state of its serving socket. Every callback names both the client session and
 * the port concerned.
 */
package com.jetbrains.rd.platform.codeWithMe.portForwarding

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import javax.swing.Icon

/** Told of the changes of the ports forwarded for each client. */
interface PerClientPortListener {
  fun portAdded(clientAppSession: ClientAppSession, forwardedPort: ForwardedPort)
  fun portRemoved(clientAppSession: ClientAppSession, forwardedPort: ForwardedPort)
  fun nameChanged(clientAppSession: ClientAppSession, forwardedPort: ForwardedPort, oldName: String?, newName: String?)
  fun descriptionChanged(clientAppSession: ClientAppSession, forwardedPort: ForwardedPort, oldDescription: String?, newDescription: String?)
  fun iconChanged(clientAppSession: ClientAppSession, forwardedPort: ForwardedPort, oldIcon: Icon?, newIcon: Icon?)
  fun tooltipChanged(clientAppSession: ClientAppSession, forwardedPort: ForwardedPort, oldTooltip: String?, newTooltip: String?)
  fun becameReadOnly(clientAppSession: ClientAppSession, forwardedPort: ForwardedPort, reason: String?)
  fun exposedUrlChanged(clientAppSession: ClientAppSession, forwardedPort: ForwardedPort, url: String)
  /**
   * Receives LISTENING or CLOSED from the socket serving the port.
   */
  fun stateChanged(clientAppSession: ClientAppSession, forwardedPort: ForwardedPort, state: ServerSocketPortState)
}
