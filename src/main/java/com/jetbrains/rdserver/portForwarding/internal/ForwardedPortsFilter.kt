/*
 * Filters lists of forwarded ports by which side listens, taken from each port's configuration,
 * and by target or counterpart port number. Every public filter goes through the private direction
 * mapping. A port whose configuration is neither global, per-client direct nor per-client reversed
 * therefore never passes any of them.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientDirectForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort

/** Picks forwarded ports by side and port number. */
internal object ForwardedPortsFilter {
  /** The ports the host listens on (global or per-client direct) with target [portNumber]. */
  fun filterBackendForwardedPorts(ports: List<ForwardedPort>, portNumber: Int): List<ForwardedPort> =
    filterForwardedPortsByTargetPortNumber(ports, PortDirectionType.DIRECT, portNumber)

  /** The ports a client listens on (per-client reversed) with target [portNumber]. */
  fun filterFrontendForwardedPorts(ports: List<ForwardedPort>, portNumber: Int): List<ForwardedPort> =
    filterForwardedPortsByTargetPortNumber(ports, PortDirectionType.REVERSED, portNumber)

  /**
   * Keeps the ports of [direction] whose target is [portNumber], in input order. For example, a
   * global port targeting 8080 is kept for DIRECT and 8080, but not for REVERSED.
   */
  fun filterForwardedPortsByTargetPortNumber(ports: List<ForwardedPort>, direction: PortDirectionType, portNumber: Int): List<ForwardedPort> =
    ports.filter { direction(it) == direction && it.targetPortNumber == portNumber }

  fun filterForwardedPortsByCounterpartPortNumber(ports: List<ForwardedPort>, direction: PortDirectionType, portNumber: Int): List<ForwardedPort> =
    ports.filter { direction(it) == direction && it.counterpartPortNumber == portNumber }

  /**
   * Global ports count as DIRECT, as per-client direct ones do; null matches no requested
   * direction.
   */
  private fun direction(port: ForwardedPort): PortDirectionType? = when {
    port.configuration.isGlobalForwardedPort() || port.configuration.isPerClientDirectForwardedPort() -> PortDirectionType.DIRECT
    port.configuration.isPerClientReversedForwardedPort() -> PortDirectionType.REVERSED
    else -> null
  }
}
