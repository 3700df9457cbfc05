package com.jetbrains.thinclient.connection

import com.jetbrains.thinclient.connection.fingerprint.ConnectionResult
import com.jetbrains.thinclient.connection.fingerprint.Failure
import com.jetbrains.thinclient.fingerprint.ConnectionSession
import com.jetbrains.thinclient.link.ConnectionFlowArguments

/** Starts a connection for a link: a session for a link that names a host, else a failure. */
object ConnectionStarter {
  fun connect(arguments: ConnectionFlowArguments): ConnectionResult =
    if (arguments.uri.host.isNullOrEmpty()) Failure else ConnectionSession(arguments.userName, arguments.uri)
}
