package com.jetbrains.rdserver.lux.adapter

import com.intellij.openapi.client.ClientAppSession
import java.awt.Window

/** A window shown to a client through LUX: the window, and the session of the client it is shown to (null once that is gone). */
interface LuxComponentAdapter {
  val window: Window
  val session: ClientAppSession?
}
