package com.jetbrains.thinclient.fingerprint

import com.intellij.platform.split.connection.impl.exceptions.FatalConnectionException
import com.jetbrains.thinclient.connection.ConnectionInfo
import kotlinx.coroutines.flow.StateFlow

/** Runs the client application for a connection. */
class ClientCoroutineService {
  /** The client application (its frames and transport to the host) is not part of this build, so launching it fails fatally. */
  suspend fun runClientLauncher(connectionInfoFlow: StateFlow<ConnectionInfo>): Nothing =
    throw FatalConnectionException("no client launcher for ${connectionInfoFlow.value.uri} in this build")
}
