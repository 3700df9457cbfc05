package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

/** The changing properties of a user: whether it is connected. */
class RdUserProperties {
  val connected: IProperty<Boolean> = Property(false)
}
