package com.jetbrains.thinclient.connection

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker

/** One client session's connection: its lifetime, transport, parameters and ping statistics. */
class SessionContext(
  val lifetime: Lifetime,
  val transport: SessionTransport,
  val connectionParameters: ConnectionParameters,
  val pingTracker: ProtocolPingTracker,
)
