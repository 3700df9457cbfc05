/*
 * A text label holding its content in a reactive property; its style can change after
 * construction.
 */
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

/** A text shown in [style]. */
class BeLabel(val text: IProperty<String>, val multiline: Boolean = false) : BeAbstractText() {
  /**
   * Starts with empty text.
   */
  constructor(multiline: Boolean) : this(Property(""), multiline)

  var style: BeFontStyle = BeFontStyle.REGULAR
}
