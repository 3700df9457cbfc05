package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rdserver.ui.converters.BeConversionContext

/** A control shown to a client in place of a Swing component of the kind [componentKind]. */
open class BeControl(val componentKind: String, val context: BeConversionContext?) {
  val visible: Property<Boolean> = Property(true)
  val enabled: Property<Boolean> = Property(true)
}
