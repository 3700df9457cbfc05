// Stand-in for the host platform: the main toolbar's hover and press colours.
package com.intellij.openapi.wm.impl.customFrameDecorations.header.toolbar

import com.intellij.ui.JBColor
import java.awt.Color
import javax.swing.JComponent

fun getHeaderBackgroundColor(component: JComponent, state: Int): Color? = when (state) {
  -1 -> JBColor.namedColor("MainToolbar.Dropdown.pressedBackground", Color(0xDFE1E5))
  1 -> JBColor.namedColor("MainToolbar.Dropdown.hoverBackground", Color(0xEBECF0))
  else -> null
}
