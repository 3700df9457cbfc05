package com.jetbrains.thinclient.connection

import com.intellij.openapi.diagnostic.Logger

/** The connection manager's logger, for the code that reconnects it. */
internal val ConnectionManager.Companion.logger: Logger
  get() = Logger.getInstance(ConnectionManager.Companion::class.java)
