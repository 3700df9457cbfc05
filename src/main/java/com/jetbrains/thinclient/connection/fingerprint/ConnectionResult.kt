package com.jetbrains.thinclient.connection.fingerprint

/** What starting a connection gave: a session to run, or why there is none. */
interface ConnectionResult

/** The connection should be tried again later. */
object Retry : ConnectionResult

/** The connection could not be made. */
object Failure : ConnectionResult

/** The client's build does not fit the server's. */
data class VersionMismatch(val requiredBuild: String, val serverBuild: String) : ConnectionResult
