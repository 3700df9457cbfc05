package com.jetbrains.thinclient.connection

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.A.D
import com.intellij.platform.split.connection.A.I
import com.intellij.platform.split.connection.A.a
import com.intellij.platform.split.connection.A.h.i.TransportCandidate
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property

/**
 * A session's transport to the host, named [name] ([h]) and bound to the client id [h_12]; [h] with a candidate
 * puts that transport under it, [h_13] is its wire state, and [A] marks it connected.
 */
class SessionTransport(val name: String, private val clientId: ClientId) {
  private val state = Property<I>(D)

  @Volatile
  private var selected: TransportCandidate? = null

  fun h(): String = name

  fun h_12(): ClientId = clientId

  fun h(candidate: TransportCandidate) {
    selected = candidate
  }

  fun h_13(): IPropertyView<I> = state

  fun A() {
    state.set(a)
  }
}
