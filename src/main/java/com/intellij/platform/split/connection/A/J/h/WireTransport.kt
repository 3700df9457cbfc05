package com.intellij.platform.split.connection.A.J.h

import com.intellij.platform.split.connection.A.D
import com.intellij.platform.split.connection.A.I
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property

/** The transport under a wire: whether it is [connected], its state manager ([h_8]) and its connection state ([h_9]). */
class WireTransport(private val stateManager: WireStateManager?) {
  val connected: IProperty<Boolean> = Property(false)
  val state: IProperty<I> = Property(D)

  fun h_8(): WireStateManager? = stateManager

  fun h_9(): IPropertyView<I> = state
}
