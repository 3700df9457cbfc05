package com.intellij.platform.split.connection.impl

/** The connection was closed on purpose. */
class ClosedConnectionState : ConnectionState()
