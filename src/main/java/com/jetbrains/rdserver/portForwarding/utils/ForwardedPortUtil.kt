package com.jetbrains.rdserver.portForwarding.utils

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort

object ForwardedPortUtil {
  /** A port the program forwards for itself, not one the user asked for. */
  fun isNonUserTcpPort(port: ForwardedPort): Boolean = port.isSystem
}
