/*
 * Answers two lookups: from a client id through entry and slot to its project connection, and from
 * a transport to its client identity. Both use concurrent maps. An unknown key throws
 * IllegalStateException instead of yielding null.
 */
package com.jetbrains.rdserver.connection

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.impl.ProjectConnection
import com.intellij.platform.split.connection.impl.transport.core.ConnectionTransport
import java.util.concurrent.ConcurrentHashMap

/** The backend's client connections: each client's slot holds its project connection; a transport names its client's install. */
class ServerConnectionManager {
  private val registry = ClientRegistry()
  private val identities = ConcurrentHashMap<ConnectionTransport, ClientIdentity>()

  fun clientRegistry(): ClientRegistry = registry

  /**
   * Throws for a transport with no identity stored.
   */
  fun clientIdentity(transport: ConnectionTransport): ClientIdentity =
    identities[transport] ?: error("no client identity for $transport")

  class ClientRegistry {
    private val entries = ConcurrentHashMap<ClientId, ClientEntry>()

    // Throws the same way for a client with no entry.
    fun forClient(clientId: ClientId): ClientEntry = entries[clientId] ?: error("no connection of client $clientId")
  }

  class ClientEntry(private val slot: ConnectionSlot) {
    fun connectionSlot(): ConnectionSlot = slot
  }

  class ConnectionSlot(private val connection: ProjectConnection) {
    fun connection(): ProjectConnection = connection
  }

  class ClientIdentity(private val anonymizedInstallId: String) {
    fun anonymizedInstallId(): String = anonymizedInstallId
  }
}
