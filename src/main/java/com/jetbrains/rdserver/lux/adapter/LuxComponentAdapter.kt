package com.jetbrains.rdserver.lux.adapter

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import java.awt.Window

/** A window shown to a client through LUX: the window, and the session of the client it is shown to (null once that is gone). */
interface LuxComponentAdapter {
  val window: Window
  val session: ClientAppSession?

  /** Disposed when the window stops being shown. */
  val disposable: Disposable

  /** Whether the window is bound to its client. */
  val isBound: Boolean

  /** The draw operations collected since the last flush. */
  fun drawOperationsCollected(): Int

  /** Sends the collected draw operations to the client. */
  fun flush()
}
