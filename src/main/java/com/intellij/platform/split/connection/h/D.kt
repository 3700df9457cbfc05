package com.intellij.platform.split.connection.h

/** A plug-in of the host's product: its id [d], name [A], code [J] and [h] its version. */
class D(private val id: String, private val name: String, private val code: String, private val version: String) {
  fun d(): String = id

  fun A(): String = name

  fun J(): String = code

  fun h(): String = version
}
