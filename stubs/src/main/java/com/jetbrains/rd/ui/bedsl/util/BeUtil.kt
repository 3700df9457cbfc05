// Stand-in for the host platform: the BeControl DSL's sizes; the stand-in's UI is not scaled, so sizes stay as they are.
package com.jetbrains.rd.ui.bedsl.util

object BeUtil {
  /** [size] in unscaled pixels. */
  fun descale(size: Int): Int = size
}
