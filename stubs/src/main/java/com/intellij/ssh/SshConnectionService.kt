// Stand-in for the host platform: the SSH service; its factory of connectors to the user's local agent (none here).
package com.intellij.ssh

import com.intellij.openapi.components.service
import com.jcraft.jsch.agentproxy.Connector
import java.util.function.Supplier

class SshConnectionService {
  /** A connector to the user's agent with its description, or null when no agent is found. */
  val agentProxyConnectorFactory: Supplier<Pair<Connector, String>?> = Supplier { null }

  companion object {
    fun getInstance(): SshConnectionService = service()
  }
}
