package com.intellij.platform.split.connection.A

/** The wire reported [error]; [h] answers it. */
class s(private val error: Throwable) : I("Error: ${error.message}") {
  fun h(): Throwable = error
}
