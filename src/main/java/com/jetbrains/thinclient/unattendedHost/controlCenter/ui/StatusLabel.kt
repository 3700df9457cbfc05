/*
 * Sets the label's text and picks its colour from the kind: the theme foreground for OK, and fixed
 * colours that do not follow the theme for WARNING and ERROR.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.ui.JBColor
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusKind
import java.awt.Color
import javax.swing.JLabel

/** Shows the host's status text, coloured by its kind. */
open class StatusLabel : JLabel() {
  fun updateStatus(kind: StatusKind, text: String) {
    setText(text)
    foreground = when (kind) {
      StatusKind.OK -> JBColor.foreground()
      StatusKind.WARNING -> Color(0xC27D04)
      StatusKind.ERROR -> Color(0xDB3B4B)
    }
  }
}
