package com.jetbrains.thinclient.connection

import com.intellij.platform.split.connection.h.C
import com.intellij.platform.split.connection.h.v
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import java.security.cert.X509Certificate

/** One client session's connection: its lifetime, transport, parameters and ping statistics; the host and its product, the protocol and the host's certificate. */
class SessionContext(
  val lifetime: Lifetime,
  val transport: SessionTransport,
  val connectionParameters: ConnectionParameters,
  val pingTracker: ProtocolPingTracker,
  val hostInfo: v,
  val productInfo: C,
  val protocol: IProtocol,
  val certificate: X509Certificate,
)
