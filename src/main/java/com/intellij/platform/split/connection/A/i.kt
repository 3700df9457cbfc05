package com.intellij.platform.split.connection.A

import com.jetbrains.rd.util.reactive.Property

/** A connection's state, [D] at first; closed ([z]) and failed ([n]) are final. */
class i : Property<I>(D) {
  /** Moves to [state] unless the connection has already ended. */
  fun h(state: I) {
    if (J.A(this)) set(state)
  }

  object J {
    /** Whether the connection has not ended. */
    fun A(state: i): Boolean = state.value != z && state.value !is n

    /** Whether the connection is established. */
    fun h(state: i): Boolean = state.value == a
  }
}
