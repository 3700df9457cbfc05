package com.jetbrains.thinclient.connection

/** The provider that opened the client's connection; none has opened one in this build, so asking for it fails. */
object ConnectionProvider {
  @Volatile
  private var label: String? = null

  fun currentLabel(): String = label ?: throw IllegalStateException("no connection provider has opened a connection")
}
