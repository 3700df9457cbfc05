package com.jetbrains.thinclient.ui

import com.intellij.openapi.diagnostic.Logger
import com.intellij.util.application

object DisconnectHelper {
  private val LOG = Logger.getInstance(DisconnectHelper::class.java)

  /** Ends the client's connection: the thin client has nothing left to show, so it exits. */
  fun forceDisconnect() {
    LOG.warn("disconnecting from the host")
    application.exit(true, true, false)
  }
}
