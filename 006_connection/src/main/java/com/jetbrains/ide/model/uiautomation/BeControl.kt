package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

/** A control of a panel model: whether it is shown, its margin and size bounds. */
abstract class BeControl {
  val visible: IProperty<Boolean> = Property(true)
  var margin: BeMargin = BeMargin()
  var minWidth: Int? = null
  var maxWidth: Int? = null
}
