package com.intellij.platform.split.connection.A.J.h

/** A client's wire; [h] is its connection. */
class Wire(private val connection: WireConnection) {
  fun h(): WireConnection = connection
}
