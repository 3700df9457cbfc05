package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.components.service

/** Host side of the shared UI; holds back the welcome frame while a client has yet to connect. */
class LuxHostService {
  @Volatile
  var isWelcomeFrameShowingPostponed: Boolean = false
    private set

  fun postponeWelcomeFrameShowing() {
    isWelcomeFrameShowingPostponed = true
  }

  companion object {
    fun getInstance(): LuxHostService = service()
  }
}
