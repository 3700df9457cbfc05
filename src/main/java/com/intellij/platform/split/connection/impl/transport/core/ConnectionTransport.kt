package com.intellij.platform.split.connection.impl.transport.core

import com.intellij.platform.split.connection.TransportType

/** A transport carrying a connection. */
interface ConnectionTransport {
  fun type(): TransportType
}
