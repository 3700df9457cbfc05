package com.intellij.platform.split.connection.A.J.h

/** A wire's connection; [h] is its transport. */
class WireConnection(private val transport: WireTransport) {
  fun h(): WireTransport = transport
}
