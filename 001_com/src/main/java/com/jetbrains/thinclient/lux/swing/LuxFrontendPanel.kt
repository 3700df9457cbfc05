package com.jetbrains.thinclient.lux.swing

import javax.swing.JComponent

/** A Swing panel showing a panel the backend renders. */
open class LuxFrontendPanel(val luxId: String) : JComponent() {
  /** Told of each message the panel receives from or sends to the backend. */
  interface LuxComponentSignalListener {
    fun signalReceived(messageType: String, value: Any?)
    fun signalSent(messageType: String, value: Any?)
  }
}
