package com.jetbrains.rdserver.portForwarding

/** Limits of port forwarding. */
object PortForwardingConfiguration {
  /** The port numbers a forwarded port may have. */
  val validPortsRange: IntRange = 1..65535
}
