package com.jetbrains.thinclient.connection

import com.intellij.codeWithMe.ClientId

/** The client's own id; [current] holds it, [h] answers it. */
class ClientIdHolder private constructor() {
  fun h(): ClientId = ClientId.current

  companion object {
    private val instance = ClientIdHolder()

    fun current(): ClientIdHolder = instance
  }
}
