package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap
import java.awt.image.BufferedImage

data class LxPoint(val x: Int, val y: Int)

data class LxSize(val width: Int, val height: Int)

data class LxRect(val x: Int, val y: Int, val width: Int, val height: Int)

/** A mouse cursor, by its AWT cursor type. */
data class LxCursor(val type: Int)

/** A screen's scale and bounds. */
data class LxGraphicsConfiguration(val scaleX: Double, val scaleY: Double, val bounds: LxRect)

/** Which side lays a panel out. */
enum class LuxLayoutSource { Frontend, Backend }

/** The frames the backend draws for a panel. */
class LxGraphics {
  val frames = Signal<BufferedImage>()
}

/** A component of a panel that the client shows itself, over the backend's drawing. */
class LxLocalComponent(val location: String) {
  val bounds = Property(LxRect(0, 0, 0, 0))
  val visible = Property(true)
}

/** A panel that the backend draws and the client shows. */
open class LxPanel(val rdid: RdId, val location: String, val layoutSource: LuxLayoutSource) {
  val minimumSize = Property(LxSize(0, 0))
  val maximumSize = Property(LxSize(Short.MAX_VALUE.toInt(), Short.MAX_VALUE.toInt()))
  val preferredSize = Property(LxSize(0, 0))
  val cursor = Property(LxCursor(0))
  val localComponents = ViewableMap<String, LxLocalComponent>()
  val graphicsConfiguration = OptProperty<LxGraphicsConfiguration>()
  val visible = OptProperty<Boolean>()
  val position = OptProperty<LxPoint>()
  val size = OptProperty<LxSize>()
  val requestRepaint = RdCall<Unit, Unit>()
  val graphics = LxGraphics()
}

/** A window that the backend draws and the client shows. */
class LxWindow(rdid: RdId, location: String, layoutSource: LuxLayoutSource) : LxPanel(rdid, location, layoutSource)
