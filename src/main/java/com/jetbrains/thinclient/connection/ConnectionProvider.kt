package com.jetbrains.thinclient.connection

/** The provider that opened the client's connection; no provider of this build opens one, so asking for it fails. */
object ConnectionProvider {
  fun currentLabel(): String = throw IllegalStateException("no connection provider has opened a connection")
}
