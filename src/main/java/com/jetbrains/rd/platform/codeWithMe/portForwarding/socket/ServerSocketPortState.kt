package com.jetbrains.rd.platform.codeWithMe.portForwarding.socket

/** The state of the socket that serves a forwarded port. */
enum class ServerSocketPortState {
  LISTENING,
  CLOSED,
}
