package com.jetbrains.thinclient.connection.state

import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rd.util.reactive.Property

/** The client's connection state as the UI shows it. */
class ConnectionStates {
  val state = Property<ConnectionStateKind?>(null)

  fun setState(kind: ConnectionStateKind) {
    state.set(kind)
  }

  companion object {
    val tracker: ConnectionStates = ConnectionStates()
  }
}
