package com.jetbrains.thinclient.connection

import com.intellij.openapi.diagnostic.Logger
import kotlinx.coroutines.CoroutineScope

/** Watches the host of [info] while a connection is being restored, for as long as [scope] runs. */
class PingMonitor(val info: ConnectionInfo, val scope: CoroutineScope) {
  init {
    Logger.getInstance(PingMonitor::class.java).debug("monitoring pings to ${info.uri}")
  }
}
