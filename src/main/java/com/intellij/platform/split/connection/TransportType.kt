package com.intellij.platform.split.connection

/** How a client's connection is carried. */
enum class TransportType { TCP, QUIC, WEBSOCKET, RELAY }
