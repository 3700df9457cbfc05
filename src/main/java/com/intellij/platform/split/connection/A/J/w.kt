package com.intellij.platform.split.connection.A.J

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.A.h.i.TransportCandidate

/** The outcome of binding a client to a transport. */
sealed class Binding

/** The transport refused the client (the host's answer; this build has no wire to carry one). */
class n(val clientId: ClientId) : Binding()

/** The client is bound to [transport]. */
class S(val clientId: ClientId, val transport: TransportCandidate) : Binding()

/** Binds clients to transports. */
object w {
  /** Binds [clientId] (the client's own id being [ownId]) to [transport]; null when the transport is already closed. */
  fun h(clientId: ClientId, ownId: ClientId, transport: TransportCandidate): Binding? =
    if (transport.isOpen) S(clientId, transport) else null
}
