package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property

/** Whether a client shows a tool window. */
enum class BeToolWindowState { Hidden, Visible }

/** The side of the client's frame a tool window sits on. */
enum class BeToolWindowPosition { Left, Right, Bottom, Top }

/** The stripe title of a tool window as the client shows it. */
class BeToolWindowTitle(text: String) {
  val text: Property<String> = Property(text)
}

/** A tool window as a client shows it; [state] is set by either side (no value: not shown yet). */
class BeToolWindow(val title: BeToolWindowTitle, val position: BeToolWindowPosition, val canCloseContents: Boolean = false, val sideTool: Boolean = false) {
  val state: OptProperty<BeToolWindowState> = OptProperty()
}
