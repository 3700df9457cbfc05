package com.jetbrains.thinclient.fingerprint

import com.jetbrains.thinclient.connection.fingerprint.ConnectionResult

/** A connection ready to start; starting a connection answers one when it succeeds. */
interface Connector2 : ConnectionResult {
  val label: String

  suspend fun start()
}
