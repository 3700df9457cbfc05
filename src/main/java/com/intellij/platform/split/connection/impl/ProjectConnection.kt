package com.intellij.platform.split.connection.impl

import com.intellij.platform.split.connection.impl.transport.core.ConnectionTransport
import com.jetbrains.rd.util.reactive.IPropertyView

/** A client's connection to a project: its [state] and the transport under it, if one is up. */
interface ProjectConnection {
  fun state(): IPropertyView<ConnectionState>

  fun transport(): ConnectionTransport?
}
