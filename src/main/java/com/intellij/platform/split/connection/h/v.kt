package com.intellij.platform.split.connection.h

/** What the client knows of its host: the application name [h], and [h_1] whether the host asks for a licensing session. */
class v(private val name: String, private val sessionRequired: Boolean) {
  fun h(): String = name

  fun h_1(): Boolean = sessionRequired
}
