package com.jetbrains.rd.platform.codeWithMe.comms.state

/** The states of a client's connection. */
enum class ConnectionStateKind { Connecting, Connected, Disconnected }
