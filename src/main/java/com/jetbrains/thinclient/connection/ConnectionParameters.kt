package com.jetbrains.thinclient.connection

/** How a session was connected; [h] is its kind for statistics. */
class ConnectionParameters(private val kind: String) {
  fun h(): String = kind
}
