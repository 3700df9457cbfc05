package com.jetbrains.thinclient.lux.rendering

import com.jetbrains.rd.ide.model.LxGraphics
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Graphics2D
import java.awt.image.BufferedImage
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.JComponent
import javax.swing.SwingUtilities

/** Keeps the panel's latest frame from the backend and draws it. */
class LuxRenderer(lifetime: Lifetime, private val panel: JComponent, graphics: LxGraphics) {
  val listeners: MutableList<LuxRendererListener> = CopyOnWriteArrayList()

  @Volatile
  private var frame: BufferedImage? = null

  val bitmapSizeInBytes: Long
    get() = frame?.let { it.width.toLong() * it.height * 4 } ?: 0

  init {
    graphics.frames.advise(lifetime) { image ->
      frame = image
      SwingUtilities.invokeLater { updateRenderer() }
    }
  }

  /** Repaints the panel with the latest frame and tells the listeners. */
  fun updateRenderer() {
    panel.repaint()
    listeners.forEach { it.frameRendered() }
  }

  fun draw(g: Graphics2D) {
    frame?.let { g.drawImage(it, 0, 0, null) }
  }
}
