package com.jetbrains.thinclient.diagnostics

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

/** The last measured pings of the protocol (ms): straight to the host, and through the host's UI thread. */
class ProtocolPingTracker {
  val pingDirect: IProperty<Int> = Property(0)
  val pingUiThread: IProperty<Int> = Property(0)
}
