package com.jetbrains.thinclient.unattendedHost

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Graphics2D

/** Tells the host, over a remote-control session, the metrics of the fonts the client draws text with. */
interface ThinClientFontMetricsReporterBase {
  val logger: Logger
    get() = Logger.getInstance(ThinClientFontMetricsReporterBase::class.java)

  /** Starts sending the metrics for as long as [lifetime] lasts. */
  fun initialize(lifetime: Lifetime, session: RemoteControlSession)

  /** Text was drawn at a size the host did not expect: send the metrics of the font used. */
  fun onMisSizedTextRendering(session: RemoteControlSession, g: Graphics2D)
}
