package com.jetbrains.thinclient.error

/** The connection to the host could not be made. */
class ConnectionException(message: String) : Exception(message)
