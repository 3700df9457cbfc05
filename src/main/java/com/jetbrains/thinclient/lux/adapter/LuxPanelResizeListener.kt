/*
 * Passes the panel's Swing size and location changes to its adapter, so the model keeps the
 * panel's bounds.
 */
package com.jetbrains.thinclient.lux.adapter

import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.event.ComponentAdapter
import java.awt.event.ComponentEvent

/** Tells the model when the panel moves or is resized. */
internal class LuxPanelResizeListener(private val panel: LuxFrontendPanel) : ComponentAdapter() {
  override fun componentResized(e: ComponentEvent) {
    panel.adapter.updateSizeForModel()
  }

  override fun componentMoved(e: ComponentEvent) {
    // A hidden panel's moves are skipped; the parent listener sends its position once it shows
    // again.
    if (panel.isShowing) panel.adapter.updatePositionForModel()
  }
}
