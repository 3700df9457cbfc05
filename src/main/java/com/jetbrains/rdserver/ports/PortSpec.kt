package com.jetbrains.rdserver.ports

/** The port the host listens on for clients. */
sealed interface PortSpec

/** A given port; 0 lets the system choose a free one. */
data class FixedPort(val port: Int) : PortSpec

object DefaultPorts {
  @JvmField
  val DEFAULT: PortSpec = FixedPort(0)

  @JvmField
  val UNATTENDED_HOST: PortSpec = DEFAULT
}
