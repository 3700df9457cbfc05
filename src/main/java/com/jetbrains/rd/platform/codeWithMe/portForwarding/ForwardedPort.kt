package com.jetbrains.rd.platform.codeWithMe.portForwarding

/** How a port is forwarded between host and clients. */
sealed interface PortConfiguration {
  /** Forwarded from the host to one client, which listens on it. */
  data object PerClientReversed : PortConfiguration

  /** Forwarded from one client to the host, which listens on it. */
  data object PerClientDirect : PortConfiguration

  /** Exposed through a public URL. */
  data object Exposed : PortConfiguration

  /** Forwarded from every client to the host, which listens on it. */
  data object Global : PortConfiguration
}

fun PortConfiguration.isGlobalForwardedPort(): Boolean = this is PortConfiguration.Global

fun PortConfiguration.isPerClientDirectForwardedPort(): Boolean = this is PortConfiguration.PerClientDirect

fun PortConfiguration.isPerClientReversedForwardedPort(): Boolean = this is PortConfiguration.PerClientReversed

fun PortConfiguration.isExposedPort(): Boolean = this is PortConfiguration.Exposed

/** A forwarded port; [isSystem] marks one the program forwards for itself; [counterpartPortNumber] is the port on the other side (null while not bound). */
class ForwardedPort(val configuration: PortConfiguration, val targetPortNumber: Int, val isSystem: Boolean = false,
                    val counterpartPortNumber: Int? = null)

/** Which way a port is forwarded: DIRECT from a client to the host, REVERSED from the host to a client. */
enum class PortDirectionType { DIRECT, REVERSED }

/** Why a port cannot be forwarded. */
sealed class PortForwardingResult {
  class PortOutOfValidRange(val portNumber: Int, val validRange: IntRange) : PortForwardingResult()
  class PortAlreadyForwarded(val portNumber: Int) : PortForwardingResult()
  class CyclicForwardingError(val portNumber: Int) : PortForwardingResult()
}
