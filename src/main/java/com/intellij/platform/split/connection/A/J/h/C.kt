/*
 * Keeps each client's wire in a concurrent map keyed by client id, so registering the same client
 * again replaces its wire.
 */
package com.intellij.platform.split.connection.A.J.h

import com.intellij.codeWithMe.ClientId
import java.util.concurrent.ConcurrentHashMap

/** The wires of the application's clients (application service). */
class C {
  private val wires = ConcurrentHashMap<ClientId, Wire>()

  fun register(clientId: ClientId, wire: Wire) {
    wires[clientId] = wire
  }

  fun remove(clientId: ClientId) {
    wires.remove(clientId)
  }

  fun h(clientId: ClientId): Wire? = wires[clientId]

  /**
   * Returns null when the client has no wire or its transport was built without a state manager.
   */
  fun h_5(clientId: ClientId): WireStateManager? = h(clientId)?.h()?.h()?.h_8()

  fun h_6(): Iterable<Wire> = wires.values.toList()
}
