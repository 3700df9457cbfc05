package com.intellij.platform.split.connection.A

/** The wire failed with [error]. */
class n(val error: Throwable) : I("Failed: ${error.message}")
