package com.jetbrains.thinclient.lux.swing

import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.lux.adapter.LuxFrontendPanelAdapter
import java.awt.Graphics
import javax.swing.JComponent

/** A Swing panel showing a panel the backend draws; its adapter keeps it and the model in step. */
open class LuxFrontendPanel(lifetime: Lifetime, model: LxPanel) : JComponent() {
  val luxId: String = model.rdid.toString()

  internal val adapter = LuxFrontendPanelAdapter(lifetime, this, model)

  override fun paintComponent(g: Graphics) {
    adapter.paintComponent(g)
  }

  /** Told of each message the panel receives from or sends to the backend. */
  interface LuxComponentSignalListener {
    fun signalReceived(messageType: String, value: Any?)
    fun signalSent(messageType: String, value: Any?)
  }
}
