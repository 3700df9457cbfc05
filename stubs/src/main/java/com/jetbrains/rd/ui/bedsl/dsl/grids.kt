// Stand-in for the host platform: the BeControl DSL, grids and panels.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeScrollablePanel
import com.jetbrains.ide.model.uiautomation.BeScrollbarPolicy
import com.jetbrains.ide.model.uiautomation.BeSizingType

/** Rows of one control each. */
class VerticalGridBuilder {
  internal val rows = mutableListOf<List<BeControl>>()

  fun row(content: () -> BeControl) {
    rows.add(listOf(content()))
  }
}

/** Rows of several cells: a new row starts with [newRowChild], [existingRowChild] adds a cell to it. */
class SpanGridBuilder {
  internal val rows = mutableListOf<MutableList<BeControl>>()

  @Suppress("UNUSED_PARAMETER")
  fun newRowChild(width: BeSizingType, height: BeSizingType, span: Int, stretch: Boolean, content: () -> BeControl) {
    rows.add(mutableListOf(content()))
  }

  @Suppress("UNUSED_PARAMETER")
  fun existingRowChild(width: BeSizingType, span: Int, stretch: Boolean, content: () -> BeControl) {
    rows.lastOrNull()?.add(content()) ?: rows.add(mutableListOf(content()))
  }
}

fun verticalGrid(init: VerticalGridBuilder.() -> Unit): BeControl = BeGrid(VerticalGridBuilder().apply(init).rows)

@Suppress("UNUSED_PARAMETER")
fun verticalGrid(id: String, init: SpanGridBuilder.() -> Unit): BeControl = BeGrid(SpanGridBuilder().apply(init).rows)

fun scrollablePanel(verticalScrollbarPolicy: BeScrollbarPolicy, content: () -> BeControl): BeControl =
  BeScrollablePanel(content(), verticalScrollbarPolicy)
