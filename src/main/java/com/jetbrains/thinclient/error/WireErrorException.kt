package com.jetbrains.thinclient.error

/** The wire to the host failed with [error]. */
class WireErrorException(val error: Throwable) : Exception(error.message, error)
