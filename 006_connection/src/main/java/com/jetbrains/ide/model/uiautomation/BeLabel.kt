package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.IPropertyView

/** A text shown in [style]. */
class BeLabel(val text: IPropertyView<String>) : BeControl() {
  var style: BeFontStyle = BeFontStyle.REGULAR
}
