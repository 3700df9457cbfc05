// Stand-in for the host platform: the BeControl DSL's sizes (the stand-in's UI is not scaled, so sizes stay as they are) and popup positions.
package com.jetbrains.rd.ui.bedsl.util

import com.intellij.openapi.ui.popup.Balloon
import com.jetbrains.ide.model.uiautomation.BePopupPosition

object BeUtil {
  /** Where a client shows a popup, for a balloon's preferred [position] (null: wherever it fits). */
  fun toBePosition(position: Balloon.Position?): BePopupPosition? = when (position) {
    Balloon.Position.below -> BePopupPosition.Below
    Balloon.Position.above -> BePopupPosition.Above
    Balloon.Position.atLeft -> BePopupPosition.Left
    Balloon.Position.atRight -> BePopupPosition.Right
    null -> null
  }

  /** [size] in unscaled pixels. */
  fun descale(size: Int): Int = size
}
