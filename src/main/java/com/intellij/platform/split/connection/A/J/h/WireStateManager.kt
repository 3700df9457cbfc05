package com.intellij.platform.split.connection.A.J.h

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

/** The measured state of a wire: its direct and UI pings (ms) and its pinger ([h_4]). */
class WireStateManager {
  private val pinger = WirePinger()

  val directPings: IProperty<Int> = Property(0)
  val uiPings: IProperty<Int> = Property(0)

  fun h_4(): WirePinger = pinger
}
