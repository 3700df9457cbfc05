package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rdserver.ui.converters.BeConversionContext

/**
 * A control of a panel model shown to a client: whether it is shown and enabled, its margin and size bounds;
 * a converted Swing component names its kind [componentKind] and its conversion [context].
 */
open class BeControl(val componentKind: String? = null, val context: BeConversionContext? = null) {
  val visible: Property<Boolean> = Property(true)
  val enabled: Property<Boolean> = Property(true)
  var margin: BeMargin = BeMargin()
  var minWidth: Int? = null
  var maxWidth: Int? = null
}
