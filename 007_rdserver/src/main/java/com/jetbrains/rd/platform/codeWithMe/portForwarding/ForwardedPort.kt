package com.jetbrains.rd.platform.codeWithMe.portForwarding

/** How a port is forwarded between host and clients. */
sealed interface PortConfiguration {
  /** Forwarded from the host to one client, which listens on it. */
  data object PerClientReversed : PortConfiguration

  /** Forwarded from one client to the host, which listens on it. */
  data object PerClientDirect : PortConfiguration

  /** Exposed through a public URL. */
  data object Exposed : PortConfiguration
}

fun PortConfiguration.isPerClientReversedForwardedPort(): Boolean = this is PortConfiguration.PerClientReversed

fun PortConfiguration.isExposedPort(): Boolean = this is PortConfiguration.Exposed

/** A forwarded port; [isSystem] marks one the program forwards for itself. */
class ForwardedPort(val configuration: PortConfiguration, val targetPortNumber: Int, val isSystem: Boolean = false)
