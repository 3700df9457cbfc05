// Stand-in for the host platform: the BeControl DSL, margins from their four sides.
package com.jetbrains.rd.ui.bedsl.dsl.util

import com.jetbrains.ide.model.uiautomation.BeMargin

object BeMarginsBuilder {
  fun margin(left: Int, top: Int, right: Int, bottom: Int): BeMargin = BeMargin(top = top, left = left, bottom = bottom, right = right)
}
