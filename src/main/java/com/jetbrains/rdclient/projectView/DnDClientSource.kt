package com.jetbrains.rdclient.projectView

import com.intellij.ide.dnd.DnDDragStartBean
import com.intellij.ide.dnd.DnDSource
import com.intellij.ide.projectView.impl.AbstractProjectViewPane

/** A drag source of a client project view pane. */
abstract class DnDClientSource(private val projectViewPane: AbstractProjectViewPane) : DnDSource {
  /** The name shown for what is dragged. */
  abstract fun getName(bean: DnDDragStartBean): String?
}
